/*
 * Builds a new MediatorLiveData each time invoke runs; it starts with an empty list and is fed
 * from the view model's storeDetailsLiveData. Variant 0 attaches the storeMaps observer class and
 * any other variant attaches the holidayHours one. Each observer is given the mediator it was
 * created for.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.store.features.details.StoreDetailsViewModel;
import com.bralalin.mobile.store.features.details.StoreDetailsViewModel$holidayHours$2$1$1;
import com.bralalin.mobile.store.features.details.StoreDetailsViewModel$storeMaps$2$1$1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StoreDetailsLiveDataFactory implements Function0 {
    public final int variant;
    public final StoreDetailsViewModel viewModel;

    public StoreDetailsLiveDataFactory(StoreDetailsViewModel storeDetailsViewModel, int i) {
        this.variant = i;
        this.viewModel = storeDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The mediator's value stays the empty list until the source emits and the
                // observer acts. A MediatorLiveData observes its sources only while it has active
                // observers of its own.
                MediatorLiveData mediatorLiveData = new MediatorLiveData(CollectionsKt.emptyList());
                // Adding one source twice with different observers throws
                // IllegalArgumentException, which cannot happen here because each mediator is new.
                mediatorLiveData.addSource(this.viewModel.storeDetailsLiveData, new StoreDetailsViewModel$storeMaps$2$1$1(mediatorLiveData));
                return mediatorLiveData;
            default:
                MediatorLiveData holidayHoursData = new MediatorLiveData(CollectionsKt.emptyList());
                holidayHoursData.addSource(this.viewModel.storeDetailsLiveData, new StoreDetailsViewModel$holidayHours$2$1$1(holidayHoursData));
                return holidayHoursData;
        }
    }
}
