/*
 * Collects the extras for opening the product details screen, such as a shared-element image view,
 * the list a product came from, how it is obtained, cart line properties and installed options.
 * Callers chain the setters, and once the ProductDetails response arrives, handleResponse adds the
 * item and starts ProductDetailsFragment. The companion functions offer the same launch for
 * callers that already hold the details.
 */
package com.bralalin.mobile.products.service

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.Navigator
import com.melverix.service.NavigationBuilder
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.FromList
import core.bralalin.cart.model.GetItType
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductDetails
import core.bralalin.utils.reportError
import core.utils.appContext
import core.utils.isNotEmpty

open class ProductNavigationBuilder : NavigationBuilder<ProductDetails> {
  /**
   * Set only by image() and read in handleResponse as the shared-element view.
   */
  private var transition: ImageView? = null

  constructor(navigator: Navigator, isFullScreenContext: Boolean = false) : super(navigator, isFullScreenContext)
  constructor(rb: SearchService.SearchNavigationBuilder) : super(rb)

  /**
   * The large image is preloaded at high priority so details can show it quickly; a view without a
   * transitionName is still stored, but only an error is reported.
   */
  fun image(imageUrl: String?, v: ImageView): ProductNavigationBuilder {
    imageUrl?.let {
      Glide.with(appContext).load(ImageSize.LARGE.replacePath(it)).priority(Priority.HIGH).preload()

      transition = v
      if (v.transitionName.isNullOrEmpty()) {
        RuntimeException("Transition view passed in without transitionName").reportError()
      }
    }
    return this
  }

  fun shoppingList(shoppingList: FromList?): ProductNavigationBuilder {
    shoppingList?.let { putParcelable("LIST_BUNDLE", it) }
    return this
  }

  fun getItType(getItType: GetItType?): ProductNavigationBuilder {
    // A null type still writes the key, with a null value.
    extras.putString("GET_IT_TYPE", getItType?.name)
    return this
  }

  fun customProperties(customProperties: List<CartLineCustomProperty>?): ProductNavigationBuilder {
    customProperties?.let { list ->
      list.getOrNull(0)?.lineId?.let {
        extras.putString("LINE ITEM ID", it)
      }
      list.forEach { (key, value) ->
        extras.putString(key, value)
      }
    }
    return this
  }

  fun fios(ids: Array<String>, cartItemId: String): ProductNavigationBuilder {
    // The id array is added only when it is non-empty, but the line id is always written,
    // replacing any value set by customProperties.
    if (ids.isNotEmpty()) extras.putStringArray("CART_FACTORY_INSTALLED_OPTIONS_TAG", ids)
    extras.putString("LINE ITEM ID", cartItemId)
    return this
  }

  override fun handleResponse(response: ProductDetails) {
    extras.putParcelable("ITEM", response)
    launchProductDetails(navigator, transition, extras)
    // An AR event is tracked only when the product has a large AR image.
    if (response.productDTO.getARImage(ImageSize.LARGE) != null) {
      trackEvent("AR", response.productDTO.sku, "AR Product View")
    }
  }

  companion object {
    fun launchProductDetails(navigator: Navigator, view: ImageView?, extras: Bundle) {
      // The TRANSITION flag is set, and the view is passed to the navigator, only when the view
      // has a non-empty transition name; otherwise the screen opens without a shared element.
      if (view?.transitionName.isNotEmpty()) extras.putBoolean("TRANSITION", true)
      navigator.startFragment(ProductDetailsFragment::class.java, extras, view.takeIf { it?.transitionName.isNotEmpty() })
    }

    /**
     * Builds a new Bundle holding only the item, skipping the request and every other extra.
     */
    fun launchProductDetailsWithItem(navigator: Navigator, item: ProductDetails, view: ImageView? = null) {
      val extras = Bundle()
      extras.putParcelable("ITEM", item)
      launchProductDetails(navigator, view, extras)
    }
  }
}
