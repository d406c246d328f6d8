/*
 * Wraps the gift card form's views so checkout code can read the number and PIN fields and react
 * to the scan icon and apply button without lookups. inflate creates the form from its layout, and
 * bind collects the four children by ID under the LinearLayout root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the first checkout's gift card form: the card number and PIN fields, the scan icon and the apply button.
 */
public final class CheckoutAddGiftCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout giftCardNumber;
    public final TextInputLayout pin;
    public final ImageView scanIcon;
    public final Button apply;

    public CheckoutAddGiftCardBinding(LinearLayout rootView, TextInputLayout giftCardNumber, TextInputLayout pin, ImageView scanIcon, Button apply) {
        this.rootView = rootView;
        this.giftCardNumber = giftCardNumber;
        this.pin = pin;
        this.scanIcon = scanIcon;
        this.apply = apply;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: no layout parameters come from a container and
     * nothing is attached.
     */
    public static CheckoutAddGiftCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutAddGiftCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_add_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutAddGiftCardBinding bind(View rootView) {
        // The number and PIN fields share the TextInputLayout type, so their order here must be
        // checked by eye against the constructor. A swap would still compile.
        return new CheckoutAddGiftCardBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.gift_card_number),
                RequiredViews.find(rootView, R.id.pin),
                RequiredViews.find(rootView, R.id.scan_icon),
                RequiredViews.find(rootView, R.id.apply));
    }
}
