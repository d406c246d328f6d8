package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the scroll view. Only that view is kept as a field.
 */
public final class SelectTaxIdBinding implements ViewBinding {

    public final NestedScrollView scrollView;

    public SelectTaxIdBinding(NestedScrollView scrollView, RecyclerView list) {
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
