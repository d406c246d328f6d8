/*
 * Holds the create button, the empty-list text and the list of the gift_registry_my_registries
 * layout. inflate builds the tree, and bind casts the root to LinearLayout and finds the three
 * views by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of my gift registries: the list of the registries, the text shown when there are none, and the
 * button that creates one.
 */
public final class GiftRegistryMyRegistriesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button createButton;
    public final TextView emptyText;
    public final RecyclerView list;

    public GiftRegistryMyRegistriesBinding(LinearLayout rootView, Button createButton, TextView emptyText, RecyclerView list) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.emptyText = emptyText;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GiftRegistryMyRegistriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. Attaching is done by addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.gift_registry_my_registries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftRegistryMyRegistriesBinding bind(View rootView) {
        // The list is found under the plain id list. The root must be a LinearLayout, or the cast
        // throws ClassCastException.
        return new GiftRegistryMyRegistriesBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.create_button),
                RequiredViews.find(rootView, R.id.empty_text),
                RequiredViews.find(rootView, R.id.list));
    }
}
