package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose getRoot always returns the LinearLayout passed to the constructor.
 */
public final class ProductSpecsSheetBinding implements ViewBinding {
    public final LinearLayout root;

    public ProductSpecsSheetBinding(LinearLayout linearLayout, TableLayout tableLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
