/*
 * Acts on a choice from a dialog whose entries are the vehicles in order, then one entry past them
 * for no vehicle, then one more for the saved vehicles screen. Choosing a vehicle or no vehicle
 * sets it on the activity and sends the on-my-way request for the view model's preselected entry
 * and stores. The last entry opens SavedVehiclesFragment instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bralalin.mobile.orderpickup.OrderPickUpListActivity;
import com.bralalin.mobile.orderpickup.SavedVehiclesFragment;

import core.bralalin.orders.model.PickUpVehicle;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

// Handles the choice in the pick-up vehicle dialog: one of the vehicles, no
// vehicle, or opening the saved vehicles screen.

public final class VehiclePickerDialogListener
        implements DialogInterface.OnClickListener {
    public final PickUpVehicle[] vehicles;
    public final OrderPickUpListActivity activity;

    public VehiclePickerDialogListener(PickUpVehicle[] vehicles,
                                 OrderPickUpListActivity activity) {
        this.vehicles = vehicles;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PickUpVehicle[] vehicles = this.vehicles;
        int length = vehicles.length;
        OrderPickUpListActivity activity = this.activity;
        // With three vehicles, which 0 to 2 picks a vehicle, 3 clears it, 4 opens the saved list,
        // and any larger index does nothing.
        if (which < length) {
            activity.setVehicle(vehicles[which]);
            // The stores are copied into a new ArrayList before the request is sent.
            ArrayList orders = new ArrayList(activity.getPickupViewModel().getPreselectedStores());
            activity.requestOnMyWay(activity.getPickupViewModel().getPreselected(), orders);
            return;
        }
        if (which == vehicles.length) {
            activity.setVehicle(null);
            ArrayList orders = new ArrayList(activity.getPickupViewModel().getPreselectedStores());
            activity.requestOnMyWay(activity.getPickupViewModel().getPreselected(), orders);
            return;
        }
        if (which == vehicles.length + 1) {
            SavedVehiclesFragment fragment = new SavedVehiclesFragment();
            // The fragment gets a copy of the activity's extras plus the vehicles as an ArrayList
            // under "vehicleList".
            Bundle args = new Bundle(activity.getExtras());
            args.putParcelableArrayList("vehicleList", (ArrayList) ArraysKt.toCollection(vehicles, new ArrayList<>()));
            fragment.setArguments(args);
            activity.show(fragment);
        }
    }
}
