/*
 * Each call builds a new MediatorLiveData that holds a list and is fed by the configurator view
 * model's requirements. Changes go through one SwitchCallbackDispatcher, created once with mode
 * 13, the mediator and the view model.
 */
package com.bralalin.mobile.customproducts;

import androidx.lifecycle.MediatorLiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import unnamed.SwitchCallbackDispatcher;

public final class CustomProductLiveDataFactory implements Function0 {
    public final CustomProductConfiguratorViewModel viewModel;

    public CustomProductLiveDataFactory(CustomProductConfiguratorViewModel customProductConfiguratorViewModel) {
        this.viewModel = customProductConfiguratorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Seeding an empty list gives observers a value at once, before the requirements source
        // first emits.
        mediatorLiveData.setValue(CollectionsKt.emptyList());
        final CustomProductConfiguratorViewModel customProductConfiguratorViewModel = this.viewModel;
        mediatorLiveData.addSource(customProductConfiguratorViewModel.getRequirements(), new SwitchCallbackDispatcher(13, mediatorLiveData, customProductConfiguratorViewModel)::invoke);
        return mediatorLiveData;
    }
}
