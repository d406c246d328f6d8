/*
 * Builds derived LiveData from a product details view model. Most modes create a new
 * MediatorLiveData that watches the model's detailsLiveData through a mode-specific observer
 * class; mode 1 instead re-emits the current details value. Every call in a building mode returns
 * a fresh mediator with its own source registration on detailsLiveData, so repeated calls produce
 * independent objects.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.products.ProductDetailsViewModel;
import com.bralalin.mobile.products.ProductDetailsViewModel$breadcrumbCategoryIds$2$1$1;
import com.bralalin.mobile.products.ProductDetailsViewModel$ecoRebates$2$1$1;
import com.bralalin.mobile.products.ProductDetailsViewModel$giftCardVariations$2$1$1;
import com.bralalin.mobile.products.ProductDetailsViewModel$mmls$2$1$1;
import com.bralalin.mobile.products.ProductDetailsViewModel$purchasedCountResponse$2$1$1;
import com.bralalin.mobile.products.ProductDetailsViewModel$roomVOData$2$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductDetailsSupplier implements Function0 {
    /**
     * Mode 1 re-emits, and 0 and 2 through 5 build their named mediators. 6 and any value above 5
     * or below 0 build the ecoRebates mediator.
     */
    public final int mode;
    public final ProductDetailsViewModel model;

    public ProductDetailsSupplier(ProductDetailsViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }


    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                // The observer is given the mediator itself so it can set values on it.
                // MediatorLiveData observes its sources only while it has active observers of its
                // own, so nothing flows until someone observes the returned object.
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$breadcrumbCategoryIds$2$1$1(data));
                return data;
            }
            case 1: {
                ProductDetailsViewModel model = this.model;
                MutableLiveData liveData = model.detailsLiveData;
                // Writing the current value back makes every active observer of detailsLiveData
                // run again with the same data, including each mediator built here. setValue must
                // run on the main thread, and a null current value is re-emitted as null.
                liveData.setValue(liveData.getValue());
                // Returns Unit rather than LiveData, so callers in this mode receive no data
                // object.
                return Unit.INSTANCE;
            }
            case 2: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$roomVOData$2$1$1(data));
                return data;
            }
            case 3: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$giftCardVariations$2$1$1(data));
                return data;
            }
            case 4: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$mmls$2$1$1(data));
                return data;
            }
            case 5: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$purchasedCountResponse$2$1$1(data));
                return data;
            }
            default: {
                ProductDetailsViewModel model = this.model;
                MediatorLiveData data = new MediatorLiveData<>();
                data.addSource(model.detailsLiveData, new ProductDetailsViewModel$ecoRebates$2$1$1(data));
                return data;
            }
        }
    }
}
