/*
 * Collects the address form's ten views, the root included, into final fields. Checkout code can
 * then read the contact fields, drive the address search and respond to the edit, preferred and
 * save controls. inflate creates the form from its layout, and bind looks up the nine children by
 * ID and passes them, with the cast root, to the constructor in order.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the address form of the second checkout: names, business, phone, the address search and its edit button, the preferred mark and save.
 */
public final class CheckoutAutoFillAddressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout firstName;
    public final TextInputLayout lastName;
    public final TextInputLayout businessName;
    public final TextInputLayout phoneNumber;
    /**
     * addressEntry and addressAutoComplete are found by separate IDs, so each is its own reference
     * even if one sits inside the other in the layout.
     */
    public final TextInputLayout addressEntry;
    public final MaterialAutoCompleteTextView addressAutoComplete;
    public final Button editAddressButton;
    public final CheckBox preferredAddress;
    public final Button saveButton;

    public CheckoutAutoFillAddressBinding(LinearLayout rootView, TextInputLayout firstName, TextInputLayout lastName, TextInputLayout businessName, TextInputLayout phoneNumber, TextInputLayout addressEntry, MaterialAutoCompleteTextView addressAutoComplete, Button editAddressButton, CheckBox preferredAddress, Button saveButton) {
        this.rootView = rootView;
        this.firstName = firstName;
        this.lastName = lastName;
        this.businessName = businessName;
        this.phoneNumber = phoneNumber;
        this.addressEntry = addressEntry;
        this.addressAutoComplete = addressAutoComplete;
        this.editAddressButton = editAddressButton;
        this.preferredAddress = preferredAddress;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static CheckoutAutoFillAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated with attach set to false so the parent only supplies layout parameters. addView
     * then attaches on request, which needs a non-null parent.
     */
    public static CheckoutAutoFillAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_auto_fill_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutAutoFillAddressBinding bind(View rootView) {
        // Five TextInputLayouts in a row (first name, last name, business, phone, address) share
        // one type, so their order must match the constructor exactly. A swap would still compile.
        return new CheckoutAutoFillAddressBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.first_name),
                RequiredViews.find(rootView, R.id.last_name),
                RequiredViews.find(rootView, R.id.business_name),
                RequiredViews.find(rootView, R.id.phone_number),
                RequiredViews.find(rootView, R.id.address_entry),
                RequiredViews.find(rootView, R.id.address_auto_complete),
                RequiredViews.find(rootView, R.id.edit_address_button),
                RequiredViews.find(rootView, R.id.preferred_address),
                RequiredViews.find(rootView, R.id.save_button));
    }
}
