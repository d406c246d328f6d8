/*
 * Collects the fourteen views of a cart group into final fields, so calling code can reach the
 * header, details, delivery entry and the two lists without lookups. inflate creates the group
 * from its layout, optionally adds it to the parent, and calls bind. bind finds the thirteen
 * children by ID and passes them, with the cast root, to the private constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of one cart group: its header (icon, title, arrow), the delivery address or zip code entry, the
 * group's text, the strip of line images shown while collapsed and the lines shown while expanded.
 */
public final class CartGroupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView groupIcon;
    public final TextView title;
    public final ImageView expandArrow;
    public final LinearLayout detailsLayout;
    public final TextView headerText;
    public final LinearLayout deliveryLayout;
    public final TextInputLayout addressEntry;
    public final MaterialAutoCompleteTextView addressAutoComplete;
    public final Button useLocationButton;
    public final ImageView clearAddressButton;
    public final RecyclerView cartPreviewImages;
    public final RecyclerView cartLines;

    /**
     * Private, so the only way to get an instance is through bind, and so through inflate.
     */
    private CartGroupBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView groupIcon, TextView title, ImageView expandArrow, LinearLayout detailsLayout, TextView headerText, LinearLayout deliveryLayout, TextInputLayout addressEntry, MaterialAutoCompleteTextView addressAutoComplete, Button useLocationButton, ImageView clearAddressButton, RecyclerView cartPreviewImages, RecyclerView cartLines) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.groupIcon = groupIcon;
        this.title = title;
        this.expandArrow = expandArrow;
        this.detailsLayout = detailsLayout;
        this.headerText = headerText;
        this.deliveryLayout = deliveryLayout;
        this.addressEntry = addressEntry;
        this.addressAutoComplete = addressAutoComplete;
        this.useLocationButton = useLocationButton;
        this.clearAddressButton = clearAddressButton;
        this.cartPreviewImages = cartPreviewImages;
        this.cartLines = cartLines;
    }

    /**
     * Returns the LinearLayout type so callers get the root without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent with attach set to false so parent's layout parameters are applied;
     * addView then attaches when asked. parent must be non-null when attachToParent is true.
     */
    public static CartGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartGroupBinding bind(View rootView) {
        // The order of these thirteen lookups must match the constructor's parameters one for one.
        // Several share a type: three LinearLayouts, three ImageViews, two TextViews and two
        // RecyclerViews. A swap among them would compile and bind the wrong view.
        return new CartGroupBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.header_layout),
                RequiredViews.find(rootView, R.id.group_icon),
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.expand_arrow),
                RequiredViews.find(rootView, R.id.details_layout),
                RequiredViews.find(rootView, R.id.header_text),
                RequiredViews.find(rootView, R.id.delivery_layout),
                RequiredViews.find(rootView, R.id.address_entry),
                RequiredViews.find(rootView, R.id.address_auto_complete),
                RequiredViews.find(rootView, R.id.use_location_button),
                RequiredViews.find(rootView, R.id.clear_address_button),
                RequiredViews.find(rootView, R.id.cart_preview_images),
                RequiredViews.find(rootView, R.id.cart_lines));
    }
}
