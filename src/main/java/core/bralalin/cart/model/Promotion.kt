/*
 * Holds a promotion title and the ids of the cart lines it applies to, compared by value.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EqualsOrHashCode")
class Promotion(
    val title: String? = null,
    val appliedLineIds: List<String> = emptyList(),
) {
    override fun equals(other: Any?): Boolean {
        // The as? cast gives null for any other type, so equals returns false rather than
        // throwing.
        val promotion = other as? Promotion
        return promotion != null &&
            title == promotion.title &&
            appliedLineIds == promotion.appliedLineIds
    }

    /**
     * A null title hashes as 0, so two promotions that equals matches also share a hash.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + appliedLineIds.hashCode()
}
