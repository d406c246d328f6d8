/*
 * Supplies three values to OrderPickUpListActivity through one no-argument function, chosen by
 * type code. Code 0 gives the inflated pick-up order list binding, code 1 gives the
 * ReadyToPickUpResponse stored under readyToPick in the activity's extras, and any other code
 * gives the guestEmail string from those extras. The binding path inflates the layout without a
 * parent and checks each required child in order before building the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.R;
import com.bralalin.mobile.databinding.PickUpOrderListBinding;
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity;

import core.bralalin.orders.model.ReadyToPickUpResponse;

import kotlin.jvm.functions.Function0;

public final class PickUpOrderListFactory implements Function0 {
    public final int type;
    public final OrderPickUpListActivity activity;

    public PickUpOrderListFactory(OrderPickUpListActivity orderPickUpListActivity, int type) {
        this.type = type;
        this.activity = orderPickUpListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                OrderPickUpListActivity orderPickUpListActivity = this.activity;
                LayoutInflater layoutInflaterFrom = orderPickUpListActivity.getLayoutInflater();
                // The layout is inflated with a null parent and attachToRoot false, so the root is
                // not attached anywhere and its XML layout params are not applied.
                View viewInflate = layoutInflaterFrom.inflate(R.layout.pick_up_order_list, (ViewGroup) null, false);
                // Tracks the id of the view being looked up so a missing one can be reported.
                int missingId = R.id.pick_up_order_get_scan_items_qr_code;
                // The QR code text view is only checked for presence. It is not passed into the
                // binding, which is built from the root, recycler view, checkbox and button.
                if (((TextView) ViewBindings.a(R.id.pick_up_order_get_scan_items_qr_code, viewInflate)) != null) {
                    missingId = R.id.pick_up_order_items;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.a(R.id.pick_up_order_items, viewInflate);
                    if (recyclerView != null) {
                        missingId = R.id.pick_up_order_select_all;
                        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.a(R.id.pick_up_order_select_all, viewInflate);
                        if (materialCheckBox != null) {
                            missingId = R.id.verify_items_go_to_terminal_button;
                            Button button = (Button) ViewBindings.a(R.id.verify_items_go_to_terminal_button, viewInflate);
                            if (button != null) {
                                // Casting the root to RelativeLayout requires the layout's top
                                // element to be a RelativeLayout.
                                return new PickUpOrderListBinding((RelativeLayout) viewInflate, recyclerView, materialCheckBox, button);
                            }
                        }
                    }
                }
                // missingId holds the first id whose lookup failed. For example, if the checkbox
                // is absent, the message names pick_up_order_select_all even though the button was
                // never checked.
                String resourceName = viewInflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                // The value is read under the readyToPick key of the activity's extras and cast to
                // ReadyToPickUpResponse.
                return (ReadyToPickUpResponse) BundleCompat.a(this.activity.getExtras(), "readyToPick", ReadyToPickUpResponse.class);
            default:
                // Bundle.getString returns null when guestEmail is absent, so callers must handle
                // a null email.
                return this.activity.getExtras().getString("guestEmail");
        }
    }
}
