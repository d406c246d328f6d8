/*
 * Runs the V2 checkout as a modal activity. The window slides in from the bottom, fades out, and
 * shows a white-on-gradient toolbar. On a fresh start it gives CheckoutViewModelV2 the request
 * that starts the checkout session, built from the "ADDRESS" extra, then opens
 * CheckoutLandingFragment. It also changes two error dialogs. A reconnect prompt for that session
 * start leaves checkout when cancelled. An HTTP 409 answer shows an already-logged-in dialog.
 */
package com.bralalin.mobile.checkoutv2

import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.melverix.Navigator
import com.melverix.livedata.RequestedLiveData
import com.melverix.service.RestService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.utils.http.Callback
import java.net.HttpURLConnection
import unnamed.CallbackAction

class CheckoutActivityV2: ModalFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions are set before the base onCreate runs.
        window.enterTransition = Slide(Gravity.BOTTOM)
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        with(parentBinding.header) {
            toolbar.setBackgroundResource(R.drawable.gradient_header_background)
            toolbar.setTitleTextColor(getColor(R.color.white))
            toolbar.setSubtitleTextColor(getColor(R.color.white))
            toolbar.setNavigationIconTint(getColor(R.color.white))
        }
        // Skipped on recreation, so the session request and landing fragment are not created a
        // second time.
        if (savedInstanceState == null) {
            val viewModel = viewModelProvider[CheckoutViewModelV2::class.java]
            // When the extras hold no "ADDRESS" parcelable, the session starts with a null
            // address.
            viewModel.mCheckoutForm = RequestedLiveData(PickUpAndDeliveryServiceV2.StartCheckoutSession(BundleCompat.getParcelable(extras, "ADDRESS", AccountAddress::class.java)), viewModel)
            Navigator.startFragmentDefault(this, CheckoutLandingFragment::class.java, extras, 4)
        }
    }

    override fun <T : Any> showReconnectDialog(exception: Throwable, restService: RestService<T>, retryAction: (Unit) -> Unit) {
        val request = restService.request
        // Only the session-start request gets the wrapped callback; every other request keeps the
        // base dialog unchanged.
        if (request is PickUpAndDeliveryServiceV2.StartCheckoutSession) {
            // Cancelling the retry of the session start leaves checkout
            super.showReconnectDialog(exception, RestService(request, object : Callback<CheckoutSession> {
                // Failures and responses go to the original handler, so only cancelling behaves
                // differently.
                override fun onFail(e: Throwable): Boolean {
                    return restService.handler.onFail(e)
                }

                override fun onCancel(): Boolean {
                    finish()
                    return true
                }

                // The original handler is typed by the caller's T, so it is cast to accept the
                // session.
                override fun handleResponse(response: CheckoutSession) {
                    (restService.handler as Callback<Any>).handleResponse(response)
                }
            }), retryAction)
        } else super.showReconnectDialog(exception, restService, retryAction)
    }

    override fun <T : Any> showClientErrorDialog(restService: RestService<T>, i: Int) {
        if (i == HttpURLConnection.HTTP_CONFLICT) {
            makeDialog(R.string.already_logged_message, R.string.already_logged_title)
                .showWithPositive(CallbackAction(8, restService, this))
        } else super.showClientErrorDialog(restService, i)
    }
}
