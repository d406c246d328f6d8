package core.bralalin.products.model

interface ComparableProduct : ProductActionable {
    val brandName: String?
    /**
     * A List of pairs keeps order and allows repeated keys.
     */
    val comparableSpecifications: List<Pair<String, String>>

    /**
     * The banner over the main image; none unless the product says otherwise.
     */
    val calculatedMainImageBanner: CalculatedMainImageBanner? get() = null
}
