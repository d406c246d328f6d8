/*
 * Abstract binding for the shape measurement screen. It holds the inputs for length, width,
 * height, depth, thickness and quantity, together with their labels and rows, two buttons, an
 * image button, a shape spinner and the view model. The implementation subclass assigns viewModel
 * in setViewModel and drives the views, while inflate and bind resolve the layout through
 * DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.productcalculator.ProductCalculatorShapeViewModel;

public abstract class ProductCalculatorShapeViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextInputLayout depthLayout;
    public final Button firstButton;
    public final TextInputLayout heightLayout;
    public final TextView secondMeasurementMajorLabel;
    public final ImageButton imageButton;
    public final TextInputLayout lengthLayout;
    public final TextView lengthLabel;
    public final NestedScrollView scrollView;
    public final Button secondButton;
    public final TableRow rowOne;
    public final TableRow rowTwo;

    public final TextInputLayout thicknessLayout;
    public final TextView thirdMeasurementMajorLabel;
    public final TextInputLayout quantityLayout;
    public final TextInputLayout widthLayout;
    public final Spinner shapes;
    /**
     * This constructor does not set it, so it stays null until the subclass's setViewModel assigns
     * it.
     */
    public ProductCalculatorShapeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass the
     * views in exactly this order; neighbours of the same type, such as the TextInputLayouts,
     * would be swapped silently instead of failing.
     */
    public ProductCalculatorShapeViewBinding(DataBindingComponent dataBindingComponent, View view, TextInputLayout lengthLayout, TextView lengthLabel, TextInputLayout widthLayout, NestedScrollView scrollView, TableRow rowOne, TextInputLayout heightLayout, TextView secondMeasurementMajorLabel, TextInputLayout depthLayout, Button firstButton, ImageButton imageButton, Button secondButton, Spinner shapes, TableRow rowTwo, TextInputLayout thicknessLayout, TextView thirdMeasurementMajorLabel, TextInputLayout quantityLayout) {
        // Reserves seven observed local field slots, so the implementation can register up to
        // seven observables by local field id.
        super(view, dataBindingComponent, 7);
        this.lengthLayout = lengthLayout;
        this.lengthLabel = lengthLabel;
        this.widthLayout = widthLayout;
        this.scrollView = scrollView;
        this.rowOne = rowOne;
        this.heightLayout = heightLayout;
        this.secondMeasurementMajorLabel = secondMeasurementMajorLabel;
        this.depthLayout = depthLayout;
        this.firstButton = firstButton;
        this.imageButton = imageButton;
        this.secondButton = secondButton;
        this.shapes = shapes;
        this.rowTwo = rowTwo;
        this.thicknessLayout = thicknessLayout;
        this.thirdMeasurementMajorLabel = thirdMeasurementMajorLabel;
        this.quantityLayout = quantityLayout;
    }

    public abstract void setViewModel(ProductCalculatorShapeViewModel viewModel);

    public static ProductCalculatorShapeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout parameters and the view is
        // not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_shape_view, parent, attachToParent);
    }

    public static ProductCalculatorShapeViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root element's layout parameters from the layout file are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_shape_view, null, false);
    }

    public static ProductCalculatorShapeViewBinding bind(View view) {
        // The view must already be inflated from the shape layout, or no matching binding is
        // produced.
        return DataBindingUtil.bind(view, R.layout.product_calculator_shape_view);
    }
}
