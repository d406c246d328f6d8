/*
 * Serializable transaction record with optional billing, delivery and collection-store details.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
data class QBTransaction(
    val id: String?,
    val paymentType: String?,
    val billingAddress: QBAddress?,
    val deliveryAddress: QBAddress? = null,
    val collectionStore: QBStore? = null
) {
    /**
     * Fixes paymentType to "Credit Card" and leaves the delivery address and collection store
     * null.
     */
    constructor(
        id: String?,
        billingAddress: QBAddress?
    ) : this(
        id = id,
        paymentType = "Credit Card",
        billingAddress = billingAddress
    )
}
