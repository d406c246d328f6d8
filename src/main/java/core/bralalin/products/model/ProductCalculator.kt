package core.bralalin.products.model

import android.os.Parcelable
import core.bralalin.productcalculator.model.ProductTypeData
import core.utils.parseDoubleOrZero
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property is stored as a string and re-read on each getter call.
 */
@Serializable
@Parcelize
class ProductCalculator(
    val type: String? = null,
    val properties: Map<String, String> = mapOf(),
    val calculatorDisplayDTO: ProductCalculatorDisplay? = null
) : Parcelable {
    /**
     * @return R-value exponent, or 0.0 if absent.
     */
    val rValueExp: Double
        get() = properties["rValueExponent"]?.let { parseDoubleOrZero(it) } ?: 0.0

    /**
     * @return R-value multiplier, or 0.0 if absent.
     */
    val rValueMult: Double
        get() = properties["rValueMultiplier"]?.let { parseDoubleOrZero(it) } ?: 0.0

    /**
     * @return the coverage amount of one unit, or 0.0 if absent.
     */
    private val coverageAmount: Double
        get() = properties["coverageAmount"]?.let { parseDoubleOrZero(it) } ?: 0.0

    /**
     * @return the minimum coverage amount, or 0.0 if absent.
     */
    private val coverageAmountMin: Double
        get() = properties["coverageAmountMin"]?.let { parseDoubleOrZero(it) } ?: 0.0

    /**
     * @return coverage type
     */
    val coverageType: String?
        get() = properties["coverageType"]

    /**
     * @return coverage unit
     */
    val coverageUnit: String?
        get() = properties["coverageUnit"]


    val productTypeData: ProductTypeData?
        get() = ProductTypeData.enumFromJson(type)
    /**
     * @return coverage amount converted from inches to feet and divided by the sales factor
     */
    val coverage: Double
        get() {
            // A positive minimum coverage takes precedence over coverageAmount; a missing value
            // reads as 0.0.
            var amount = if (coverageAmountMin > 0) {
                coverageAmountMin
            } else {
                coverageAmount
            }
            // Inch units are converted to feet, e.g. 48 inches gives 4.0.
            if (coverageUnit?.contains("inch") == true || coverageUnit?.startsWith("in") == true) {
                amount /= 12
            }
            // An absent sales factor, or one at or below 0.0001, is ignored so the division never
            // uses zero. With factor 2, 4.0 becomes 2.0.
            salesFactor?.let { if (it > 0.0001) amount /= it }

            return amount
        }

    /**
     * @return the sales factor, or null if absent
     */
    val salesFactor: Double?
        get() = properties["salesFactor"]?.let { parseDoubleOrZero(it) }

    /**
     * Throws IllegalArgumentException when type maps to no ProductTypeData, unlike the nullable
     * productTypeData.
     */
    val supportedProductTypeData: ProductTypeData get() = requireNotNull(ProductTypeData.enumFromJson(type))

}
