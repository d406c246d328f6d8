/*
 * Pairs a floor map with the view holder that shows it, as an SVG map view listener.
 */
package com.bralalin.mobile.storemapping

import com.bralalin.mobile.view.svgmapview.SVGMapViewListener
import core.bralalin.storemapping.model.StoreMap

class StoreMapRenderListener(
                val storeMap: StoreMap,
                val holder: StoreMapActivity.StoreMapViewHolder
) : SVGMapViewListener
