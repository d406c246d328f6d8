/*
 * Computes a volume, area or perimeter for each supported shape from up to three measurements read
 * from a ProductCalculatorShape, and supplies the input labels and help image for each shape. Each
 * constant fixes its DimensionType, and the companion functions filter constants by that type,
 * optionally keyed by shapeName. Absent second or third measurements count as 0.0, so a formula
 * that needs them returns 0.0 rather than failing. The same shapeName appears in several
 * dimensions, so a name identifies a shape only within one DimensionType.
 */
package core.bralalin.productcalculator.model

import core.bralalin.MR
import dev.icerock.moko.resources.ImageResource
import kotlin.math.PI
import kotlin.math.pow

/**
 * shapeName is the display and lookup key, for example "Rectangle", and it repeats across the
 * prism, flat and perimeter constants.
 */
enum class ShapeCalculator(val shapeName: String) {
    RECTANGULAR_PRISM("Rectangle") {
        override val firstMeasurementTitle: String = "Length"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        // Length times width times thickness, for example 4 × 3 × 2 = 24; a null width or
        // thickness gives 0.0.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure * (shape.secondMeasure ?: 0.0) * (shape.thirdMeasure ?: 0.0))
        override val secondMeasurementTitle = "Width"
        override val helpImage = MR.images.rectangleShape
    },
    SQUARE_PRISM("Square") {
        override val firstMeasurementTitle: String = "Side Length"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        // Only the side and the thickness are read, and secondMeasure is ignored, for example side
        // 3 and thickness 2 give 9 × 2 = 18.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure.pow(2) * (shape.thirdMeasure ?: 0.0))
        override val helpImage = MR.images.squareShape
    },
    TRIANGULAR_PRISM("Triangle") {
        override val firstMeasurementTitle: String = "Base"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        // Evaluated left to right as base × height / 2 × thickness, for example 4 × 3 / 2 × 2 =
        // 12.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure * (shape.secondMeasure ?: 0.0) / 2 * (shape.thirdMeasure ?: 0.0))
        override val secondMeasurementTitle = "Height"
        override val helpImage = MR.images.triangleShape
    },
    CIRCULAR_PRISM("Circle") {
        override val firstMeasurementTitle: String = "Diameter"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        // The diameter is halved to a radius before squaring, for example diameter 2 and thickness
        // 1 give π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (PI * (shape.firstMeasure / 2).pow(2) * (shape.thirdMeasure ?: 0.0))
        override val helpImage = MR.images.circleShape
    },
    OVULAR_PRISM("Oval") {
        override val firstMeasurementTitle: String = "Diameter 1"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        override fun getMeasurement(shape: ProductCalculatorShape): Double =
            (PI * (shape.firstMeasure / 2) * (shape.secondMeasure ?: 0.0) / 2 * (shape.thirdMeasure ?: 0.0))
        override val secondMeasurementTitle = "Diameter 2"
        override val helpImage = MR.images.ovalShape
    },
    SEMICIRCULAR_PRISM("Semi-Circle") {
        override val firstMeasurementTitle: String = "Diameter"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        // This is the oval expression with the extra / 2 applied before the thickness, for example
        // diameter 4, height 2 and thickness 1 give π × 2 × 2 / 2 / 2 = π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = ((PI * (shape.firstMeasure / 2) * (shape.secondMeasure ?: 0.0) / 2) / 2 * (shape.thirdMeasure ?: 0.0))
        override val secondMeasurementTitle = "Height"
        override val helpImage = MR.images.semicircleShape
    },
    FREE_MEASUREMENT_3D("Volume") {
        override val firstMeasurementTitle: String = "Cubic"
        override val dimension: DimensionType = DimensionType.THREE_DIMENSION
        override val isFreeformEntry = true
        // Free-form entry returns the typed value unchanged, with no formula applied.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure)
        override val helpImage = null
    },
    RECTANGLE("Rectangle") {
        override val firstMeasurementTitle: String = "Length"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // Length times width, for example 4 × 3 = 12.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure * (shape.secondMeasure ?: 0.0))
        override val secondMeasurementTitle = "Width"
        override val helpImage = MR.images.rectangleShape
    },
    SQUARE("Square") {
        override val firstMeasurementTitle: String = "Side Length"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // A side of 5 gives 25.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure.pow(2))
        override val helpImage = MR.images.squareShape
    },
    TRIANGLE("Triangle") {
        override val firstMeasurementTitle: String = "Base"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // A base of 4 and a height of 3 give 6.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure * (shape.secondMeasure ?: 0.0) / 2)
        override val secondMeasurementTitle = "Height"
        override val helpImage = MR.images.triangleShape
    },
    CIRCLE("Circle") {
        override val firstMeasurementTitle: String = "Diameter"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // A diameter of 2 gives radius 1 and an area of π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (PI * (shape.firstMeasure / 2).pow(2))
        override val helpImage = MR.images.circleShape
    },
    OVAL("Oval") {
        override val firstMeasurementTitle: String = "Diameter 1"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // The same ellipse expression as OVULAR_PRISM without thickness, for example d1 4 and d2 2
        // give 2π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (PI * (shape.firstMeasure / 2) * (shape.secondMeasure ?: 0.0) / 2)
        override val secondMeasurementTitle = "Diameter 2"
        override val helpImage = MR.images.ovalShape
    },
    SEMICIRCLE("Semi-Circle") {
        override val firstMeasurementTitle: String = "Diameter"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        // Half of the oval expression, for example diameter 4 and height 2 give π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = ((PI * (shape.firstMeasure / 2) * (shape.secondMeasure ?: 0.0) / 2) / 2)
        override val secondMeasurementTitle = "Height"
        override val helpImage = MR.images.semicircleShape
    },
    FREE_MEASUREMENT_2D("Area") {
        override val firstMeasurementTitle: String = "Square"
        override val dimension: DimensionType = DimensionType.TWO_DIMENSION
        override val isFreeformEntry = true
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure)
        override val helpImage = null
    },
    RECTANGLE_PERIMETER("Rectangle") {
        override val firstMeasurementTitle: String = "Length"
        override val dimension: DimensionType = DimensionType.PERIMETER
        // A length of 4 and a width of 3 give 8 + 6 = 14.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (2 * shape.firstMeasure + 2 * (shape.secondMeasure ?: 0.0))
        override val secondMeasurementTitle = "Width"
        override val helpImage = null
    },
    SQUARE_PERIMETER("Square") {
        override val firstMeasurementTitle: String = "Side Length"
        override val dimension: DimensionType = DimensionType.PERIMETER
        // A side of 5 gives 20.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (4 * shape.firstMeasure)
        override val helpImage = null
    },
    TRIANGLE_PERIMETER("Triangle") {
        override val firstMeasurementTitle: String = "Side 1"
        override val dimension: DimensionType = DimensionType.PERIMETER
        override fun getMeasurement(shape: ProductCalculatorShape): Double =
            (shape.firstMeasure + (shape.secondMeasure ?: 0.0)) + (shape.thirdMeasure ?: 0.0)
        override val secondMeasurementTitle = "Side 2"
        override val thirdMeasurementTitle = "Side 3"
        override val helpImage = null
    },
    CIRCLE_PERIMETER("Circle") {
        override val firstMeasurementTitle: String = "Diameter"
        override val dimension: DimensionType = DimensionType.PERIMETER
        // Circumference from the diameter, for example a diameter of 2 gives 2π.
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (PI * shape.firstMeasure)
        override val helpImage = null
    },
    FREE_MEASUREMENT_PERIMETER("Perimeter") {
        override val firstMeasurementTitle: String = "Length"
        override val dimension: DimensionType = DimensionType.PERIMETER
        override val isFreeformEntry = true
        override fun getMeasurement(shape: ProductCalculatorShape): Double = (shape.firstMeasure)
        override val helpImage = null
    }
    ;

    abstract val firstMeasurementTitle: String
    abstract val dimension: DimensionType
    abstract fun getMeasurement(shape: ProductCalculatorShape): Double
    /**
     * Null means the shape asks for no second measurement, which holds for square, circle,
     * free-form and square or circle perimeter entries.
     */
    open val secondMeasurementTitle: String? = null
    /**
     * Computed on each read from the constant's own isFreeformEntry and dimension, so every
     * non-free-form 3D constant shows "Thickness", matching its formula's use of thirdMeasure.
     * TRIANGLE_PERIMETER overrides this getter with "Side 3".
     */
    open val thirdMeasurementTitle: String?
        get() = if (!isFreeformEntry && dimension == DimensionType.THREE_DIMENSION) {
            "Thickness"
        } else {
            null
        }

    /**
     * True only for the three FREE_MEASUREMENT constants, which read just firstMeasure.
     */
    open val isFreeformEntry = false

    /**
     * Null for the free-form and all perimeter constants, so callers must handle a missing image.
     */
    abstract val helpImage: ImageResource?

    companion object {
        // Keeps declaration order, because entries lists constants in the order they are written.
        fun getShapeCalculatorsForDimension(dimension: DimensionType): List<ShapeCalculator> =
            entries.filter { it.dimension == dimension }

        // associateBy keeps the last constant for a repeated key, but the shown names are distinct
        // within each dimension, so the map holds one entry per shape in declaration order.
        fun getShapeCalculatorsForDimensionByName(dimension: DimensionType): Map<String, ShapeCalculator> =
            getShapeCalculatorsForDimension(dimension).associateBy { it.shapeName }
    }
}
