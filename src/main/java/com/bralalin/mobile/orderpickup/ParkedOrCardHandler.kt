/*
 * Acts as a one-argument callback whose work depends on route. A nonzero route updates a checkout
 * card LiveData from an incoming payment form. Route 0 records a parking spot on a pick-up session
 * and opens the confirmation screen. The target and payload are untyped and cast per branch, so
 * each route needs the matching objects or the cast throws ClassCastException.
 */
package com.bralalin.mobile.orderpickup

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.PaymentForm

class ParkedOrCardHandler(
    val route: Int,
    val target: Any,
    val payload: Any
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when {
            route != 0 -> {
                val viewModel = target as CheckoutViewModel
                val cardLiveData = payload as MediatorLiveData<CheckoutCard?>

                val formData = argument as PaymentForm?
                val payTotal = formData?.orderSummary?.payTotal ?: 0.0
                // A null form or summary gives 0.0, so the card is cleared; a payTotal of 0.0005
                // clears it too. Above 0.001 the selected card is published only while
                // shippingFormData is null, and otherwise the current value is left as is.
                if (!(payTotal > 0.001)) {
                    cardLiveData.value = null
                } else if (viewModel.shippingFormData.value == null) {
                    cardLiveData.value = formData?.selectedCard
                }
            }

            else -> {
                val presenter = target as OrderPickUpParked
                val spot = payload as String

                presenter.run {
                    // The spot is written before the session goes into the bundle, so the
                    // confirmation screen receives it; with no session nothing is stored and the
                    // bundle holds null.
                    presenter.sessionLazy.value?.spotNumber = spot
                    presenter.startPresenter(
                        OrderPickUpConfirmationActivity::class.java,
                        bundleOf("pickUpSession" to presenter.sessionLazy.value)
                    )
                }
            }
        }
    }
}
