/*
 * Declares the views of the checkout delivery details layout and the two ways to create its
 * binding, inflating the layout or binding an already inflated view. Both pass the layout id to
 * the data binding library, which returns the generated implementation for that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class CheckoutDeliveryDetailsBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final RecyclerView groups;
    public final CheckoutSummaryCardBinding summaryCardBinding;
    public final TextView addOnTitle;
    public final MaterialCardView addOnCard;
    public final TextView titleText;
    public final MaterialCardView summaryCard;
    public final SwitchMaterial deliveryToggle;
    public static final int NO_INCLUDE_ID = 0;

    /**
     * Passes one local field to ViewDataBinding, matching the single local field id 0 that the
     * implementation's onFieldChange() handles.
     */
    public CheckoutDeliveryDetailsBinding(DataBindingComponent dataBindingComponent, View root, TextView titleText, MaterialCardView summaryCard, Button primaryButton, MaterialCardView addOnCard, TextView addOnTitle, RecyclerView groups, CheckoutSummaryCardBinding summaryCardBinding, SwitchMaterial deliveryToggle) { super(root, dataBindingComponent, 1);
        this.titleText = titleText;
        this.summaryCard = summaryCard;
        this.primaryButton = primaryButton;
        this.addOnCard = addOnCard;
        this.addOnTitle = addOnTitle;
        this.groups = groups;
        this.summaryCardBinding = summaryCardBinding;
        this.deliveryToggle = deliveryToggle;
    }

    public static CheckoutDeliveryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false the parent is used only
        // for layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_delivery_details, parent, attachToParent);
    }

    public static CheckoutDeliveryDetailsBinding bind(View view) {
        // A null component means the default DataBindingComponent is used for the bound view.
        return (CheckoutDeliveryDetailsBinding) ViewDataBinding.bind(null, view, R.layout.checkout_delivery_details);
    }
}
