/*
 * Serializable store reference whose store number is written under the key "id".
 */
package core.bralalin.utils.qubit.model

import core.bralalin.store.model.StoreDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QBStore(
    @SerialName("id") val storeNumber: String,
    val address: QBAddress?
) {
    /**
     * A null store address stays null.
     */
    constructor(store: StoreDetails) : this(
        storeNumber = store.storeNumber,
        address = store.address?.let { QBAddress(it) })
}
