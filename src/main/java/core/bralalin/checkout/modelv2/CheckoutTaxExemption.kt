/*
 * Holds one selectable tax exemption, serializable, where the no-argument constructor builds the
 * "None" option, equality is by certificate id only, and the label joins the id, buyer, category
 * and states.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class CheckoutTaxExemption(val certificateId: String?, val taxCategoryName: String? = null, val buyerCompanyName: String? = null, val stateCodes: List<String> = emptyList()) {

    /**
     * The default "None" exemption option.
     */
    constructor() : this(null, "None", null, emptyList())

    fun formatLabel(): String {
        val companyAndCategory = "${buyerCompanyName ?: ""} - ${taxCategoryName ?: ""}".trim()
        // For example, "C1", "Shop", "Resale" and ["TX", "CA"] give "C1 - Shop - Resale TX, CA".
        return "${certificateId ?: ""} - $companyAndCategory ${stateCodes.joinToString(", ")}".trim()
    }

    override fun equals(other: Any?): Boolean {
        // Other fields are ignored, so the default option equals any exemption whose certificateId
        // is null.
        return (other as? CheckoutTaxExemption)?.let { this.certificateId == it.certificateId } ?: false
    }
}
