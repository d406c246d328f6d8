/*
 * Serializable item whose product identity for ProductIdentityAdapter comes from the nested
 * details, not from its own id.
 */
package core.bralalin.products.model.qubit

import core.bralalin.products.model.ProductIdentityAdapter

import kotlinx.serialization.Serializable

@Serializable
class QubitItem(
    val id: String? = null,
    val details: QubitItemDetails? = null
) : ProductIdentityAdapter {
    /**
     * Null when details is absent or has no sku_code.
     */
    override val itemId: String?
        get() = details?.sku_code
}
