package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class DeliveryGroupDisplay(
    val groupId: String,
    val deliveryType: CheckoutGetItType? = null,
    var estimatedDelivery: String? = null,
    var deliveryMethodName: String? = null,
    val selectedDeliveryServices: Map<String, Int> = emptyMap(),
    val recipientEmail: String? = null,
    val quantity: Int = 0
) {
    /**
     * Drops leading zeros from the day and month parts of [estimatedDelivery] and shortens
     * 20xx years to their last two digits.
     */
    fun shortenDate(): String? =
        estimatedDelivery?.let {
            // Removes a zero at the string start, after whitespace, or after a slash.
            val date = it.replace("(^|\\s)0".toRegex(), "").replace("/0", "/")
            val yearRE = Regex("(/20)(\\d\\d)($|\\s)")
            // Years are matched in the original text but replaced in the stripped copy, e.g.
            // "01/05/2024" becomes "1/5/24".
            yearRE.findAll(it).fold(date) { acc, mr ->
                acc.replace(mr.groupValues[0], "/" + mr.groupValues[2])
            }
        }
}
