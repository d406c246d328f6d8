/*
 * Builds order-confirmation LiveData for an OrderConfirmationViewModel. Kind 0 returns a
 * RequestedLiveData for a GetOrderConfirmation request. Any other kind returns a LiveData mapped
 * from the view model's response data.
 */
package unnamed;

import androidx.lifecycle.Transformations;

import com.bralalin.mobile.checkout.OrderConfirmationViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.checkout.OrderConfirmationService;

import kotlin.jvm.functions.Function0;

public final class OrderConfirmationLiveDataFactory implements Function0 {
    public final int kind;
    public final OrderConfirmationViewModel viewModel;

    public OrderConfirmationLiveDataFactory(OrderConfirmationViewModel viewModel, int index) {
        this.kind = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new RequestedLiveData(new OrderConfirmationService.GetOrderConfirmation(), this.viewModel, null);
            default:
                // Transformations.map returns a new LiveData on each invoke. The cast throws
                // ClassCastException if getResponseData returns something that is not a LiveData.
                return Transformations.map((androidx.lifecycle.LiveData) this.viewModel.getResponseData(), new MultiLambdaRouter(18));
        }
    }
}
