package core.bralalin.products.model

/**
 * A product shown with a quantity, such as a cart or checkout line in a preview strip.
 */
interface QuantifiableProduct : BaseProduct {
    val quantity: Int

    /**
     * The quantity for a preview badge, capped at 99 ("99+").
     */
    val previewQuantityString: String? get() = previewQuantityString(MAX_PREVIEW_QUANTITY)

    fun previewQuantityString(maxQuantity: Int): String? =
        if (quantity > maxQuantity) "$maxQuantity+" else quantity.toString()

    companion object {
        const val MAX_PREVIEW_QUANTITY = 99
    }
}
