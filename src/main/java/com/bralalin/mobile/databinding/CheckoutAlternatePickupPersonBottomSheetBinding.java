/*
 * Wraps the alternate pickup person sheet so its code can show the help text, read the name and
 * email fields, and handle the save and remove buttons through final fields. Either inflate
 * overload builds the tree and calls bind. bind finds the five children by ID under the
 * LinearLayout root and passes them to the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the sheet that names another person to pick up the order: the help text, the name and email fields, the save and remove buttons.
 */
public final class CheckoutAlternatePickupPersonBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView info;
    public final TextInputLayout name;
    public final TextInputLayout email;
    public final Button saveButton;
    public final Button removeButton;

    public CheckoutAlternatePickupPersonBottomSheetBinding(LinearLayout rootView, TextView info, TextInputLayout name, TextInputLayout email, Button saveButton, Button removeButton) {
        this.rootView = rootView;
        this.info = info;
        this.name = name;
        this.email = email;
        this.saveButton = saveButton;
        this.removeButton = removeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so nothing is attached and the caller places the root itself.
     */
    public static CheckoutAlternatePickupPersonBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutAlternatePickupPersonBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_alternate_pickup_person_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutAlternatePickupPersonBottomSheetBinding bind(View rootView) {
        // The name and email fields are both TextInputLayouts, and the save and remove buttons are
        // both Buttons. An order slip between either pair would compile and bind the wrong view.
        return new CheckoutAlternatePickupPersonBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.info),
                RequiredViews.find(rootView, R.id.name),
                RequiredViews.find(rootView, R.id.email),
                RequiredViews.find(rootView, R.id.save_button),
                RequiredViews.find(rootView, R.id.remove_button));
    }
}
