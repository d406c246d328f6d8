/*
 * Passes a store value, with the captured fragment and StoreDetailsBinding, to a static
 * StoreDetailsFragment binder chosen by id. id 0 expects a StoreDetails and calls
 * bindStoreDetails; any other id expects a List and calls bindStoreHours. The binder's return
 * value is returned unchanged.
 */
package unnamed;

import com.bralalin.mobile.databinding.StoreDetailsBinding;
import com.bralalin.mobile.store.features.details.StoreDetailsFragment;

import core.bralalin.store.model.StoreDetails;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StoreDetailsHandler implements Function1 {
    public final /* synthetic */ int id;
    public final /* synthetic */ StoreDetailsFragment fragment;
    public final /* synthetic */ StoreDetailsBinding binding;

    public /* synthetic */ StoreDetailsHandler(StoreDetailsFragment storeDetailsFragment, StoreDetailsBinding storeDetailsBinding, int i) {
        this.id = i;
        this.fragment = storeDetailsFragment;
        this.binding = storeDetailsBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                StoreDetailsBinding storeDetailsBinding = this.binding;
                // A non-StoreDetails argument throws ClassCastException here; null passes the
                // cast.
                StoreDetails store = (StoreDetails) obj;
                return StoreDetailsFragment.bindStoreDetails(this.fragment, storeDetailsBinding, store);
            default:
                StoreDetailsBinding storeDetailsBinding2 = this.binding;
                // The raw List cast checks only that the argument is a List; element types are not
                // checked here.
                List hours = (List) obj;
                return StoreDetailsFragment.bindStoreHours(this.fragment, storeDetailsBinding2, hours);
        }
    }
}
