/*
 * Points the store map requests at the local backend, fetches store 3011's floor plans and loads
 * the first one into an SVGMapView. It then checks the load callback, the drawn plan and how zoom
 * is clamped. The settings and environment must be set before the request runs, so that it goes to
 * the stub server.
 */
package com.bralalin.mobile.view.svgmapview

import androidx.test.core.app.ApplicationProvider
import com.bralalin.mobile.storemapping.loadSvg
import com.bralalin.mobile.view.svgmapview.core.componet.MapOverlay
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.TestApplication
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import core.bralalin.storemapping.StoreMapService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * A store's floor plans come from the backend and show in the floor plan view, zoomable within
 * its limits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FloorPlanTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theStoresFirstFloorPlanShowsAndZoomsWithinItsLimits() = runBlocking {
        // The request reads the base address from the localUrl setting once the environment is
        // LOCAL, so both are set before GetSVGStoreMaps runs.
        settings.putString("localUrl", backend.server.url)
        currentEnvironment = MenardEnvironment.LOCAL
        // first() throws if the backend returns no floors for the store.
        val floor = StoreMapService.GetSVGStoreMaps("3011").execute().first()

        var shown = false
        val view = SVGMapView(ApplicationProvider.getApplicationContext())
        // The listener is set before loadMap so that the completion callback is recorded in shown.
        view.listener = object : SVGMapViewListener {
            override fun onMapLoadComplete() {
                shown = true
            }
        }
        view.loadMap(floor.loadSvg())

        assertTrue(shown)
        // Loading one floor gives exactly one overlay, and its picture is the parsed plan.
        val plan = (view.overLays.single() as MapOverlay).picture!!
        assertEquals(200, plan.width)
        // Asking for 10x zoom is clamped, so the current zoom ends at maxZoomValue.
        view.mapMainView.setCurrentZoomValue(10f, 0f, 0f)
        assertEquals(view.mapMainView.maxZoomValue, view.mapMainView.currentZoomValue)
    }
}
