/*
 * Observer callback that feeds a MediatorLiveData; the mode picks how an incoming value becomes
 * the mediator's value. Some branches set the value directly. Others start a request whose
 * callback, a LiveDataResultSetter built with the same mediator, sets it later. Null inputs in the
 * card and session modes are ignored and do not clear the mediator.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.rayslist.BargainItemViewModel;
import com.bralalin.mobile.receipts.RequestTransactionReportViewModel;

import core.bralalin.checkout.PaymentServiceV2;
import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.checkout.modelv2.CheckoutAccountType;
import core.bralalin.checkout.modelv2.CheckoutSession;
import core.bralalin.checkout.modelv2.GuestInfo;
import core.bralalin.rayslist.model.BargainItem;
import core.bralalin.store.StoreDetailsService;
import core.bralalin.store.StoreManager;
import core.utils.DateFormatType;
import core.utils.RequestUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserverFunction implements Function1 {

    public final int mode;

    public final MediatorLiveData liveData;

    public LiveDataObserverFunction(MediatorLiveData mediatorLiveData, int mode) {
        this.mode = mode;
        this.liveData = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.mode;
        MediatorLiveData mediatorLiveData = this.liveData;
        switch (i) {
            case 0:
                BargainItem bargainItem = (BargainItem) value;
                int stable = BargainItemViewModel.$stable;
                String storeId = bargainItem.getStoreId();
                // If the item belongs to the current store, the cached store is published without
                // a request. Otherwise, the store details are fetched by id.
                if (storeId.equals(StoreManager.getCurrentStoreId())) {
                    mediatorLiveData.setValue(StoreManager.INSTANCE.getCurrentStore());
                } else {
                    StoreDetailsService.GetStoreDetails getStoreDetails = new StoreDetailsService.GetStoreDetails(storeId);
                    // The setter built with mode 0 is what later writes the fetched store into the
                    // mediator.
                    RequestUtilsKt.createCall(getStoreDetails).enqueue(new LiveDataResultSetter(mediatorLiveData, 0));
                }
                return Unit.INSTANCE;
            case 1:
                CheckoutCard checkoutCard = (CheckoutCard) value;
                // A null card leaves the mediator's previous card in place.
                if (checkoutCard != null) {
                    mediatorLiveData.setValue(checkoutCard);
                }
                return Unit.INSTANCE;
            case 2:
                CheckoutSession checkoutSession = (CheckoutSession) value;
                if (checkoutSession != null) {
                    GuestInfo guestInfo = checkoutSession.getGuestInfo();
                    if (guestInfo != null) {
                        CheckoutAccountType checkoutAccountType = guestInfo.getAccountType();
                        // Fetch only for a known, non-anonymous account type, and only while the
                        // mediator holds no value. Once a value is set, later session updates
                        // start no new request.
                        if (checkoutAccountType != null && checkoutAccountType != CheckoutAccountType.ANONYMOUS && mediatorLiveData.getValue() == null) {
                            PaymentServiceV2.GetTaxExemptions makeApiCall = new PaymentServiceV2.GetTaxExemptions();
                            // The call is wrapped with toList, and its result reaches the mediator
                            // through a setter built with mode 1.
                            RequestUtilsKt.createCall(RequestUtilsKt.toList(makeApiCall)).enqueue(new LiveDataResultSetter(mediatorLiveData, 1));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                CheckoutCard checkoutCard2 = (CheckoutCard) value;
                if (checkoutCard2 != null) {
                    mediatorLiveData.setValue(checkoutCard2);
                }
                return Unit.INSTANCE;
            case 4:
                List selectedTenders = (List) value;
                DateFormatType dateFormatType = RequestTransactionReportViewModel.dateFormat;
                // Every selected tender list is published as is, including an empty list.
                mediatorLiveData.setValue(selectedTenders);
                return Unit.INSTANCE;
            default:
                List tenders = (List) value;
                DateFormatType dateFormatType2 = RequestTransactionReportViewModel.dateFormat;
                // Only a list with exactly one tender is published. For example, an empty list or
                // a list of two leaves the mediator unchanged.
                if (tenders.size() == 1) {
                    mediatorLiveData.setValue(tenders);
                }
                return Unit.INSTANCE;
        }
    }
}
