/*
 * Declares the views of the custom cut screen and the two values it shows, a ProductDetails and a
 * CategoryCustomRequirement, for an implementing subclass to fill and bind. The static inflate and
 * bind methods create or wrap a view from the custom_cut layout through DataBindingUtil, which
 * supplies the concrete binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.products.model.ProductDetails;
import core.bralalin.products.model.custom.CategoryCustomRequirement;

public abstract class CustomCutBinding extends ViewDataBinding  {

    public static final int CLASS_INIT_MARKER;

    public final Button addToCartButton;
    public final Spinner widthSpinner;
    public final Spinner heightSpinner;
    public final LinearLayout inputsContainer;
    public final TextInputLayout customCutFtEntry;
    public final TextInputLayout customCutInEntry;
    public final RecyclerView unitsList;
    public final TextView secondaryMeasurementText;
    public final RecyclerView cutsInCart;
    public final TextView priceLabel;
    public final TextView inputsTotal;
    public final TextView notesLabel;
    public final LinearLayout summaryContainer;
    public final TextView sizeLabel;
    public final Button cartButton;
    /**
     * Left for an implementation to assign; this class never reads them.
     */
    public CategoryCustomRequirement customRequirement;
    public ProductDetails product;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public CustomCutBinding(DataBindingComponent component, View view, Button addToCartButton, Spinner widthSpinner, Spinner heightSpinner, LinearLayout inputsContainer, TextInputLayout customCutFtEntry, TextInputLayout customCutInEntry, RecyclerView unitsList, TextView secondaryMeasurementText, RecyclerView cutsInCart, TextView priceLabel, TextView inputsTotal, TextView notesLabel, LinearLayout summaryContainer, TextView sizeLabel, Button cartButton) {
        // Registers no observed local fields, so no change callbacks from observables reach this
        // binding.
        super(view, component, 0);
        this.addToCartButton = addToCartButton;
        this.widthSpinner = widthSpinner;
        this.heightSpinner = heightSpinner;
        this.inputsContainer = inputsContainer;
        this.customCutFtEntry = customCutFtEntry;
        this.customCutInEntry = customCutInEntry;
        this.unitsList = unitsList;
        this.secondaryMeasurementText = secondaryMeasurementText;
        this.cutsInCart = cutsInCart;
        this.priceLabel = priceLabel;
        this.inputsTotal = inputsTotal;
        this.notesLabel = notesLabel;
        this.summaryContainer = summaryContainer;
        this.sizeLabel = sizeLabel;
        this.cartButton = cartButton;
    }
    /**
     * Implementations decide how each value reaches the views; this class writes nothing to them.
     */
    public abstract void setCustomRequirement(CategoryCustomRequirement customRequirement);
    public abstract void setProduct(ProductDetails product);

    /**
     * attachToParent decides whether the inflated root is added to parent.
     */
    public static CustomCutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_cut, parent, attachToParent);
    }

    /**
     * Inflates with no parent and without attaching the root anywhere.
     */
    public static CustomCutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_cut, null, false);
    }

    /**
     * Wraps a view already inflated from custom_cut.
     */
    public static CustomCutBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.custom_cut);
    }
}
