package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Exposes the card root and the quantity EditText. Callers parse its text themselves, and it may
 * be empty.
 */
public final class CartUpdateQuantityBinding implements ViewBinding {
    public final EditText quantityInput;
    public final MaterialCardView rootView;

    public CartUpdateQuantityBinding(MaterialCardView materialCardView, EditText editText, Button button, Button button2) {
        this.rootView = materialCardView;
        this.quantityInput = editText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
