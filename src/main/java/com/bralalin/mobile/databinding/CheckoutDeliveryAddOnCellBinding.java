/*
 * Base binding for a delivery add-on row, holding the row's switch view and the add-on it shows,
 * with zero observed local fields passed to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import core.bralalin.checkout.modelv2.DeliveryAddOn;

public abstract class CheckoutDeliveryAddOnCellBinding extends ViewDataBinding {
    public final SwitchMaterial addOnSwitch;
    public DeliveryAddOn addOn;

    public CheckoutDeliveryAddOnCellBinding(DataBindingComponent dataBindingComponent, View root, SwitchMaterial addOnSwitch) { super(root, dataBindingComponent, 0);
        this.addOnSwitch = addOnSwitch;
    }
}
