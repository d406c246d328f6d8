/*
 * Each invoke builds a new MediatorLiveData fed by the view model's barcode number and PIN. Every
 * change on either source goes to its own GiftCardInputValidator, created with the mediator, the
 * view model and selector 0 for the barcode or 1 for the PIN.
 */
package com.bralalin.mobile.giftcard;

import androidx.lifecycle.MediatorLiveData;

import com.melverix.livedata.NonOptionalLiveData;

import kotlin.jvm.functions.Function0;

import unnamed.GiftCardInputValidator;

public final class LookUpGiftCardMergedLiveData implements Function0 {

    public final LookUpGiftCardViewModel viewModel;

    public LookUpGiftCardMergedLiveData(LookUpGiftCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MediatorLiveData mediator = new MediatorLiveData<>();
        LookUpGiftCardViewModel viewmodel = viewModel;
        NonOptionalLiveData barcodeobservable = viewmodel.getBarcodeNum();
        GiftCardInputValidator barcodevalidator = new GiftCardInputValidator(mediator, viewmodel, 0);
        // MediatorLiveData forwards source changes only while the mediator itself has an active
        // observer.
        mediator.addSource(barcodeobservable, barcodevalidator::invoke);
        NonOptionalLiveData pinobservable = viewmodel.getPin();
        GiftCardInputValidator pinvalidator = new GiftCardInputValidator(mediator, viewmodel, 1);
        mediator.addSource(pinobservable, pinvalidator::invoke);
        return mediator;
    }
}
