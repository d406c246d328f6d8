/*
 * Abstract data binding base for a delivery line row; it holds the one text view and the
 * DeliveryDisplayLine variable that the generated subclass reads when binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.DeliveryDisplayLine;

public abstract class DeliveryDisplayLineBinding extends ViewDataBinding {
    public final TextView displayText;
    public DeliveryDisplayLine deliveryDisplayLine;

    public DeliveryDisplayLineBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(view, dataBindingComponent, 0);
        this.displayText = textView;
    }
}
