/*
 * Inflates or wraps the specifications sheet layout and exposes its table.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the specifications sheet: the table its rows are added to. getRoot returns the outer LinearLayout.
 */
public final class ProductSpecsSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TableLayout table;

    public ProductSpecsSheetBinding(LinearLayout rootView, TableLayout table) {
        this.rootView = rootView;
        this.table = table;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductSpecsSheetBinding inflate(LayoutInflater inflater) {
        // The view is created with no parent, so it is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ProductSpecsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the inflated layout itself, which
        // bind() needs, and attaching is then done by hand. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.product_specs_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductSpecsSheetBinding bind(View rootView) {
        // The view passed in is cast to LinearLayout, so binding any other root type throws
        // ClassCastException.
        return new ProductSpecsSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.table));
    }
}
