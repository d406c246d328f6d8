/*
 * Hosts a tax-exemption web portal. When its view binding is created, it picks a portal URL from a
 * feature flag and the current environment, then posts the guest token, encoded email, store
 * number and app name to that URL. Link handling blocks one host, lets every URL other than the
 * environment base load as usual, and passes the base URL to the parent. Returning to the fragment
 * while no guest is signed in navigates back.
 */
package com.bralalin.mobile.wallet.features.taxexempt

import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.bralalin.mobile.databinding.WebactivityLayoutBinding
import com.bralalin.mobile.webactivity.WebFragment
import core.bralalin.account.AccountManager
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.store.StoreManager
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.normalizeUrl
import io.ktor.http.encodeURLParameter
import unnamed.RequestBuilders

class TTRWebFragment : WebFragment() {

    override fun onReturn() {
        super.onReturn()
        if (!AccountManager.isGuestSignedIn()) {
            back()
        }
    }

    override fun shouldOverrideUrlLoading(
        url: String,
        binding: WebactivityLayoutBinding
    ): Boolean {
        if (url.normalizeUrl().contains("www.homestore.example")) {
            return true
        }
        // Both sides are normalized before the comparison, so only an exact normalized match with
        // the base URL reaches the parent's handling.
        if (url.normalizeUrl() != currentEnvironment().baseUrl.normalizeUrl()) {
            return false
        }
        return super.shouldOverrideUrlLoading(url, binding)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getBinding(view: View) = super.getBinding(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: WebactivityLayoutBinding) {
        // With the flag off in STAGE, the URL is the non-production host joined with the portal
        // path ending in the stage sub-path; any environment not listed falls to the QA sub-path.
        val ttrurl = if (FeatureFlagName.enableCertifyTax.isEnabled()) {
            if (currentEnvironment() == MenardEnvironment.PROD) "https://homestore.taxportal.example/custportalas.aspx" else "https://homestore-test.taxportal.example/custportalas.aspx"
        } else {
            val host =
                if (currentEnvironment() == MenardEnvironment.PROD) "https://www.ttrecms.com" else "https://ecmssb2.ttr.services"
            val subPath = when (currentEnvironment()) {
                MenardEnvironment.PROD -> "HomeStore"
                MenardEnvironment.DEV -> "homestore-dev"
                MenardEnvironment.STAGE -> "homestore-stage"
                else -> "homestore-qa"
            }
            RequestBuilders.concat(host, "/homestore/portal/$subPath")
        }
        // This throws if the TTR_TOKEN extra is absent, so callers must supply it.
        val ttrToken = requireNotNull(extras.getString(TTR_TOKEN))

        val data = mapOf(
            "guestAccountToken" to ttrToken,
            "email" to AccountManager.email?.encodeURLParameter(true),
            "storeNumber" to StoreManager.storeNumber,
            "appName" to "TTR"
        )
        postUrl(ttrurl, data, binding)
    }

    companion object {
        const val TTR_HOST = "TTRHOST"
        const val TTR_TOKEN = "TTRTOKEN"
    }
}
