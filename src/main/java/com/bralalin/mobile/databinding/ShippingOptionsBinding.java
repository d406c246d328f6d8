/*
 * Binds the shipping options layout to seven views under a LinearLayout root: an image, a title, a
 * text input layout, a button, a RecyclerView and two TextViews. Both inflate overloads end in
 * bind. bind resolves each view by id through RequiredViews.find, in constructor order, and throws
 * with the id's name on the first that is absent.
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

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the shipping options page: the product's image and title, the postal code field and its button, and the list of options.
 */
public final class ShippingOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final TextView titleText;
    /**
     * A TextInputLayout, so the entered text is reached through its getEditText(), and an error
     * can be set on the layout itself.
     */
    public final TextInputLayout addressText;
    public final Button button;
    /**
     * Named listView but typed RecyclerView, so it needs a LayoutManager and an adapter before it
     * shows rows.
     */
    public final RecyclerView listView;
    /**
     * bind looks this view up under the id dfs_discliamer, spelled exactly so; the layout must use
     * that same id.
     */
    public final TextView dfsDiscliamer;
    public final TextView shipDisclaimer;

    public ShippingOptionsBinding(LinearLayout rootView, ImageView image, TextView titleText, TextInputLayout addressText, Button button, RecyclerView listView, TextView dfsDiscliamer, TextView shipDisclaimer) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.addressText = addressText;
        this.button = button;
        this.listView = listView;
        this.dfsDiscliamer = dfsDiscliamer;
        this.shipDisclaimer = shipDisclaimer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShippingOptionsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout parameters until it is
        // added to one.
        return inflate(inflater, null, false);
    }

    public static ShippingOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; a null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.shipping_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShippingOptionsBinding bind(View rootView) {
        // ViewBindings searches only inside rootView, so generic ids such as image, button and
        // list_view are matched within this layout alone.
        return new ShippingOptionsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.image),
                RequiredViews.find(rootView, R.id.title_text),
                RequiredViews.find(rootView, R.id.address_text),
                RequiredViews.find(rootView, R.id.button),
                RequiredViews.find(rootView, R.id.list_view),
                RequiredViews.find(rootView, R.id.dfs_discliamer),
                RequiredViews.find(rootView, R.id.ship_disclaimer));
    }
}
