/*
 * Gives the gift card sheet typed access to its LinearLayout root, the card number and PIN fields,
 * and the scan and submit buttons. The one-argument inflate forwards with no parent, and the
 * three-argument one inflates and optionally attaches. Both hand the root to bind for the ID
 * lookups.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the sheet that adds a gift card to the second checkout: the card number and PIN fields, the scan and submit buttons.
 */
public final class CheckoutAddGiftCardBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout giftCardNumber;
    public final TextInputLayout pin;
    public final Button scanCardButton;
    public final Button submitButton;

    public CheckoutAddGiftCardBottomSheetBinding(LinearLayout rootView, TextInputLayout giftCardNumber, TextInputLayout pin, Button scanCardButton, Button submitButton) {
        this.rootView = rootView;
        this.giftCardNumber = giftCardNumber;
        this.pin = pin;
        this.scanCardButton = scanCardButton;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutAddGiftCardBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added with addView when attachToParent is true, which
     * needs a non-null parent.
     */
    public static CheckoutAddGiftCardBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_add_gift_card_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutAddGiftCardBottomSheetBinding bind(View rootView) {
        // Both pairs of arguments share a type (two TextInputLayouts, two Buttons), so each must
        // stay in the constructor's order. Otherwise the fields would point at the wrong views.
        return new CheckoutAddGiftCardBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.gift_card_number),
                RequiredViews.find(rootView, R.id.pin),
                RequiredViews.find(rootView, R.id.scan_card_button),
                RequiredViews.find(rootView, R.id.submit_button));
    }
}
