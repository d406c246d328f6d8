/*
 * Holds one rebate program as an immutable value that kotlinx.serialization reads and writes under
 * the keys given in each SerialName.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any key, leaving absent scalars
 * null and absent lists empty; because keys are fixed by SerialName, renaming a property keeps its
 * serialized key.
 */
@Serializable
data class RebateProgram(
    @SerialName("amountLabel") val amountLabel: String? = null,
    @SerialName("claimFormURL") val claimFormURL: String? = null,
    @SerialName("getFormLabel") val getFormLabel: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("importantDetails") val importantDetails: List<String> = emptyList(),
    @SerialName("name") val name: String? = null,
    @SerialName("offerTypes") val offerTypes: List<String> = emptyList(),
    @SerialName("originalBonusRebate") val originalBonusRebate: EcoRebate? = null,
    @SerialName("originalPurchaseRebate") val originalPurchaseRebate: EcoRebate? = null,
    @SerialName("purchaseDates") val purchaseDates: PurchaseDates? = null,
    @SerialName("purchaseQtyRequired") val purchaseQtyRequired: Int? = null,
    @SerialName("purchaseRebate") val purchaseRebate: EcoRebate? = null,
    @SerialName("recyclingRebate") val recyclingRebate: EcoRebate? = null,
    @SerialName("validDates") val validDates: List<String> = emptyList()
)
