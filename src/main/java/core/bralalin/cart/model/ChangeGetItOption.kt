/*
 * Serializable request pairing one fulfillment type with the cart lines it targets.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
class ChangeGetItOption(
        val getItType: GetItType,
        val lineIds: List<String>,
)
