/*
 * Holds a total rebate amount, per-rebate amounts keyed by rebate number as text, and the rebates
 * themselves, and turns them into PricingRebate entries for display. pricingRebates joins each
 * rebate to its amount in singleRebateAmounts. Parceling writes the total, then the map as a count
 * followed by key/value pairs, then the rebate count followed by each rebate. CREATOR must read
 * these back in exactly that order.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.pricing.PricingRebate
import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable

@Serializable
data class RebateDisplay(
    val totalRebateAmount: Double = 0.0,
    val singleRebateAmounts: Map<String, Double> = emptyMap(),
    val rebates: List<Rebate> = emptyList()
) : Parcelable {

    /**
     * True only when the total is positive, there is exactly one rebate, and that rebate is
     * special with quantityLimit 11. A list of two qualifying rebates still gives false.
     */
    fun isElevenPercentRebate(): Boolean {
        if (totalRebateAmount > 0 && rebates.size == 1) {
            val rebate = rebates[0]
            if (rebate.bralalinSpecialRebate && rebate.quantityLimit == 11) {
                return true
            }
        }
        return false
    }

    val hasSpecialRebate: Boolean
        get() {
        if (rebates.isEmpty()) {
            return false
        }
        // True if at least one rebate is flagged special.
        return rebates.any { it.bralalinSpecialRebate }
    }

    val pricingRebates: List<PricingRebate>
        get() {
        // The amount is looked up by rebateNumber.toString(), and a missing key counts as 0.0. A
        // positive amount always wins over the mail-in branch. Rebates matching neither branch are
        // dropped, so the result can be shorter than rebates.
        return rebates.mapNotNull { rebate ->
            val amount = singleRebateAmounts[rebate.rebateNumber.toString()] ?: 0.0
            when {
                // Instant rebates
                amount > 0 -> {
                    PricingRebate(
                        rebateText = rebate.rebatePrefixText,
                        limitText = rebate.limitText,
                        singleAmount = amount,
                        startDate = rebate.startDate,
                        endDateText = rebate.formattedEndDate
                    )
                }

                // Mail in rebates
                rebate.isValidAmountRebate() -> {
                    // pdfPath is built from the rebate number, so rebate number 42 gives "42.pdf".
                    PricingRebate(
                        rebateText = "Extra Mail-In Rebate* up to ${PriceUtilsJvm.asCurrency(rebate.maximumRebateAmount, true, true)}",
                        startDate = rebate.startDate,
                        pdfPath = "${rebate.rebateNumber}.pdf"
                    )
                }
                else -> null
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel relies on. Each collection is
     * prefixed with its size so the reader knows how many entries follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalRebateAmount)
        dest.writeInt(singleRebateAmounts.size)
        for (entry in singleRebateAmounts.entries) {
            dest.writeString(entry.key)
            dest.writeDouble(entry.value)
        }
        dest.writeInt(rebates.size)
        for (rebate in rebates) {
            rebate.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RebateDisplay> = object : Parcelable.Creator<RebateDisplay> {
            override fun createFromParcel(parcel: Parcel): RebateDisplay {
                return RebateDisplay(
                    totalRebateAmount = parcel.readDouble(),
                    singleRebateAmounts = mutableMapOf<String, Double>().apply {
                        repeat(parcel.readInt()) {
                            // Keys are read with !!, so a key that comes back null throws instead
                            // of being stored.
                            put(parcel.readString()!!, parcel.readDouble())
                        }
                    },
                    rebates = parcel.readInt().let { count ->
                        ArrayList<Rebate>(count).apply {
                            repeat(count) {
                                add(Rebate.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<RebateDisplay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
