/*
 * Builds the URL of a door image for a design, with width and height capped at 320
 * density-independent pixels and a host chosen by the current environment.
 */
package com.bralalin.mobile.augmentedreality.mydesigns

import android.app.Activity
import android.util.DisplayMetrics
import core.bralalin.networking.getEnvironment

fun buildDoorImageUrl(designId: String, doorNum: Int, c: Activity) = buildString {
    val dm = DisplayMetrics()
    c.display?.getMetrics(dm)
    // On a screen with density 2.0 this gives 640 pixels.
    val imageSize = (320 * dm.density).toInt()
    // Ordinals 1 and 2 share one host, 3 has its own, and any other ordinal gets the last host.
    val app = when (getEnvironment().ordinal) {
        1, 2 -> "https://qa.store.example"
        3 -> "https://p1qa.store.example"
        else -> "https://store.example"
    }
    append("$app/internet-ydyw/retrieveEstimateDoorImage.do?designNbr=$designId&index=$doorNum&maxWidth=$imageSize&maxHeight=$imageSize&showExterior=true")
}
