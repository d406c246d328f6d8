/*
 * Abstract binding for the space selection screen, holding an add button, an empty-state label, a
 * RecyclerView and the items to show. The static inflate and bind methods resolve the layout
 * through DataBindingUtil, which returns the layout's implementation subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public abstract class ProductCalculatorSelectSpaceViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FloatingActionButton addButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    /**
     * Written through setItems in the implementation, which also sets a dirty bit and schedules a
     * rebind.
     */
    public List items;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProductCalculatorSelectSpaceViewBinding(DataBindingComponent dataBindingComponent, View view, FloatingActionButton addButton, TextView emptyView, RecyclerView recyclerView) {
        super(view, dataBindingComponent, 0);
        this.addButton = addButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    public abstract void setItems(List items);

    public static ProductCalculatorSelectSpaceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout parameters and the view is
        // not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_select_space_view, parent, attachToParent);
    }

    public static ProductCalculatorSelectSpaceViewBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root element's layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_select_space_view, null, false);
    }

    public static ProductCalculatorSelectSpaceViewBinding bind(View view) {
        // The view must already be inflated from this same layout.
        return DataBindingUtil.bind(view, R.layout.product_calculator_select_space_view);
    }
}
