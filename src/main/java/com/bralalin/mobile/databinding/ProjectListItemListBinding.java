/*
 * Wraps a LinearLayout as a view binding, and getRoot returns the layout given as the
 * constructor's first argument.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProjectListItemListBinding implements ViewBinding {
    public final LinearLayout root;

    public ProjectListItemListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
