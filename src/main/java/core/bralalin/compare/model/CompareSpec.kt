/*
 * Represents one comparison row: a spec name and one displayed value per product.
 */
package core.bralalin.compare.model

import core.bralalin.products.model.ComparableProduct

data class CompareSpec(
    val specName: String,
    val specValues: List<CompareData>
) {
    /**
     * With master value Red, column values Red, Blue and null become Red, Blue and a dash,
     * highlighted false, true and true; without a master nothing is highlighted.
     */
    constructor(specName: String, specStrings: List<String?>, masterProduct: ComparableProduct?) : this(
        specName = specName,
        specValues = specStrings.map { spec ->
            CompareData(
                specValue = spec ?: "—",
                // highlight values that differ from the master product's value
                highlight = masterProduct != null &&
                    masterProduct.comparableSpecifications.toMap()[specName] != spec
            )
        }
    )

    fun getSpecValueStrings(): List<String> {
        return specValues.map { it.specValue }
    }
}
