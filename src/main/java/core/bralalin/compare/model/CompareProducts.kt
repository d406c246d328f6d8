/*
 * Builds a side-by-side product comparison. fromProducts orders the products with the master
 * first, then turns brand, SKU, model number and comparable specifications into CompareSpec rows
 * with one value per product. The instance methods map each product to a parallel list of cart
 * actions, image paths, titles, item ids and pricing. Index i in each of these lists lines up with
 * column i of every row.
 */
package core.bralalin.compare.model

import core.bralalin.products.model.ComparableProduct
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.pricing.PricingCalculations
import core.utils.isNotEmpty

data class CompareProducts(
    val products: List<ProductActionable>,
    val compareSpecs: List<CompareSpec>
) {

    /**
     * Action source is SLIDER when any cell in any row is highlighted, which fromProducts produces
     * only when a master is given and some value differs from it; otherwise it is SELECT.
     */
    fun getCartButtons(): List<ProductAction?> = products.map {
        val source = when (compareSpecs.any { spec -> spec.specValues.any { value -> value.highlight } }) {
            true -> ProductActionSource.SLIDER
            false -> ProductActionSource.SELECT
        }
        it.actionType(source)
    }

    /**
     * Missing image paths become empty strings, so the list keeps one entry per product.
     */
    fun getImageUrls(): List<String> = products.map { it.imagePath ?: "" }

    fun getNames(): List<String?> = products.map { it.formattedTitle }

    fun getItemIds(): List<String?> = products.map { it.itemId }

    /**
     * Uses the same SLIDER/SELECT rule as getCartButtons, so pricing is requested with the same
     * source as the cart action.
     */
    fun getPricingMath(): List<PricingCalculations> = products.map {
        val source = when (compareSpecs.any { spec -> spec.specValues.any { value -> value.highlight } }) {
            true -> ProductActionSource.SLIDER
            false -> ProductActionSource.SELECT
        }
        it.getPricingInformation(source)
    }


    companion object {
        fun fromProducts(products: List<ComparableProduct>): CompareProducts {
            return fromProducts(products, null)
        }

        /**
         * Master is prepended only when there are compared products: master M with [A, B] gives
         * [M, A, B], while an empty compare list gives no products and no rows.
         */
        fun fromProducts(compareProducts: List<ComparableProduct>, masterProduct: ComparableProduct?): CompareProducts {

            //if master and there are compared products, start list with master then add compared
            val products = listOfNotNull(masterProduct.takeIf { !compareProducts.isEmpty() }) + compareProducts

            val compareSpecs = mutableListOf<CompareSpec>()

            // Fixed rows are added only if at least one product has the field; products lacking it
            // show a dash, and these rows are never highlighted.
            if(products.any { isNotEmpty(it.brandName) }) {
                val brandValues = products.map {
                    CompareData(specValue = it.brandName ?: "—", highlight = false)
                }
                compareSpecs += CompareSpec(
                    specName = "Brand Name",
                    specValues = brandValues
                )
            }

            if(products.any{ it.hasDisplayableSku}) {
                val skuValues = products.map {
                    CompareData(specValue = it.displaySku ?: "—", highlight = false)
                }
                compareSpecs += CompareSpec(
                    specName = "Sku",
                    specValues = skuValues
                )
            }

            if(products.any { it.hasDisplayableModelNumber }){
                val modelValues = products.map {
                    CompareData(specValue = it.displayModelNumber ?: "—", highlight =false)
                }
                compareSpecs += CompareSpec(
                    specName = "Model #",
                    specValues = modelValues
                )
            }

            //add other compared spec information
            compareSpecs += products.flatMap { it.comparableSpecifications.map { it.first } }
                .distinct()
                .map { specName ->
                    CompareSpec(
                        specName = specName,
                        products.map { product ->
                            product.comparableSpecifications.toMap()[specName]
                        },
                        masterProduct
                    )
                }


            // Rows appear as brand, SKU and model number, then distinct specification names in
            // first-seen order across products.
            return CompareProducts(
                products = products,
                compareSpecs = compareSpecs
            )
        }
    }
}
