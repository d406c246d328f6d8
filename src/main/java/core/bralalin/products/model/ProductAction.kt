/*
 * Pairs product identities with product details by item ID or SKU, as a list or an array. It also
 * turns a product URL into category names and maps unit-of-measure codes to display suffixes.
 */
package core.bralalin.products.model

import core.bralalin.products.ProductType
import core.utils.isNotEmpty
import core.utils.normalize
import java.util.Locale

/**
 * displayText throws IllegalArgumentException when type.displayText is null, and accessibilityText
 * turns "Tools & Hardware" into "Tools and Hardware".
 */
class ProductAction(
  val type: ProductActionType,
  val source: ProductActionSource,
  val displayText: String = requireNotNull(type.displayText),
  val accessibilityText: String = displayText.replace("&", "and"),
)

/**
 * Product Item Identifier
 */
const val E_GIFT_CARD_ITEM_ID = "1642874254335002"

/**
 * Associate each identity with its matching product details, or null if none matches.
 */
fun <T : ProductIdentity> associateProducts(
    identities: List<T>,
    products: List<ProductDetails>?
): List<Pair<T, ProductDetails?>> = identities.map { action ->
    action to products?.firstOrNull { p ->
        when (action.productIdentifierType) {
            // The first product with an equal itemId or sku wins. Other identifier types never
            // match, and a null product list pairs every identity with null.
            ProductType.ITEM_ID -> action.productIdentifier == p.itemId
            ProductType.SKU -> action.productIdentifier == p.sku
            else -> false
        }
    }
}

fun <T : ProductIdentity> associateProductsArray(
    identities: List<T>,
    products: List<ProductDetails>?
): Array<Pair<T, ProductDetails?>> = associateProducts(identities, products).toTypedArray()

/**
 * For "/main/power-tools/drills/a/b/c", drop(1) removes the empty first segment, dropLast(3)
 * removes a, b and c, and "main" is filtered out, leaving normalized "power tools" and "drills".
 */
fun getConvertProductUrlToCategories(url: String?): List<String> = url?.run {
    split('/').drop(1).dropLast(3)
        .filter { it != "main" }
        .map { it.replace('-', ' ').normalize() }
        .filter { it != "" && !it.endsWith("www.bralalin.com") }
} ?: emptyList()

fun getUnitOfMeasure(uom: String? = null): String {
    return if (uom.isNotEmpty()) {
        // Codes match case-insensitively, and unlisted codes become a slash plus the lowercased
        // code, so "BOX" gives "/ box".
        when (uom!!.lowercase(Locale.ROOT)) {
            "each" -> "each"
            "sqft" -> "/ sq.ft"
            "sq ft" -> "/ sq.ft"
            "sqre" -> "/ 100sq.ft."
            "lnft" -> "/ lin.ft."
            "linear foot" -> "/ lin.ft."
            "non" -> ""
            "lbs" -> "/ lb"
            "open" -> ""
            "opk1" -> ""
            "noso" -> ""
            "cuft" -> "/ cu.ft."
            "sqyd" -> "/ sq.yd."
            "sqr" -> "/ 100sq.ft."
            "caseof25" -> "/ case of 25"
            "ctn", "pkg", "bndl" -> "/ ${uom.lowercase(Locale.ROOT)}"
            else -> "/ ${uom.lowercase(Locale.ROOT)}"
        }
    } else {
        "each"
    }
}

/**
 * [getUnitOfMeasure] of this code, for callers that call it on the code.
 */
@JvmName("unitOfMeasureOf")
fun String?.getUnitOfMeasure(): String = getUnitOfMeasure(this)
