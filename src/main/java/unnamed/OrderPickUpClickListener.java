/*
 * Routes clicks on the order pick-up barcode screen to one of six actions chosen by action. The
 * actions dial the store's pick-up number, open its maps link, request store maps, go back, ask
 * for location permission, or open the parked screen. Four branches read the current StoreDetails
 * from the activity's view model. The call and map branches do nothing when that value or the
 * field they need is null.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity;
import com.bralalin.mobile.orderpickup.OrderPickUpParked;
import com.melverix.ContextUtilsKt;
import com.melverix.RequestServiceKt;

import core.bralalin.orders.model.PickUpVehicle;
import core.bralalin.store.model.StoreDetails;
import core.bralalin.storemapping.StoreMapService;
import core.utils.RequestUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Click listener for OrderPickUpBarcodeActivity; the action selects which button was handled. */
public final class OrderPickUpClickListener implements View.OnClickListener {
    public final OrderPickUpBarcodeActivity activity;
    /**
     * Values 0 to 4 pick a fixed branch, and every other value opens the parked screen.
     */
    public final int action;

    public OrderPickUpClickListener(OrderPickUpBarcodeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // call order pickup store
                StoreDetails storeDetailCall = (StoreDetails) activity.getViewModel().getStoreDetails().getValue();

                // A null store value, or a null phone number, leaves this click without effect.
                if (storeDetailCall != null) {
                    String mapNumber = storeDetailCall.getOrderPickUpPhoneNumber();
                    if (mapNumber != null) {
                        ContextUtilsKt.dialPhoneNumber(activity, mapNumber);
                    }
                }
                break;
            case 1:
                // map click
                StoreDetails storeDetailsResponse =
                        (StoreDetails) activity.getViewModel().getStoreDetails().getValue();

                if (storeDetailsResponse != null) {
                    String mapUrl = storeDetailsResponse.getMapsUrl();
                    if (mapUrl != null) {
                        // The maps URL is opened with a generic ACTION_VIEW intent, so the system
                        // picks an app that handles that URI.
                        Uri addressUri = Uri.parse(mapUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, addressUri);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 2:
                // store map click listener
                StoreDetails storeDetails = (StoreDetails) activity.getViewModel().getStoreDetails().getValue();
                // Unlike the first two branches, a missing StoreDetails does not stop the request;
                // a null store number is passed into GetSVGStoreMaps.
                String storeNumber = storeDetails != null ? storeDetails.getStoreNumber() : null;
                StoreMapService.GetSVGStoreMaps storeMapService = new StoreMapService.GetSVGStoreMaps(storeNumber);
                // The request is wrapped in a one-item list, and its result goes to
                // OrderPickUpMapCallback in mode 2, bound to this activity.
                RequestServiceKt.sendRequestDefault(RequestUtilsKt.toList(storeMapService), new OrderPickUpMapCallback(activity, 2));
                break;
            case 3:
                // back
                activity.onBackPressed();
                break;
            case 4:
                // location
                Lifecycle lifecycle = activity.getLifecycle();
                // Permission is requested only when the state read from the registry's d field is
                // at least CREATED. The activity's lifecycle must be a LifecycleRegistry, or this
                // cast throws.
                if (((LifecycleRegistry) lifecycle).d.isAtLeast(Lifecycle.State.CREATED)) {
                    // Coarse and fine location are requested together in one launch, with null as
                    // the second argument.
                    activity.permissionLauncher.a(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null);
                }
                break;
            default:
                // parked
                PickUpVehicle vehicle =
                        (PickUpVehicle) BundleCompat.a(activity.getExtras(), "savedVehicle", PickUpVehicle.class);
                // The bundle carries the pick-up session, the current store details (which may be
                // null) and the chosen vehicle.
                Bundle bundle = BundleKt.bundleOf(
                        new Pair[] {
                            TuplesKt.to("pickUpSession", activity.getViewModel().getPickUpSession()),
                            TuplesKt.to("storeDetails", activity.getViewModel().getStoreDetails().getValue()),
                            TuplesKt.to(
                                    "savedVehicle",
                                    vehicle == null
                                            ? activity.getViewModel()
                                                    .getPickUpSession()
                                                    .getSavedVehicle()
                                            : vehicle)
                        });
                activity.startPresenter(OrderPickUpParked.class, bundle);
                break;
        }
    }
}
