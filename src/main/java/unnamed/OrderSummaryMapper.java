/*
 * Maps an incoming product list onto the order held by the view model. Selector 0 associates the
 * products with the order's displayable products. Any other value repeats that association for
 * each tracking detail and returns the results as a list, in tracking-detail order.
 */
package unnamed;

import com.bralalin.mobile.orders.fragment.OrderSummaryViewModel;

import core.bralalin.orders.model.TrackingDetail;
import core.bralalin.products.model.ProductActionKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class OrderSummaryMapper implements Function1 {
    public final int selector;
    public final OrderSummaryViewModel model;

    public OrderSummaryMapper(OrderSummaryViewModel orderSummaryViewModel, int i) {
        this.selector = i;
        this.model = orderSummaryViewModel;
    }

    @Override
    public final Object invoke(Object input) {
        int selector = this.selector;
        // The cast runs before the switch, so a non-List input throws ClassCastException whichever
        // selector is set.
        List products = (List) input;
        switch (selector) {
            case 0:
                return ProductActionKt.associateProducts(this.model.getOrder().getDisplayableProducts(), products);
            default:
                Iterable<TrackingDetail> trackingDetails = (Iterable) this.model.getOrder().getTrackingDetails();
                // The list is presized to the iterable's size when it is a collection, and to 10
                // otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackingDetails, 10));
                for (TrackingDetail it : trackingDetails) {
                    arrayList.add(ProductActionKt.associateProducts(it.getTrackingProducts(), products));
                }
                return arrayList;
        }
    }
}
