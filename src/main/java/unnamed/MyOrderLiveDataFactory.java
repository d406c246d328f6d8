/*
 * Builds live data for MyOrderDetailsViewModel, chosen by type code. Type 0 creates a
 * RequestedLiveData that looks up product details for every item id on the order, with the view
 * model passed in as its second argument. Any other type takes the view model's existing
 * productDetailsLive value and maps it through Transformations with a MultiLambdaRouter.
 */
package unnamed;

import androidx.lifecycle.Transformations;

import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.products.ProductDetailsService;
import core.bralalin.products.ProductDetailsService$GetProductsBy$asItemIdDictionary$1;
import core.bralalin.products.ProductType;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MyOrderLiveDataFactory implements Function0 {
    public final int type;
    public final MyOrderDetailsViewModel model;

    public MyOrderLiveDataFactory(MyOrderDetailsViewModel myOrderDetailsViewModel, int type) {
        this.type = type;
        this.model = myOrderDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ProductType productType = ProductType.ITEM_ID;
                MyOrderDetailsViewModel myOrderDetailsViewModel = this.model;
                // getOrder is called when invoke runs, so the lookup covers the order's item ids
                // at that moment, not at construction.
                List<String> allItemIds = myOrderDetailsViewModel.getOrder().getAllItemIds();
                ProductDetailsService.GetProductsBy getProductsBy = new ProductDetailsService.GetProductsBy(allItemIds, true);
                // The request is labelled "Find Products" and wraps the item id lookup built on
                // the line above.
                ProductDetailsService$GetProductsBy$asItemIdDictionary$1 request = new ProductDetailsService$GetProductsBy$asItemIdDictionary$1(getProductsBy, "Find Products");
                return new RequestedLiveData<>(request, myOrderDetailsViewModel, null, 4, null);
            default:
                // The mapped source is whatever productDetailsLive holds when invoke runs. The
                // cast requires that value to be a RequestedLiveData.
                RequestedLiveData requestedLiveData = (RequestedLiveData) this.model.productDetailsLive.getValue();
                MultiLambdaRouter multiLambdaRouter = new MultiLambdaRouter(12);
                return Transformations.a(requestedLiveData, multiLambdaRouter);
        }
    }
}
