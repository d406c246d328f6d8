package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root LinearLayout and the RadioGroup. getRoot returns the root, never the radio group.
 */
public final class ProjectListMoveItemBinding implements ViewBinding {
    public final RadioGroup radioGroup;
    public final LinearLayout root;

    public ProjectListMoveItemBinding(LinearLayout linearLayout, RadioGroup radioGroup, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.radioGroup = radioGroup;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
