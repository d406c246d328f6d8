/*
 * Builds the JSON body that starts a checkout session. Its defaults read the store number from
 * StoreManager. They send the guest account id when a guest is signed in, and the cart id
 * otherwise. The secondary constructor turns an optional account address into the cart address
 * list.
 */
package core.bralalin.checkout.modelv2

import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.store.StoreManager
import core.utils.http.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
class StartSessionBodyDTO(
    val deviceType: String = "MOBILE_APP",
    val storeNumber: String = StoreManager.getStoreNumber(),
    val guestAccountId: String? = if(AccountManager.isGuestSignedIn()) AccountManager.guestAccountId else null,
    val anonymousCartId: String? = if(AccountManager.isGuestSignedIn().not()) CartManager.getCartId() else null,
    val cartAddresses: List<JsonObject> = emptyList()
) {

    /**
     * A null address gives an empty list. Otherwise the encoded address is the single entry. All
     * other fields keep defaults that read the managers at construction time.
     */
    constructor(address: AccountAddress?): this(
        cartAddresses = address?.let { addr ->
            val baseDict: JsonObject = json.encodeToJsonElement(addr).jsonObject
            // The map plus lets the added pair replace any useAsDeliveryAddress key the address
            // already encodes.
            val finalDict = JsonObject(baseDict + ("useAsDeliveryAddress" to JsonPrimitive(true)))
            listOf(finalDict)
        } ?: emptyList()
    )
}
