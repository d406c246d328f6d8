/*
 * Caches the views of one custom_cut_count_cell row. inflate builds the row from the layout and
 * optionally adds it to a parent, and bind casts the root to LinearLayout and looks up its three
 * texts and four buttons by id. There is no one-argument inflate, so callers always pass a parent
 * (or null) and the attach flag.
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

/**
 * View binding of one cut in the cart on the custom cut page: its length, price and count, and the buttons
 * that change or remove it.
 */
public final class CustomCutCountCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView itemLengthText;
    public final TextView priceText;
    public final TextView countView;
    public final Button minusButton;
    public final Button quantityButton;
    public final Button plusButton;
    public final Button deleteButton;

    public CustomCutCountCellBinding(LinearLayout rootView, TextView itemLengthText, TextView priceText, TextView countView, Button minusButton, Button quantityButton, Button plusButton, Button deleteButton) {
        this.rootView = rootView;
        this.itemLengthText = itemLengthText;
        this.priceText = priceText;
        this.countView = countView;
        this.minusButton = minusButton;
        this.quantityButton = quantityButton;
        this.plusButton = plusButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomCutCountCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false for the inflater so the row is not added twice. When attaching
        // is wanted, addView below does it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.custom_cut_count_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomCutCountCellBinding bind(View rootView) {
        // The seven lookups must stay in the constructor's parameter order. The four Button
        // arguments would accept each other's views without a compile error.
        return new CustomCutCountCellBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.item_length_text),
                RequiredViews.find(rootView, R.id.price_text),
                RequiredViews.find(rootView, R.id.count_view),
                RequiredViews.find(rootView, R.id.minus_button),
                RequiredViews.find(rootView, R.id.quantity_button),
                RequiredViews.find(rootView, R.id.plus_button),
                RequiredViews.find(rootView, R.id.delete_button));
    }
}
