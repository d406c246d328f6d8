/*
 * Plain view binding for the select_tax_id layout. inflate builds the view tree and passes the
 * root to bind, which casts it to NestedScrollView and finds the list by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bralalin.mobile.R;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the scroll view, with the list of tax ids.
 */
public final class SelectTaxIdBinding implements ViewBinding {

    public final NestedScrollView scrollView;

    public final RecyclerView list;

    public SelectTaxIdBinding(NestedScrollView scrollView, RecyclerView list) {
        this.scrollView = scrollView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }

  public static SelectTaxIdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it by hand when
    // attachToParent is true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.select_tax_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectTaxIdBinding bind(View rootView) {
    // The root must be a NestedScrollView, or the cast throws ClassCastException.
    return new SelectTaxIdBinding((NestedScrollView) rootView,
        RequiredViews.find(rootView, R.id.list));
  }
}
