/*
 * Each call builds a new MediatorLiveData fed by two of the checkout view model's sources. Its
 * initial card is handled by LiveDataObserverFunction in mode 1, and its payment form by
 * ParkedOrCardHandler in mode 1 with the view model.
 */
package com.bralalin.mobile.checkout;

import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.orderpickup.ParkedOrCardHandler;

import kotlin.jvm.functions.Function0;

import unnamed.LiveDataObserverFunction;

public final class CheckoutLiveDataFactory implements Function0 {
    public final CheckoutViewModel viewModel;

    public CheckoutLiveDataFactory(CheckoutViewModel checkoutViewModel) {
        this.viewModel = checkoutViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final CheckoutViewModel checkoutViewModel = this.viewModel;
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // A new handler is created for every emitted value, so no handler state carries over from
        // one emission to the next.
        mediatorLiveData.addSource(checkoutViewModel.getInitialCard(), value -> new LiveDataObserverFunction(mediatorLiveData, 1).invoke(value));
        mediatorLiveData.addSource(checkoutViewModel.getPaymentForm(), value -> new ParkedOrCardHandler(1, checkoutViewModel, mediatorLiveData).invoke(value));
        return mediatorLiveData;
    }
}
