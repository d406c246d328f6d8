/*
 * Binds the pick_up_order_list layout. inflate builds the LinearLayout root and passes it to bind,
 * which finds the switch, the list and the button by id. They are stored in final fields that do
 * not change afterwards.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the list of orders ready for pickup: the switch that keeps to one store, the orders grouped
 * by store and the button that goes on.
 */
public final class PickUpOrderListBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * storeToggle is a SwitchCompat, so its checked state is read and set through the standard
     * CompoundButton methods.
     */
    public final SwitchCompat storeToggle;
    public final RecyclerView pickUpOrdersRv;
    public final Button nextButton;

    public PickUpOrderListBinding(LinearLayout rootView, SwitchCompat storeToggle, RecyclerView pickUpOrdersRv, Button nextButton) {
        this.rootView = rootView;
        this.storeToggle = storeToggle;
        this.pickUpOrdersRv = pickUpOrdersRv;
        this.nextButton = nextButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickUpOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickUpOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent given here only supplies layout parameters. attachToParent true requires a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.pick_up_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickUpOrderListBinding bind(View rootView) {
        // The cast requires a LinearLayout root, and the ids are looked up in the order the
        // constructor expects them.
        return new PickUpOrderListBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.storeToggle),
                RequiredViews.find(rootView, R.id.pickUpOrdersRv),
                RequiredViews.find(rootView, R.id.nextButton));
    }
}
