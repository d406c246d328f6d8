/*
 * Handles the store map screen's buttons, with mode selecting the action. The actions are: return
 * the selected product's item id as an OK result, move the floor toggle to the store's default
 * floor, close the screen, reset the zoom, zoom in, or zoom out. Every zoom action works on the
 * map view of the pager's current floor page and returns early when no view holder is found for
 * it. After each zoom change, the holder's touch listener, if present, receives the new zoom
 * value.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.storemapping.BralalinLocationPin
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay
import com.melverix.finishWithExtras
import core.bralalin.products.model.ProductActionable
import core.bralalin.storemapping.model.StoreLocation

class StoreMapClickListener(
    val activity: StoreMapActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                val defaultValue = StoreMapActivity.defaultValue
                // The ITEM_ID extra holds null when no product is selected.
                activity.finishWithExtras(Activity.RESULT_OK, bundleOf("ITEM_ID" to (activity.viewModel.selectedProduct.value as ProductActionable?)?.itemId))
            }
            1 -> {
                val defaultValue = StoreMapActivity.defaultValue
                val storeMaps = activity.viewModel.storeMaps
                // When no store location is loaded, the elvis returns early and the toggle is left
                // unchanged.
                val value = storeMaps.value as StoreLocation?
                activity.binding.floorToggle.check(value?.defaultFloorIndex ?: return)
            }
            2 -> {
                val defaultValue = StoreMapActivity.defaultValue
                activity.finish()
            }
            3 -> {
                val defaultValue = StoreMapActivity.defaultValue
                val floorPager = activity.binding.floorPager
                val currentFloorPlanHolder = activity.findViewHolder(floorPager.currentItem) ?: return
                val mapMainView = currentFloorPlanHolder.floorMap.mapView.mapMainView
                // Resets to the minimum zoom, informs the touch listener, and then recentres the
                // map.
                mapMainView.setCurrentZoomValue(mapMainView.minZoomValue, mapMainView.pivotY, mapMainView.pivotY)
                currentFloorPlanHolder.touchListener?.zoomState(mapMainView.minZoomValue)
                mapMainView.mapCenter()
            }
            4 -> {
                val defaultValue = StoreMapActivity.defaultValue
                val floorPager = activity.binding.floorPager
                val currentFloorPlanHolder = activity.findViewHolder(floorPager.currentItem) ?: return
                val mapMainView = currentFloorPlanHolder.floorMap.mapView.mapMainView
                // zoom towards the default location pin when one is shown
                val bralalinLocationPin = mapMainView.overLays.firstOrNull { overlay: SVGMapBaseOverlay ->
                    (overlay as? BralalinLocationPin)?.isDefault == true
                } as? BralalinLocationPin
                val drawnPosition = bralalinLocationPin?.drawnPosition
                // Zooms in by 0.8, capped at maxZoomValue. The pivot is the default pin's drawn
                // position scaled by 1.2, or the view's own pivot when there is no default pin.
                // Example: with a max of 2.5, a current zoom of 2.0 gives 2.5 and a current zoom
                // of 1.0 gives 1.8.
                mapMainView.setCurrentZoomValue(
                    Math.min(mapMainView.maxZoomValue, mapMainView.currentZoomValue + 0.8f),
                    if (drawnPosition != null) drawnPosition.x * 1.2f else mapMainView.pivotX,
                    if (drawnPosition != null) drawnPosition.y * 1.2f else mapMainView.pivotY)
                currentFloorPlanHolder.touchListener?.zoomState(mapMainView.currentZoomValue)
            }
            else -> {
                val defaultValue = StoreMapActivity.defaultValue
                val floorPager = activity.binding.floorPager
                val currentFloorPlanHolder = activity.findViewHolder(floorPager.currentItem) ?: return
                val mapMainView = currentFloorPlanHolder.floorMap.mapView.mapMainView
                val bralalinLocationPin = mapMainView.overLays.firstOrNull { overlay: SVGMapBaseOverlay ->
                    (overlay as? BralalinLocationPin)?.isDefault == true
                } as? BralalinLocationPin
                val drawnPosition = bralalinLocationPin?.drawnPosition
                // Zooms out by 2.5, floored at minZoomValue, and pivots on the pin's unscaled
                // position. Example: with a min of 1.0, a current zoom of 3.0 gives 1.0 and a
                // current zoom of 4.0 gives 1.5.
                mapMainView.setCurrentZoomValue(
                    Math.max(mapMainView.minZoomValue, mapMainView.currentZoomValue - 2.5f),
                    if (drawnPosition != null) drawnPosition.x else mapMainView.pivotX,
                    if (drawnPosition != null) drawnPosition.y else mapMainView.pivotY)
                currentFloorPlanHolder.touchListener?.zoomState(mapMainView.currentZoomValue)

                // The map is recentred only when a zoom-out reaches the minimum, which leaves the
                // same view as the reset action.
                if(mapMainView.currentZoomValue == mapMainView.minZoomValue) {
                    mapMainView.mapCenter()
                }

            }
        }
    }
}
