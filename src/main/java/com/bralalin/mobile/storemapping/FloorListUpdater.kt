/*
 * Turns a StoreLocation into one floor toggle button per map location and gives the same list to
 * the view pager. A null location is ignored. The toggle group is shown, and the map layout placed
 * below it, only when there is more than one floor. The checked floor is the last one when
 * selectLast is set, and the location's default floor index otherwise.
 */
package com.bralalin.mobile.storemapping

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bralalin.mobile.R
import com.google.android.material.button.MaterialButton
import core.bralalin.storemapping.model.StoreLocation

class FloorListUpdater(
        private val activity: StoreMapActivity,
        private val selectLast: Boolean
) : (StoreLocation?) -> Unit {
    override fun invoke(location: StoreLocation?) {
        location ?: return
        activity.apply {
            binding.floorToggleGroup.visibility = if (location.mapLocations.count() > 1) View.VISIBLE else View.GONE

            location.mapLocations.forEachIndexed { i, map ->
                val button = MaterialButton(this).apply {
                    text = map.displayName
                    textSize = 12f
                    setBackgroundColor(getColor(R.color.floor_button_background))
                    // Button ids are the floor indices, so the final check selects by index: with
                    // three floors and selectLast, the button with id 2 is checked.
                    id = i
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                binding.floorToggleGroup.addView(button)
            }

            val params = (binding.mapLayout.layoutParams as RelativeLayout.LayoutParams)
            // With more than one floor, the map is laid out below the toggle group.
            if (location.mapLocations.count() > 1) {
                params.addRule(RelativeLayout.BELOW, binding.floorToggleGroup.id)
            }

            binding.viewPager.adapter = StoreMapAdapter(location.mapLocations)

            binding.floorToggleGroup.check(if (selectLast) location.mapLocations.lastIndex else location.defaultFloorIndex)
        }
    }
}
