package com.bralalin.mobile.store.features.map

/**
 * Map zoom for the distance (miles) that the shown stores spread over, from the smallest [radius]
 * to the largest, each one zoom level further out.
 */
enum class Distance(val radius: Double, val zoomLevel: Float) {
    NEAREST(10.0, 13f),
    NEARER(15.0, 12f),
    NEAR(25.0, 11f),
    MEDIUM(50.0, 10f),
    FAR(100.0, 9f),
    FARTHER(200.0, 8f),
    FARTHEST(400.0, 7f),
}
