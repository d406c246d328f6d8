/*
 * Holds a product's list, sale, plant and rebate amounts and derives display prices and
 * customer-facing savings text from them. The final price uses the sale price only when it counts
 * as a sale, then subtracts the rebate, and the plant price subtracts its own rebate the same way.
 * Every derived property is recomputed from the constructor fields on each access.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import core.bralalin.products.model.pricing.PricingCalculations
import core.utils.formatPrice
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public class CustomPrice(
    public val configurationCost : Double? = null,
    public val listPrice: Double = 0.0,
    public val salePrice: Double = 0.0,
    public val cost: Double? = null,
    public val plantPrice: Double = 0.0,
    public val rebateAmount: Double = 0.0,
    public val plantRebateAmount: Double = 0.0,
) : Parcelable {


  /**
   * Example: list 100, sale 80 and rebate 10 give 70, while a sale of 0 falls back to list and
   * gives 90.
   */
  public val finalPrice: Double
        get() = (if (isOnSale) salePrice else listPrice) - rebateAmount
    public val finalPlantPrice: Double
        get() = plantPrice - plantRebateAmount

    public val hasRebate: Boolean
        get() = rebateAmount >= 0.01

    /**
     * A sale price under one cent, or at or above list, is treated as no sale.
     */
    public val isOnSale: Boolean
        get() = salePrice >= 0.01 && salePrice < listPrice

    public val pickupAtPlantAvailable: Boolean
        get() = plantPrice >= 0.01

    public val discountedAtPlant: Boolean
        get() = finalPlantPrice < finalPrice

    public val formattedFinalPrice: String
        get() = finalPrice.formatPrice(true, true)

    public val plantSavingsText: String?
        get() {
            return if (pickupAtPlantAvailable) {
                // Reached only when a plant price exists, so a zero plant price never counts as a
                // discount.
                if (discountedAtPlant) {
                    PricingCalculations.createDiscountText(volQty = 0, price = finalPlantPrice,
                            showPrice = true, isRebate = plantRebateAmount >= 0.01)
                } else {
                    "For your convenience, this product can be picked up at the plant"
                }
            } else null
        }

    public val youSaveText: String?
        get() {
            var temp: String? = null
            if (this.hasRebate || this.isOnSale) {
                // Savings are measured from listPrice, so they cover both the sale gap and the
                // rebate: list 100 and final 70 show 30.
                temp = "You Save ${(listPrice - finalPrice).formatPrice(true, true)} with "
                if (this.isOnSale) {
                    temp += "Sale Price"
                    if (this.hasRebate) {
                        // This joins both reasons when a sale and a rebate both apply, and the
                        // property stays null when neither does.
                        temp += " & "
                    }
                }
                if (this.hasRebate) {
                    temp += "Mail-In Rebate*"
                }
            }
            return temp
        }

}
