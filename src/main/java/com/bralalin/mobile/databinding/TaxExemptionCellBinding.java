/*
 * Abstract data binding base for a tax exemption card cell, exposing its primary Button and the
 * TaxExemptCertificate that a subclass renders.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.wallet.model.TaxExemptCertificate;

public abstract class TaxExemptionCellBinding extends ViewDataBinding {
    public TaxExemptCertificate mCertificate;

    public final Button button;

    public TaxExemptionCellBinding(DataBindingComponent _bindingComponent, View _root
        , Button button
    ) {
        // Zero local fields are passed, so no observable fields are tracked.
        super(_root, _bindingComponent, 0);
        this.button = button;
    }
}
