/*
 * Shows an in-store floor map in a pager with one page per floor, built from the "store_maps" and
 * "product_location" extras. onCreate wraps both in a StoreLocation that the view model holds as
 * live data. An observer hands each value to a FloorListUpdater, which is also given the
 * "openToYard" flag. Floor buttons and page changes are wired through their own listeners, and
 * swiping is off. Each page's holder reads its floor's SVG off the main thread, then pins the
 * product's coordinates on it.
 */
package com.bralalin.mobile.storemapping

import android.graphics.PointF
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreMapActivityBinding
import com.bralalin.mobile.databinding.StoreMapPageBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.svgmapview.core.componet.SparkOverlay
import core.bralalin.storemapping.model.ProductLocation
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.storemapping.model.StoreMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StoreMapTabListener

/**
 * The in-store floor map: one page a floor ("store_maps"), with the product's places
 * ("product_location" and the floors' coordinates) pinned; "openToYard" opens the last floor.
 */
class StoreMapActivity : ModalActivity() {
    /**
     * The getter gets a different JVM name so that it does not clash with the explicit
     * getBinding() below.
     */
    @get:JvmName("storeMapBinding")
    val binding by lazy { StoreMapActivityBinding.inflate(layoutInflater) }

    fun getBinding() = binding

    val viewModel: StoreMapViewModel
        get() = viewModelProvider[StoreMapViewModel::class.java]

    enum class ZoomState { OUT, LIMBO, IN }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        // A missing "store_maps" extra gives an empty list rather than null.
        val maps = BundleCompat.getParcelableArrayList(extras, "store_maps", StoreMap::class.java).orEmpty()
        // Null when no "product_location" extra was passed.
        val productLocation = BundleCompat.getParcelable(extras, "product_location", ProductLocation::class.java)
        viewModel.storeMaps = MutableLiveData(StoreLocation(maps, productLocation))
        binding.floorToggleGroup.addOnButtonCheckedListener(StoreMapTabListener(this))
        binding.viewPager.registerOnPageChangeCallback(FloorPageChangeCallback(this))
        // The pages are swiped through the floor buttons only.
        binding.viewPager.isUserInputEnabled = false
        val updater = FloorListUpdater(this, extras.getBoolean("openToYard"))
        viewModel.storeMaps.observe(this) { updater(it) }
    }

    /** The holder of the floor page at [position], null while it isn't laid out. */
    fun viewHolderAt(position: Int): StoreMapViewHolder? =
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? StoreMapViewHolder

    /** One floor's page. */
    inner class StoreMapViewHolder(val binding: StoreMapPageBinding) : RecyclerView.ViewHolder(binding.root) {

        /** Loads [map]'s plan and pins the product's places on it. */
        suspend fun loadView(map: StoreMap) {
            // The plan is read on the IO dispatcher; when loadSvg gives null, loadMap is still
            // called with it before the early return.
            val svg = withContext(Dispatchers.IO) { map.loadSvg() }
            val mapView = binding.mapView
            mapView.listener = StoreMapRenderListener(map, this)
            mapView.loadMap(svg)
            svg ?: return
            mapView.mapMainView.zoomListener = StoreMapZoomListener(svg, this)
            map.coordinates.forEach { coordinate ->
                val point = PointF(coordinate.xcoordinate.toFloat(), coordinate.ycoordinate.toFloat())
                mapView.overLays.add(BralalinLocationPin(mapView, coordinate.primary).apply { location = point })
                // Only primary coordinates get the spark overlay around their pin.
                if (coordinate.primary) mapView.overLays.add(SparkOverlay(mapView.mapMainView, 60f, point, getColor(R.color.text_dark), 3))
            }
            // Redraws once, after every overlay has been added.
            mapView.refresh()
        }

        /** Starts loading [map] on the screen's lifecycle. */
        fun bind(map: StoreMap) {
            // Runs in the activity's lifecycle scope, so the load is cancelled when the activity
            // is destroyed.
            lifecycleScope.launch(block = loadStoreMapView(map))
        }
    }
}
