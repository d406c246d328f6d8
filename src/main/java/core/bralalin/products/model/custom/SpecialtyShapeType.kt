/*
 * Maps each specialty shape to inside- and outside-mount image paths and a function deriving a
 * secondary measurement from the primary.
 */
package core.bralalin.products.model.custom

import core.utils.toFractionString

enum class SpecialtyShapeType(val insideMountImage: String,
                                             val outsideMountImage: String,
                                             val secondaryMeasurementFromPrimary:(Double)->Double) {
    PERFECT_ARCH("/BV-PICT_GEO-Half-Round_Inside_rev.jpg", "/BV-PICT_GEO-Half-Round_rev.jpg", { it / 2.0 }),
    FULL_CIRCLE("/PAL-PICT_GEO_Circle_Inside_rev.jpg", "/PAL-PICT_GEO_Circle_rev.jpg", { it }),
    QUARTER_CIRCLE("/BMV-GEO_Fixed_Quarter_Round_Inside_rev.jpg", "/BMV-GEO_Fixed_Quarter_Round_rev.jpg", { it });

    /**
     * For PERFECT_ARCH, 48.0 becomes 24.0 before toFractionString, then a double quote is
     * appended.
     */
    fun formattedSecondaryMeasurement(primaryMeasurement: Double): String = "${toFractionString(secondaryMeasurementFromPrimary(primaryMeasurement))}\""

    companion object {
        fun shapeFromString(string: String?): SpecialtyShapeType? {
            if (string.isNullOrEmpty()) return null
            // Uppercases and turns spaces into underscores, so "full circle" gives FULL_CIRCLE; an
            // unknown name makes valueOf throw IllegalArgumentException.
            return SpecialtyShapeType.valueOf(string.uppercase().replace(' ', '_'))
        }
    }
}
