/*
 * View binding for the cart_update_quantity card: inflate builds the layout, and bind collects the
 * quantity input and the two buttons by id into one holder.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Exposes the card root, the quantity EditText and its minus and plus buttons. Callers parse the
 * text themselves, and it may be empty.
 */
public final class CartUpdateQuantityBinding implements ViewBinding {
    public final EditText editText;
    public final MaterialCardView rootView;
    public final Button minusButton;
    public final Button addButton;

    public CartUpdateQuantityBinding(MaterialCardView materialCardView, EditText editText, Button button, Button button2) {
        this.rootView = materialCardView;
        this.editText = editText;
        this.minusButton = button;
        this.addButton = button2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CartUpdateQuantityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the card itself rather than the parent; the
        // optional addView then attaches it, so the binding always wraps the card.
        View root = inflater.inflate(R.layout.cart_update_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartUpdateQuantityBinding bind(View rootView) {
        // Argument order matters: the constructor takes the minus button before the add button, so
        // swapping these ids would swap the two fields.
        return new CartUpdateQuantityBinding((MaterialCardView) rootView,
                RequiredViews.find(rootView, R.id.quantity_input),
                RequiredViews.find(rootView, R.id.minus_button),
                RequiredViews.find(rootView, R.id.add_button));
    }
}
