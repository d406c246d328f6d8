/*
 * Binds the move item layout. bind() fetches the radio group and the list by id from the given
 * root, and the constructor stores them together with the root.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * Keeps the root LinearLayout, the RadioGroup and the list of the lists. getRoot returns the root, never the radio
 * group.
 */
public final class ProjectListMoveItemBinding implements ViewBinding {
    public final RadioGroup radioGroup;
    public final RecyclerView projectListRecyclerview;
    public final LinearLayout root;

    public ProjectListMoveItemBinding(LinearLayout linearLayout, RadioGroup radioGroup, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.radioGroup = radioGroup;
        this.projectListRecyclerview = recyclerView;
    }

    public static ProjectListMoveItemBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The two child
        // lookups use RequiredViews.find.
        return new ProjectListMoveItemBinding((LinearLayout) view, RequiredViews.find(view, R.id.radio_group), RequiredViews.find(view, R.id.project_list_recyclerview));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
