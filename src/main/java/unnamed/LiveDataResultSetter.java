/*
 * Acts as a two-argument result callback that stores the first argument in a MediatorLiveData. The
 * mode picks the expected value type and whether null is replaced. Only p0 decides what is stored;
 * p1 is cast to Throwable but never reaches the LiveData.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.rayslist.BargainItemViewModel;

import core.bralalin.ecorebates.model.EcoRebatesResponse;
import core.bralalin.store.model.StoreDetails;
import core.bralalin.utils.qubit.model.QubitRecentlyPurchasedCount;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class LiveDataResultSetter implements Function2 {

    /**
     * Every branch writes it through setValue, which LiveData only allows on the main thread, so
     * invoke must run there.
     */
    public final MediatorLiveData data;
    /**
     * 0 to 7 choose a branch; any other value uses the default list branch.
     */
    public final int mode;

    public LiveDataResultSetter(MediatorLiveData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                StoreDetails storeDetails = (StoreDetails) p0;
                // The casts act as type checks: a p0 of the wrong type throws ClassCastException
                // before anything is stored, while null passes the cast.
                Throwable throwable = (Throwable) p1;
                int i = BargainItemViewModel.$stable;
                this.data.setValue(storeDetails);
                // Unit.INSTANCE is returned because Function2 must produce an object.
                return Unit.INSTANCE;
            case 1:
                List list = (List) p0;
                Throwable throwable2 = (Throwable) p1;
                this.data.setValue(list);
                return Unit.INSTANCE;
            case 2:
                List list3 = (List) p0;
                Throwable throwable3 = (Throwable) p1;
                MutableLiveData mutableLiveData = this.data;
                // Modes 2 and 7 turn a null list into an empty list, so their observers never get
                // null; modes 1, 4 and the default store null as is.
                if (list3 == null) {
                    list3 = CollectionsKt.emptyList();
                }
                mutableLiveData.setValue(list3);
                return Unit.INSTANCE;
            case 3:
                EcoRebatesResponse ecoRebatesResponse = (EcoRebatesResponse) p0;
                Throwable throwable4 = (Throwable) p1;
                this.data.setValue(ecoRebatesResponse);
                return Unit.INSTANCE;
            case 4:
                List list4 = (List) p0;
                Throwable throwable5 = (Throwable) p1;
                this.data.setValue(list4);
                return Unit.INSTANCE;
            case 5:
                QubitRecentlyPurchasedCount qubitRecentlyPurchasedCount = (QubitRecentlyPurchasedCount) p0;
                Throwable throwable6 = (Throwable) p1;
                this.data.setValue(qubitRecentlyPurchasedCount);
                return Unit.INSTANCE;
            case 6:
                String str = (String) p0;
                Throwable throwable7 = (Throwable) p1;
                this.data.setValue(str);
                return Unit.INSTANCE;
            case 7:
                List list5 = (List) p0;
                Throwable throwable8 = (Throwable) p1;
                MutableLiveData mutableLiveData2 = this.data;
                if (list5 == null) {
                    list5 = CollectionsKt.emptyList();
                }
                mutableLiveData2.setValue(list5);
                return Unit.INSTANCE;
            default:
                List list6 = (List) p0;
                Throwable throwable9 = (Throwable) p1;
                this.data.setValue(list6);
                return Unit.INSTANCE;
        }
    }
}
