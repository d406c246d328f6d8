/*
 * Shows a bundled help page in a WebView for the screen whose key arrives in the fragment's extras
 * under TAG. Two fixed maps, keyed by that same string, give the toolbar title and the asset URL
 * to load. The key is read lazily once. Both the title and the page load throw if the key is
 * missing or not in a map.
 */
package com.bralalin.mobile.help

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.viewmodel.CreationExtras
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.HelpViewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment

class HelpFragment : BralalinBoundFragment<HelpViewBinding>(R.layout.help_view) {
    companion object {
        const val TAG = "HelpFragment"
        private val HELP_MAP = HashMap<String, String>()
        private val ASSET_MAP = HashMap<String, String>()

        init {
            HELP_MAP["NewMessageCenterFragment"] = "Message Center"
            HELP_MAP["OrderTrackerSearchFragment"] = "Order Tracker"
            HELP_MAP["LookUpGiftCardFragment"] = "Gift Cards"

            ASSET_MAP["OrderTrackerSearchFragment"] = "file:///android_asset/OrderTracker/help.html"
            ASSET_MAP["NewMessageCenterFragment"] =
                "file:///android_asset/MessageCenterHelpPage/help.html"
            ASSET_MAP["LookUpGiftCardFragment"] = "file:///android_asset/GiftCards/help.html"
        }
    }

    private val clazz: String by lazy { requireNotNull(extras.getString(TAG)) }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val title: CharSequence get() {
        return requireNotNull(HELP_MAP[clazz])
    }

    override fun getBinding(view: View): HelpViewBinding {
        // The layout root must itself be a WebView. Its page starts loading as soon as the binding
        // is built.
        return HelpViewBinding(view as WebView).also(::onBindingCreated)
    }

    private fun onBindingCreated(binding: HelpViewBinding) {
        binding.webView.loadUrl(requireNotNull(ASSET_MAP[clazz]))
    }
}
