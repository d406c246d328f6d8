/*
 * Opens the tax certificate portal in a web view by posting a form with the guest token,
 * URL-encoded email, store number and app name. PROD selects the production portal and every other
 * environment the test one. It also decides, by host, which links to override, and it leaves when
 * returned to after the guest has signed out.
 */
package com.bralalin.mobile.wallet.features.taxexempt

import android.view.View

import com.bralalin.mobile.databinding.WebactivityLayoutBinding
import com.bralalin.mobile.webactivity.WebFragment

import core.bralalin.account.AccountManager
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.networking.environmentId
import core.bralalin.store.StoreManager
import core.utils.http.extractHost

import io.ktor.http.encodeURLParameter

class TaxExemptWebFragment : WebFragment() {

    override val title: CharSequence get() = "Manage Certificates"

    override fun getBinding(view: View) = super.getBinding(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: WebactivityLayoutBinding) {
        val url = when (environment) {
            MenardEnvironment.PROD -> "https://tax-portal.example/custportalas.aspx"
            else -> "https://tax-portal-test.example/custportalas.aspx"
        }
        // requireNotNull throws if the fragment was opened without TAX_TOKEN in its extras, and
        // the email entry is null when no email is known.
        postUrl(url, mapOf(
                "guestAccountToken" to requireNotNull(extras.getString(TAX_TOKEN)),
                "email" to AccountManager.email?.encodeURLParameter(spaceToPlus = true),
                "storeNumber" to StoreManager.storeNumber,
                "appName" to "TTR"
        ),
                binding)
    }

    /**
     * The shop host check runs first, so it returns true even when that host equals environmentId.
     */
    override fun shouldOverrideUrlLoading(url: String, binding: WebactivityLayoutBinding): Boolean = when {
        extractHost(url).contains("www.shop.example") -> true
        extractHost(url) != environmentId -> false
        else -> super.shouldOverrideUrlLoading(url, binding)
    }

    companion object {
        const val TAX_TOKEN = "TAXTOKEN"
    }

    override fun onReturn() {
        super.onReturn()
        if (!AccountManager.isGuestSignedIn())
            back()
    }
}
