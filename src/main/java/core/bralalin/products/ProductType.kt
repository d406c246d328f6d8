package core.bralalin.products

/**
 * The kind of identifier a product is looked up by.
 */
enum class ProductType {
    ITEM_ID,
    SKU,
    BARCODE,
}
