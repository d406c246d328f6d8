/*
 * Each call builds a new MediatorLiveData that listens to the view model's cart and delivery
 * estimate. It passes every change, with the mediator and view model, to a CartSummaryUpdater
 * built once per source: mode 0 for cart changes and mode 1 for estimate changes.
 */
package com.bralalin.mobile.cart;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function0;

import unnamed.CartSummaryUpdater;

public final class CartLiveDataFactory implements Function0 {
    public final CartViewModel viewModel;

    public CartLiveDataFactory(CartViewModel cartViewModel) {
        this.viewModel = cartViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final CartViewModel cartViewModel = this.viewModel;
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(cartViewModel.getCart(), new CartSummaryUpdater(mediatorLiveData, cartViewModel, 0)::invoke);
        mediatorLiveData.addSource(cartViewModel.getDeliveryEstimate(), new CartSummaryUpdater(mediatorLiveData, cartViewModel, 1)::invoke);
        return mediatorLiveData;
    }
}
