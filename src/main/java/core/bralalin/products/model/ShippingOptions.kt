/*
 * Groups ShippingOption estimates with optional disclaimer and message text; absent fields take
 * their defaults.
 */
package core.bralalin.products.model

import kotlinx.serialization.Serializable

@Serializable
class ShippingOptions(
    val estimates: List<ShippingOption> = emptyList(),
    val shipDisclaimer: String? = null,
    val dfsDisclaimer: String? = null,
    val message: String? = null,
)
