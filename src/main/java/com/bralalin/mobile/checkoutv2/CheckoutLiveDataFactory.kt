/*
 * Builds, on each invoke, a new MediatorLiveData chosen by kind and wires it to one or two
 * LiveData sources of the checkout view model. Each value a source emits goes to a newly built
 * CheckoutLiveDataUpdater or LiveDataObserverFunction, which is invoked with that value. That
 * object is given the mediator, in most branches the view model, and a fixed selector number. The
 * factory keeps no state beyond its two constructor values, so repeated calls give independent
 * mediators. As with any MediatorLiveData, a mediator listens to its sources only while it has
 * active observers.
 */
package com.bralalin.mobile.checkoutv2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import unnamed.CheckoutLiveDataUpdater
import unnamed.LiveDataObserverFunction

class CheckoutLiveDataFactory(
    val checkoutViewModel: CheckoutViewModelV2,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val mediatorLiveData = MediatorLiveData<Any?>()
                // Kinds 0, 2 and 3 merge two sources, and each source gets its own selector number
                // so the handler can tell which one emitted; in this branch the view model is
                // passed before the mediator.
                mediatorLiveData.addSource(checkoutViewModel.checkoutForm, Observer<Any?> { value -> CheckoutLiveDataUpdater(checkoutViewModel, mediatorLiveData, 0).invoke(value) })
                mediatorLiveData.addSource(checkoutViewModel.poNumber, Observer<Any?> { value -> CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 1).invoke(value) })
                return mediatorLiveData
            }
            1 -> {
                val mediatorLiveData = MediatorLiveData<Any?>()
                mediatorLiveData.addSource(checkoutViewModel.checkoutForm, Observer<Any?> { value -> LiveDataObserverFunction(mediatorLiveData, 2).invoke(value) })
                return mediatorLiveData
            }
            2 -> {
                // Unlike the other kinds, this mediator starts out holding an empty list, so an
                // observer gets a value before either source emits.
                val mediatorLiveData = MediatorLiveData<Any?>(emptyList<Any>())
                mediatorLiveData.addSource(checkoutViewModel.checkoutForm, Observer<Any?> { value -> CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 4).invoke(value) })
                mediatorLiveData.addSource(checkoutViewModel.deliveryState, Observer<Any?> { value -> CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 5).invoke(value) })
                return mediatorLiveData
            }
            3 -> {
                val mediatorLiveData = MediatorLiveData<Any?>()
                mediatorLiveData.addSource(checkoutViewModel.checkoutForm, Observer<Any?> { value -> CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 2).invoke(value) })
                mediatorLiveData.addSource(checkoutViewModel.deliveryState, Observer<Any?> { value -> CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 3).invoke(value) })
                return mediatorLiveData
            }
            else -> {
                // Any kind outside 0 to 3 lands here, negative values included. This branch reads
                // mCheckoutForm directly rather than through checkoutForm.
                val mediatorLiveData = MediatorLiveData<Any?>()
                mediatorLiveData.addSource(checkoutViewModel.selectedCard, Observer<Any?> { value -> LiveDataObserverFunction(mediatorLiveData, 3).invoke(value) })
                mediatorLiveData.addSource(checkoutViewModel.mCheckoutForm, Observer<Any?> { value -> CheckoutLiveDataUpdater(checkoutViewModel, mediatorLiveData, 6).invoke(value) })
                return mediatorLiveData
            }
        }
    }
}
