/*
 * Binds one variations_list_item row that has a FrameLayout root. inflate parses the row detached
 * and adds it to the parent only on request. bind then finds the image, name and sel_mark views by
 * id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one variation row: the variation's image, its name and the mark of the selected one.
 */
public final class VariationsListItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView image;
    public final TextView name;
    public final ImageView selMark;

    public VariationsListItemBinding(FrameLayout rootView, ImageView image, TextView name, ImageView selMark) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.selMark = selMark;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VariationsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as the row for the FrameLayout cast in bind. Adding the
        // row to the parent afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.variations_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VariationsListItemBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout. The
        // lookups run image, then name, then sel_mark.
        return new VariationsListItemBinding((FrameLayout) rootView, RequiredViews.find(rootView, R.id.image),
                RequiredViews.find(rootView, R.id.name), RequiredViews.find(rootView, R.id.sel_mark));
    }
}
