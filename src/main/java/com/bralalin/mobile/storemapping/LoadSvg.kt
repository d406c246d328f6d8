/*
 * Downloads the SVG at this store map's full map path and parses it, returning null when reading
 * or parsing fails.
 */
package com.bralalin.mobile.storemapping

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import core.bralalin.storemapping.model.StoreMap
import java.io.IOException
import java.net.URL

suspend fun StoreMap.loadSvg(): SVG? {
    var svg: SVG? = null
    try {
        svg = URL(fullMapPath).openStream().use { SVG.getFromInputStream(it) }
    } catch (ignore: IOException) {
    } catch (ignore: SVGParseException) {
    }
    return svg
}
