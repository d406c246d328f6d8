/*
 * Collects the views of the address screen into one object, including a nested binding for the
 * shared address form. inflate creates the view tree and passes its root to bind, which looks up
 * each child by id and builds the nested form binding from the view with the
 * account_address_address id rather than from the root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of the address add and edit screen: the address form, the row and switch that make the address the preferred one, and the save button.
 */
public final class ActivityAccountAddressBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * A binding of its own, so the form's fields are reached through it and not directly from this
     * class.
     */
    public final AddressFormBinding addressForm;
    public final LinearLayout makeDefaultAddress;
    public final SwitchMaterial defaultSwitch;
    public final Button saveButton;

    public ActivityAccountAddressBinding(ScrollView rootView, AddressFormBinding addressForm, LinearLayout makeDefaultAddress, SwitchMaterial defaultSwitch, Button saveButton) {
        this.rootView = rootView;
        this.addressForm = addressForm;
        this.makeDefaultAddress = makeDefaultAddress;
        this.defaultSwitch = defaultSwitch;
        this.saveButton = saveButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is built without a container's layout parameters.
     */
    public static ActivityAccountAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountAddressBinding bind(View rootView) {
        // The root must be a ScrollView, or this cast throws ClassCastException before any child
        // is looked up, since it is the first argument evaluated.
        return new ActivityAccountAddressBinding((ScrollView) rootView,
                AddressFormBinding.bind(RequiredViews.find(rootView, R.id.account_address_address)),
                RequiredViews.find(rootView, R.id.make_default_address),
                RequiredViews.find(rootView, R.id.default_switch),
                RequiredViews.find(rootView, R.id.save));
    }
}
