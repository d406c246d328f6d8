package com.bralalin.mobile.checkoutv2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import unnamed.CheckoutLiveDataUpdater
import unnamed.LiveDataObserverFunction

/**
 * Builds a new MediatorLiveData on every call, and kind picks which view-model sources feed it.
 * The result is typed Any, so callers must cast it to the type their branch creates.
 */
class CheckoutLiveDataFactory(
    val checkoutViewModel: CheckoutViewModelV2,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val mediatorLiveData = MediatorLiveData<Boolean>()
                // Both sources write into the same mediator. MediatorLiveData only observes its
                // sources while it has an active observer, so it holds no value until then.
                mediatorLiveData.addSource(checkoutViewModel.getCheckoutForm(), Observer(CheckoutLiveDataUpdater(checkoutViewModel, mediatorLiveData, 0)))
                mediatorLiveData.addSource(checkoutViewModel.poNumber, Observer(CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 1)))
                return mediatorLiveData
            }
            1 -> {
                val mediatorLiveData = MediatorLiveData<Boolean>()
                mediatorLiveData.addSource(checkoutViewModel.getCheckoutForm(), Observer(LiveDataObserverFunction(mediatorLiveData, 2)))
                return mediatorLiveData
            }
            2 -> {
                // Starts as an empty list so observers get a non-null value before either source
                // emits. Kind 3 has no initial value and stays null until then.
                val mediatorLiveData = MediatorLiveData<List<Any>>(emptyList())
                mediatorLiveData.addSource(checkoutViewModel.getCheckoutForm(), Observer(CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 4)))
                mediatorLiveData.addSource(checkoutViewModel.deliveryState, Observer(CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 5)))
                return mediatorLiveData
            }
            3 -> {
                val mediatorLiveData = MediatorLiveData<List<Any>>()
                mediatorLiveData.addSource(checkoutViewModel.getCheckoutForm(), Observer(CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 2)))
                mediatorLiveData.addSource(checkoutViewModel.deliveryState, Observer(CheckoutLiveDataUpdater(mediatorLiveData, checkoutViewModel, 3)))
                return mediatorLiveData
            }
            else -> {
                // Any kind outside 0 to 3 lands here, negative values included. This branch reads
                // mCheckoutForm directly rather than through getCheckoutForm().
                val mediatorLiveData = MediatorLiveData<Boolean>()
                mediatorLiveData.addSource(checkoutViewModel.selectedCard, Observer(LiveDataObserverFunction(mediatorLiveData, 3)))
                mediatorLiveData.addSource(checkoutViewModel.mCheckoutForm, Observer(CheckoutLiveDataUpdater(checkoutViewModel, mediatorLiveData, 6)))
                return mediatorLiveData
            }
        }
    }
}
