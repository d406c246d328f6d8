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
        mediatorLiveData.addSource(cartViewModel.cartLiveData, new CartViewModel$sam$androidx_lifecycle_Observer$0(new CartSummaryUpdater(mediatorLiveData, cartViewModel, 0)));
        mediatorLiveData.addSource(cartViewModel.getDeliveryEstimate(), new CartViewModel$sam$androidx_lifecycle_Observer$0(new CartSummaryUpdater(mediatorLiveData, cartViewModel, 1)));
        return mediatorLiveData;
    }
}
