/*
 * Recomputes whether the gift card lookup inputs are complete and posts the answer to a
 * MediatorLiveData each time one input changes. Index 0 handles a new barcode string and any
 * higher index a new PIN. Each case checks its own input and reads the other one from the view
 * model.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.giftcard.LookUpGiftCardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftCardInputValidator implements Function1 {
    public final int caseIndex;
    public final MediatorLiveData resultLiveData;
    public final LookUpGiftCardViewModel viewModel;

    public GiftCardInputValidator(MediatorLiveData mediatorLiveData, LookUpGiftCardViewModel lookUpGiftCardViewModel, int i) {
        this.caseIndex = i;
        this.resultLiveData = mediatorLiveData;
        this.viewModel = lookUpGiftCardViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int i = this.caseIndex;
        String it = (String) input;
        switch (i) {
            case 0:
                // Both lengths must match exactly: a 10-character barcode with a 3-character PIN
                // gives false, and so does an 11-character barcode with a 4-character PIN.
                this.resultLiveData.setValue(Boolean.valueOf(it.length() == 10 && this.viewModel.getPin().getValue().length() == 4));
                return Unit.INSTANCE;
            default:
                this.resultLiveData.setValue(Boolean.valueOf(it.length() == 4 && this.viewModel.getBarcodeNum().getValue().length() == 10));
                return Unit.INSTANCE;
        }
    }
}
