/*
 * Abstract data binding for a conversion calculator view. It holds the view model variable and
 * final references to the measurement type spinner, the two unit spinners, the original value
 * field, the result text and the scroll view. Its static factories inflate or bind the
 * product_calculator_conversion_calculator_view layout through DataBindingUtil, which returns the
 * generated subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorViewModel;

public abstract class ProductCalculatorConversionCalculatorViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public ProductCalculatorConversionCalculatorViewModel viewModel;

    public final Spinner measurementTypeSpinner;

    public final NestedScrollView scrollView;
    public final Spinner productCalculatorConvertedValueUnitSpinner;
    public final TextView resultText;
    public final EditText productCalculatorConverterOriginalValue;
    public final Spinner productCalculatorOriginalValueUnitSpinner;

    static {
        DEFAULT_VALUE = 0;
    }
    
    public ProductCalculatorConversionCalculatorViewBinding(DataBindingComponent component, View root, Spinner measurementTypeSpinner, NestedScrollView scrollView, Spinner productCalculatorConvertedValueUnitSpinner, TextView resultText, EditText productCalculatorConverterOriginalValue, Spinner productCalculatorOriginalValueUnitSpinner) {
        // Reserves two observed-field slots for the generated subclass.
        super(root, component, 2);
        this.measurementTypeSpinner = measurementTypeSpinner;
        this.scrollView = scrollView;
        this.productCalculatorConvertedValueUnitSpinner = productCalculatorConvertedValueUnitSpinner;
        this.resultText = resultText;
        this.productCalculatorConverterOriginalValue = productCalculatorConverterOriginalValue;
        this.productCalculatorOriginalValueUnitSpinner = productCalculatorOriginalValueUnitSpinner;
    }

    /**
     * Implemented by the generated subclass for this layout.
     */
    public abstract void setViewModel(ProductCalculatorConversionCalculatorViewModel viewModel);

    public static ProductCalculatorConversionCalculatorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the view gets layout params from the parent but is not added
        // to it.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_conversion_calculator_view, parent, attachToParent);
    }

    public static ProductCalculatorConversionCalculatorViewBinding inflate(LayoutInflater inflater) {
        // With no parent, no layout params are supplied.
        return DataBindingUtil.inflate(inflater, R.layout.product_calculator_conversion_calculator_view, null, false);
    }

    public static ProductCalculatorConversionCalculatorViewBinding bind(View view) {
        // Binds a view that was already inflated from this layout.
        return DataBindingUtil.bind(view, R.layout.product_calculator_conversion_calculator_view);
    }
}
