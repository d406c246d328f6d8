/*
 * Holds the measurement limits, rounding increments and input flags for a custom product, and is
 * serializable with kotlinx.serialization. It is built either directly, with defaults, or from a
 * cart line's custom properties, which are turned into a name-to-value map and passed to the
 * private constructor.
 */
package core.bralalin.products.model.custom

import core.bralalin.cart.model.CartLineCustomProperty
import core.utils.parseDoubleOrZero
import kotlinx.serialization.Serializable

/**
 * The defaults mark an item as custom, needing a primary measurement and configuration choices,
 * with zero-width measurement ranges.
 */
@Serializable
public class CustomRequirement(
    // This is a bool for whether or not the item is considered a custom item
    public val customProduct: Boolean = true,
    public val primaryMeasurementRequired: Boolean = true,
    public val minPrimaryMeasurement: Double=0.0,
    public val maxPrimaryMeasurement: Double=0.0,
    public val primaryMeasurementIncrement: Double = 1.0,
    public val secondaryMeasurementRequired: Boolean = false,
    public val minSecondaryMeasurement: Double=0.0,
    public val maxSecondaryMeasurement: Double=0.0,
    /**
     * Increments to round to.
     */
    public val secondaryMeasurementIncrement: Double=1.0,
    public val configurationChoicesRequired: Boolean = true,
    public val blindMeasurementsRequired: Boolean = false,
    public val staticSecondaryMeasurement: Double = 0.0,

    // Labels
    public val primaryMeasurementLabel: String? = null,
    public val secondaryMeasurementLabel: String? = null,

    ) {

    /**
     * If two properties share a name, the later value wins because associate keeps the last pair.
     */
    public constructor(customProperties: List<CartLineCustomProperty>) : this(
        customProperties = customProperties.associate { it.name to it.value }
    )

    /**
     * The primary limits are read from SECONDARY_* keys, and a missing key passes null to
     * parseDoubleOrZero. Unlike the defaults, the secondary increment is 0.0 and configuration
     * choices are not required.
     */
    private constructor(customProperties: Map<String, String>) : this(
        customProduct = true,
        primaryMeasurementRequired = true,

        minPrimaryMeasurement = parseDoubleOrZero(customProperties["SECONDARY_MIN"]),
        maxPrimaryMeasurement = parseDoubleOrZero(customProperties["SECONDARY_MAX"]),
        primaryMeasurementIncrement = parseDoubleOrZero(customProperties["SECONDARY_INCREMENT"]),
        secondaryMeasurementRequired = false,
        minSecondaryMeasurement = 0.0,
        maxSecondaryMeasurement = 0.0,
        secondaryMeasurementIncrement = 0.0,
        configurationChoicesRequired = false,
        blindMeasurementsRequired = false,
        staticSecondaryMeasurement =  parseDoubleOrZero(customProperties["SECONDARY_MEASUREMENT"])

    )
}
