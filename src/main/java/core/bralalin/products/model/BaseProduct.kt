/*
 * Shared product view over the raw image and title, adding display-ready derived values.
 */
package core.bralalin.products.model

import core.bralalin.networking.resolveMediaUrl
import core.utils.normalizeAddressText
import core.utils.unescapeHtml

interface BaseProduct: ProductIdentityAdapter
{
    // A null result means this instance is not ProductDetails.
    val fullProduct: ProductDetails? get() = this as? ProductDetails
    
    val image: String?
    val title: String?
    /** The product's page; none unless the product says otherwise. */
    val productUrl: String? get() = null
    
    // HTML entities are unescaped first, then the address text is normalized.
    val accessibleTitle: String? get() = formattedTitle?.normalizeAddressText()
    val formattedTitle: String? get() = title?.unescapeHtml()
    val imagePath: String? get() = image?.resolveMediaUrl()
    
    // The size rewrites the raw path before resolution, whereas imagePath resolves it unchanged.
    fun getImagePath(size: ImageSize): String? = image?.let { size.replacePath(it).resolveMediaUrl() }
}
