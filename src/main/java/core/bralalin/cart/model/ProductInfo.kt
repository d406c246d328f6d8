/*
 * Holds one cart product's serialized details, with the JSON key "description" read into desc. Two
 * notions of sameness are kept apart: equals and hashCode treat products with the same itemId as
 * the same item, while contentEquals also checks whether the shown text fields match.
 */
package core.bralalin.cart.model

import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.ContentEquality
import core.utils.isNotNullOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    override val itemId: String? = null,

    @SerialName("description")
    val desc: String,
    val modelNumber: String? = null,
    val skuNumber: String? = null,
    val variation: String? = null,
    val imageUrl: String? = null,
    val designId: String? = null,
    val returnPolicyName: String? = null,
    val clearance: Boolean = false,
    val compositeModelNumber: String? = null,
    val itemDiscount: Double = 0.0,
    val orderDiscount: Double = 0.0,
    val seoUrl: String? = null
) : ContentEquality,
    ProductIdentityAdapter {

    /**
     * Compares itemId plus seven descriptive fields. clearance, compositeModelNumber, both
     * discounts and seoUrl are left out, so a change only in those still reports equal content.
     */
    override fun contentEquals(other: Any): Boolean {
        return when {
            other is ProductInfo -> itemId == other.itemId &&
                    desc == other.desc &&
                    modelNumber == other.modelNumber &&
                    skuNumber == other.skuNumber &&
                    variation == other.variation &&
                    imageUrl == other.imageUrl &&
                    designId == other.designId &&
                    returnPolicyName == other.returnPolicyName

            else -> false
        }
    }

    /**
     * Replaces the data class default so that only itemId counts. Two entries with the same itemId
     * but different desc are equal, and so are two entries whose itemId is null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is ProductInfo -> false
            else -> itemId == other.itemId
        }
    }

    /**
     * Matches equals: a null itemId hashes to 0, like every other null-itemId entry.
     */
    override fun hashCode(): Int {
        return itemId?.hashCode() ?: 0
    }

    // Shown only when the variation isn't already covered by the model number or the description.
    val hasDisplayVariation: Boolean
        get() = variation.isNotNullOrEmpty() &&
                !variation.equals(modelNumber, ignoreCase = true) &&
                !desc.contains("$variation ", ignoreCase = true)
                && !desc.contains(" $variation", ignoreCase = true)

    /**
     * Gives ProductIdentityAdapter the skuNumber value.
     */
    override val sku: String? get() = skuNumber

    /**
     * Lists all thirteen constructor fields in declaration order, including those that equals
     * ignores.
     */
    override fun toString(): String {
        return "ProductInfo(" +
                "itemId=$itemId, " +
                "desc=$desc, " +
                "modelNumber=$modelNumber, " +
                "skuNumber=$skuNumber, " +
                "variation=$variation, " +
                "imageUrl=$imageUrl, " +
                "designId=$designId, " +
                "returnPolicyName=$returnPolicyName, " +
                "clearance=$clearance, " +
                "compositeModelNumber=$compositeModelNumber, " +
                "itemDiscount=$itemDiscount, " +
                "orderDiscount=$orderDiscount, " +
                "seoUrl=$seoUrl" +
                ")"
    }

}
