/*
 * Abstract base binding for the space screen layout. It holds the layout's views, two divider
 * bindings, and space and viewModel variables that the subclass setters fill. Its constructor
 * reserves 3 observable slots for the subclass. The static inflate and bind helpers go through
 * DataBindingUtil with the product_calculator_space_view layout, which supplies the concrete
 * binding class for that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceViewModel;

import core.bralalin.productcalculator.model.ProductCalculatorSpace;

public abstract class ProductCalculatorSpaceViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView addShapeButton;

    /**
     * bottomDivider and topDivider are separate DividerHorizontalBinding instances, one for each
     * divider in the layout.
     */
    public final DividerHorizontalBinding bottomDivider;

    public final ImageButton rValueHelp;

    public final LinearLayout contentLayout;

    public final SwitchMaterial metricSwitch;

    public ProductCalculatorSpace space;

    public ProductCalculatorSpaceViewModel viewModel;

    /**
     * The parameter order does not follow the field order, so callers must pass views exactly in
     * this sequence. contentLayout1 and bottomDivider1 are stored in contentLayout and
     * bottomDivider.
     */
    public ProductCalculatorSpaceViewBinding(DataBindingComponent _bindingComponent, View _root, TextView addShapeButton, Button continueButton, SwitchMaterial metricSwitch, DividerHorizontalBinding topDivider, NestedScrollView scrollView, LinearLayout contentLayout1, TextInputLayout rValue, ImageButton rValueHelp, RelativeLayout rValueContainer, TextInputEditText spaceNameInput, TextView totalMeasurement, RecyclerView spaces, DividerHorizontalBinding bottomDivider1) {
        // 3 is the number of observable slots the subclass may register through the base class.
        super(_root, _bindingComponent, 3);
        this.continueButton = continueButton;
        this.addShapeButton = addShapeButton;
        this.metricSwitch = metricSwitch;
        this.topDivider = topDivider;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout1;
        this.rValue = rValue;
        this.rValueHelp = rValueHelp;
        this.rValueContainer = rValueContainer;
        this.spaceNameInput = spaceNameInput;
        this.totalMeasurement = totalMeasurement;
        this.spaces = spaces;
        this.bottomDivider = bottomDivider1;
    }

    public final NestedScrollView scrollView;

    public final RelativeLayout rValueContainer;

    public final DividerHorizontalBinding topDivider;

    public final TextInputEditText spaceNameInput;

    public final Button continueButton;

    public final TextView totalMeasurement;

    public final TextInputLayout rValue;

    public final RecyclerView spaces;

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind.
     */
    public abstract void setSpace(ProductCalculatorSpace space);

    public abstract void setViewModel(ProductCalculatorSpaceViewModel viewModel);

    public static ProductCalculatorSpaceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, and the view is added to it only when
        // attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_space_view, parent, attachToParent);
    }

    public static ProductCalculatorSpaceViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_space_view, null, false);
    }

    public static ProductCalculatorSpaceViewBinding bind(View view) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.product_calculator_space_view);
    }
}
