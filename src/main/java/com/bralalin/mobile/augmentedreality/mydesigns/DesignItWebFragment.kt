/*
 * Shows a web page described by a DesignItNavigation read from the fragment's extras. It loads the
 * URL directly when the post map is empty and posts the map otherwise. The navigation is read on
 * first use, when the base class asks for the binding. After the start URL finishes loading, the
 * WebView history is cleared half a second later.
 */
package com.bralalin.mobile.augmentedreality.mydesigns

import android.view.View
import android.webkit.WebView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.WebactivityLayoutBinding
import com.bralalin.mobile.webactivity.WebFragment
import core.bralalin.wallet.model.DesignItNavigation

class DesignItWebFragment : WebFragment() {
    private val navigation by lazy { initDesignItWeb() }

    /**
     * Throws if the extras hold no DesignItNavigation under DESIGN_IT_NAVIGATION.
     */
    fun initDesignItWeb(): DesignItNavigation =
        requireNotNull(BundleCompat.getParcelable(extras, DESIGN_IT_NAVIGATION, DesignItNavigation::class.java))

    private fun onBindingCreated(binding: WebactivityLayoutBinding) {
        navigation.let { nav ->
            when (nav.postMap.isEmpty()) {
                true -> handleNewUrl(nav.url, binding)
                false -> postUrl(nav.url, nav.postMap, binding)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        // Only an exact match with the start URL clears history, so loads of other URLs leave it
        // alone.
        if (url == navigation.url)
            view?.postDelayed({ view.clearHistory() }, 500)
    }

    override fun getBinding(view: View): WebactivityLayoutBinding {
        val binding = super.getBinding(view)
        onBindingCreated(binding)
        return binding
    }

    companion object {
        const val DESIGN_IT_NAVIGATION = "DesignItNav"
    }
}
