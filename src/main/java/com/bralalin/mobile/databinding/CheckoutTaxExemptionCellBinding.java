/*
 * Declares the tax exemption cell binding with two variables: the exemption shown and an
 * exemptionId, set through setExemptionId, that the cell compares against.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.CheckoutTaxExemption;

public abstract class CheckoutTaxExemptionCellBinding extends ViewDataBinding {

    
        public CheckoutTaxExemptionCellBinding(View root, Object component, int localFieldCount) {
        super(root, component, localFieldCount);
            }

    

    public CheckoutTaxExemption taxExemption;

    public abstract void setExemptionId(String ExemptionId);

    public String exemptionId;

}
