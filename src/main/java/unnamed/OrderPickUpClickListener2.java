/*
 * Click listener for the order pick-up confirmation screen with two actions on the store held in
 * the view model. Kind 0 passes the store's pick-up phone number with the activity to
 * ContextUtilsKt.b, and any other kind opens the store's maps URL. Both read the current
 * StoreDetails value fresh on each click, so they act on whatever store is loaded at that moment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;
import com.melverix.ContextUtilsKt;

import core.bralalin.store.model.StoreDetails;

public final class OrderPickUpClickListener2 implements View.OnClickListener {
    public final OrderPickUpConfirmationActivity activity;
    public final int kind;

    public OrderPickUpClickListener2(OrderPickUpConfirmationActivity orderPickUpConfirmationActivity, int i) {
        this.kind = i;
        this.activity = orderPickUpConfirmationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        OrderPickUpConfirmationActivity orderPickUpConfirmationActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OrderPickUpConfirmationActivity.defaultCode;
                // The view model is fetched from the activity's provider on each click; when no
                // store details have loaded, the value is null and the click does nothing.
                StoreDetails storeDetails = (StoreDetails) ((OrderPickUpViewModel) orderPickUpConfirmationActivity.getViewModelProvider().a(OrderPickUpViewModel.class)).getStoreDetails().getValue();
                if (storeDetails != null) {
                    String orderPickUpPhoneNumber = storeDetails.getOrderPickUpPhoneNumber();
                    // A store with no pick-up phone number also makes the click a no-op.
                    if (orderPickUpPhoneNumber != null) {
                        ContextUtilsKt.b(orderPickUpConfirmationActivity, orderPickUpPhoneNumber);
                    }
                }
                return;
            default:
                int i3 = OrderPickUpConfirmationActivity.defaultCode;
                StoreDetails storeDetails2 = (StoreDetails) ((OrderPickUpViewModel) orderPickUpConfirmationActivity.getViewModelProvider().a(OrderPickUpViewModel.class)).getStoreDetails().getValue();
                if (storeDetails2 != null) {
                    String mapsUrl = storeDetails2.getMapsUrl();
                    if (mapsUrl != null) {
                        Uri parse = Uri.parse(mapsUrl);
                        // The URL is parsed into a Uri and sent as a generic VIEW intent, so the
                        // system chooses the app that handles it; a null URL skips this step.
                        orderPickUpConfirmationActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    }
                }
                return;
        }
    }
}
