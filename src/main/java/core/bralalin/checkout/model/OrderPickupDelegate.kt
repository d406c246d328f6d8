/*
 * Models a person picking up an order, with name, email and delivery types, for
 * kotlinx.serialization. The public name-string constructor passes wrapText's result to a private
 * list constructor, and getOrNull keeps only delegates with both name parts.
 */
package core.bralalin.checkout.model

import core.utils.wrapText
import kotlinx.serialization.Serializable

@Serializable
class OrderPickupDelegate(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val deliveryTypes: List<ShippingGroup.DeliveryType> = listOf()
) {
    /**
     * Element 0 becomes firstName and element 1 lastName; missing or empty elements become null,
     * so a one-element list leaves lastName null.
     */
    private constructor(name: List<String>?, email: String?, deliveryTypes: List<ShippingGroup.DeliveryType>) : this(
        name?.getOrNull(0)?.takeIf(String::isNotEmpty),
        name?.getOrNull(1)?.takeIf(String::isNotEmpty),
        email?.trim(),
        deliveryTypes
    )

    constructor(name: String?, email: String?, deliveryTypes: List<ShippingGroup.DeliveryType>) : this(name?.wrapText(), email?.trim(), deliveryTypes)

    val displayName: String get() = "$firstName $lastName"

    internal fun getOrNull(): OrderPickupDelegate? = if (this.firstName != null && this.lastName != null) this else null

    override fun equals(other: Any?): Boolean {
        // deliveryTypes is left out of equality, matching hashCode.
        return other is OrderPickupDelegate && this.firstName == other.firstName && this.lastName == other.lastName && this.email == other.email
    }

    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }
}
