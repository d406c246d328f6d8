/*
 * Reacts to floor page changes by widening the offscreen page limit, colouring the default floor
 * label and handing map view pause and resume from the previous page to the new one.
 */
package com.bralalin.mobile.storemapping

import androidx.viewpager2.widget.ViewPager2
import com.bralalin.mobile.R
import kotlin.math.max

class FloorPageChangeCallback(
        private val activity: StoreMapActivity
) : ViewPager2.OnPageChangeCallback() {
    private var lastPage: Int? = null

    override fun onPageSelected(page: Int) {
        // A limit of at least page keeps every page from 0 up to the current one built, so
        // selecting page 3 sets it to at least 3.
        if (page > 0) {
            activity.binding.viewPager.offscreenPageLimit = max(page, activity.binding.viewPager.offscreenPageLimit)
        }

        activity.viewModel.storeMaps.value?.also { location ->
            activity.binding.defaultFloorLabel.setTextColor(activity.getColor(if (location.defaultFloorIndex == page) R.color.text_dark else R.color.bralalin_red))
        }

        // The first selection has no previous page, so nothing is paused or resumed.
        lastPage?.also { last ->
            activity.viewHolderAt(last)?.binding?.mapView?.onPause()
            activity.viewHolderAt(page)?.binding?.mapView?.onResume()
        }
        lastPage = page
    }
}
