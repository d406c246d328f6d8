/*
 * Runs a WebFragment that loads a ROOM_VO_BASE page for itemId as soon as its binding is created.
 * It then steers each navigation the page attempts. Addresses under ROOM_VO_BASE load in place,
 * share links stop and ask before leaving, and add-to-cart pages become cart requests. A link back
 * to this product closes the activity, and anything else goes to the base handling. The search
 * builder sends ROOM_VO_BASE redirects back into this fragment instead of showing the redirect
 * dialog.
 */
package com.bralalin.mobile.products

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.core.net.toUri
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.databinding.WebactivityLayoutBinding
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.webactivity.WebFragment
import com.melverix.sendRequestDeferred
import core.bralalin.cart.CartService
import core.bralalin.search.UrlId
import core.utils.parseInt
import unnamed.DefaultValueSupplier
import unnamed.SwitchedFunction0

class RoomVoWebFragment : WebFragment() {
  /**
   * The first access throws IllegalArgumentException if "ITEM_ID" is missing; that first access
   * happens when the start URL is built.
   */
  val itemId: String by lazy { extras.readItemId() }
  /**
   * Each read of this property builds a new builder object.
   */
  override val searchBuilder: SearchService.SearchNavigationBuilder
    get() = object : SearchService.SearchNavigationBuilder(this, false) {
      override fun showRedirectDialog(url: Uri) {
        if (url.toString().startsWith(ROOM_VO_BASE)) {
          openUrl(url.toString())
        } else {
          super.showRedirectDialog(url)
        }
      }

      override fun openUrl(urlString: String) {
        val fragment = this@RoomVoWebFragment
        // If the fragment has no binding, such as when its view does not exist, the URL is
        // dropped.
        val binding = fragment.binding ?: return
        fragment.handleNewUrl(urlString, binding)
      }
    }

  private fun onBindingCreated(binding: WebactivityLayoutBinding) {
    // itemId is inserted into the query string as it is, without encoding.
    binding.webView.loadUrl("$ROOM_VO_BASE/my/homestore/?locale=en-us&iframe_id=ffPopup&product_ids=$itemId&domain=www.homestore.example&is_in_top_window=0&version=1")
  }

  override fun setCustomWebViewSettings(webSettings: WebSettings) {
    super.setCustomWebViewSettings(webSettings)
    // With multiple windows off, WebView loads requests to open a new window in this same view.
    webSettings.setSupportMultipleWindows(false)
  }

  /**
   * Returning true tells WebView the app handled the URL and it must not load it; false lets it
   * load. Every intercepting branch falls through to the final return true.
   */
  override fun shouldOverrideUrlLoading(url: String, binding: WebactivityLayoutBinding): Boolean {
    when {
      // This branch is checked first, so a ROOM_VO_BASE address loads normally even if it also
      // contains a share or cart path.
      url.startsWith(ROOM_VO_BASE) -> return false
      url.contains("/sharer/sharer.php") -> {
        // Loading stops before the dialog, so the share page does not open inside the view.
        binding.webView.stopLoading()
        makeDialog("Leaving HomeStore", "You are being redirected to ${url.toUri().host}")
          .setPositiveWithCancel(R.string.redirect_dialog_proceed_text).showWithPositive(SwitchedFunction0(3, this, url))
      }
      url.contains("/add-to-cart.html") -> {
        val uri = url.toUri()
        // A missing or unparsable quantity becomes 1, and item-id is passed on even when it is
        // null.
        val addToCart = CartService.AddItemToCartFromItemId(uri.getQueryParameter("item-id"), uri.getQueryParameter("quantity")?.parseInt() ?: 1)
        val callback = AddToCartCallback(this, binding.root, null)
        // The request is sent deferred with AddToCartCallback handling the result, and loading
        // stops so the cart page itself is never shown.
        sendRequestDeferred(addToCart, DefaultValueSupplier(5), callback)
        binding.webView.stopLoading()
      }
      // When the URL carries this fragment's own itemId as its UrlId.P id, the page is linking
      // back to the current product, so the activity is closed.
      UrlId.P.extractId(url) == itemId -> activityContext?.finish()
      else -> return super.shouldOverrideUrlLoading(url, binding)
    }
    return true
  }

  override fun getBinding(view: View): WebactivityLayoutBinding {
    // onBindingCreated runs on every call, so each new view reloads the start URL.
    val binding = super.getBinding(view)
    onBindingCreated(binding)
    return binding
  }

  companion object {
    const val ROOM_VO_BASE = "https://www.roomvo.com"

    /** The leave-the-page dialog's "proceed": opens [url] outside the app. */
    @JvmStatic
    fun handleViewAction(fragment: RoomVoWebFragment, url: String) = fragment.viewActionIntent(url, false)

    private fun Bundle.readItemId(): String {
      // Throws IllegalArgumentException when the extras have no "ITEM_ID".
      return getString("ITEM_ID") ?: throw IllegalArgumentException("Required value was null.")
    }
  }
}
