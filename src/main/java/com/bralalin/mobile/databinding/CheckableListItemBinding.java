/*
 * Binds the checkable_list_item layout, whose whole content is one MaterialCheckBox.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.bralalin.mobile.R;

/**
 * The root view is itself the checkbox (id checkbox), so rootView and checkbox are the same view.
 */
public final class CheckableListItemBinding implements ViewBinding {
    public final MaterialCheckBox rootView;
    public final MaterialCheckBox checkbox;

    public CheckableListItemBinding(MaterialCheckBox materialCheckBox, MaterialCheckBox materialCheckBox2) {
        this.rootView = materialCheckBox;
        this.checkbox = materialCheckBox2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CheckableListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives the checkbox itself, then added to the
        // parent only when asked.
        View root = inflater.inflate(R.layout.checkable_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableListItemBinding bind(View rootView) {
        // No id lookup is made; the root is cast directly, so a root that is not a
        // MaterialCheckBox throws ClassCastException.
        MaterialCheckBox checkbox = (MaterialCheckBox) rootView;
        return new CheckableListItemBinding(checkbox, checkbox);
    }
}
