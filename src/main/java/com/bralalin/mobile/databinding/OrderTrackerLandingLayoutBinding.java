/*
 * Holds typed references to the six children of an order tracker screen whose LinearLayout root
 * must already exist. There is no inflate here, so the caller inflates the layout and passes its
 * root to bind, which looks up each child by id and gives them to the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the order tracker's search: the order number and its e-mail or phone number, the search and
 * barcode buttons, and the orders looked up before under their title.
 */
public final class OrderTrackerLandingLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout orderNumberEditText;
    public final TextInputLayout verificationEditText;
    public final Button searchBar;
    public final ImageButton searchBarBarcodeButton;
    public final TextView historyTitle;
    public final RecyclerView orderHistoryRv;

    /**
     * The two TextInputLayouts come first, order number then verification. bind must keep that
     * order, because a swap compiles but crosses the fields.
     */
    public OrderTrackerLandingLayoutBinding(LinearLayout rootView, TextInputLayout orderNumberEditText, TextInputLayout verificationEditText, Button searchBar, ImageButton searchBarBarcodeButton, TextView historyTitle, RecyclerView orderHistoryRv) {
        this.rootView = rootView;
        this.orderNumberEditText = orderNumberEditText;
        this.verificationEditText = verificationEditText;
        this.searchBar = searchBar;
        this.searchBarBarcodeButton = searchBarBarcodeButton;
        this.historyTitle = historyTitle;
        this.orderHistoryRv = orderHistoryRv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderTrackerLandingLayoutBinding bind(View rootView) {
        // The ids are camelCase because R.id names follow the ids written in the layout. The root
        // must be a LinearLayout, or the cast throws ClassCastException.
        return new OrderTrackerLandingLayoutBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.orderNumberEditText),
                RequiredViews.find(rootView, R.id.verificationEditText),
                RequiredViews.find(rootView, R.id.searchBar),
                RequiredViews.find(rootView, R.id.searchBarBarcodeButton),
                RequiredViews.find(rootView, R.id.historyTitle),
                RequiredViews.find(rootView, R.id.orderHistoryRv));
    }
}
