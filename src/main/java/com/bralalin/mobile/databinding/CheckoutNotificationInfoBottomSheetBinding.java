package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the sheet for the order's notifications: email and phone fields, the text opt-in switch and its status, terms and opt-out.
 */
public final class CheckoutNotificationInfoBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout email;
    public final TextInputLayout phoneNumber;
    public final TextView textMessageRequired;
    public final SwitchMaterial textSwitch;
    public final LinearLayout optOutLayout;
    public final TextView textStatus;
    public final Button textOptOut;
    public final TextView smsTerms;
    public final Button saveButton;

    public CheckoutNotificationInfoBottomSheetBinding(LinearLayout rootView, TextInputLayout email, TextInputLayout phoneNumber, TextView textMessageRequired, SwitchMaterial textSwitch, LinearLayout optOutLayout, TextView textStatus, Button textOptOut, TextView smsTerms, Button saveButton) {
        this.rootView = rootView;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.textMessageRequired = textMessageRequired;
        this.textSwitch = textSwitch;
        this.optOutLayout = optOutLayout;
        this.textStatus = textStatus;
        this.textOptOut = textOptOut;
        this.smsTerms = smsTerms;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutNotificationInfoBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutNotificationInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_notification_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutNotificationInfoBottomSheetBinding bind(View rootView) {
        return new CheckoutNotificationInfoBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.email),
                RequiredViews.find(rootView, R.id.phone_number),
                RequiredViews.find(rootView, R.id.text_message_required),
                RequiredViews.find(rootView, R.id.text_switch),
                RequiredViews.find(rootView, R.id.opt_out_layout),
                RequiredViews.find(rootView, R.id.text_status),
                RequiredViews.find(rootView, R.id.text_opt_out),
                RequiredViews.find(rootView, R.id.sms_terms),
                RequiredViews.find(rootView, R.id.save_button));
    }
}
