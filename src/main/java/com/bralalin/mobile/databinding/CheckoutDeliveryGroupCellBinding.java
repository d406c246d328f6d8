/*
 * Abstract binding for a delivery group cell that keeps the title and subtitle text views and a
 * MergedDeliveryGroupDisplay variable, which has no setter in this class.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.MergedDeliveryGroupDisplay;

public abstract class CheckoutDeliveryGroupCellBinding extends ViewDataBinding {
    public MergedDeliveryGroupDisplay mMergedGroupDisplay;
    public final TextView groupTitle;
    public final TextView groupSubtitle;

    public CheckoutDeliveryGroupCellBinding(DataBindingComponent _bindingComponent, View _root,
        TextView groupTitle, TextView groupSubtitle) {
        super(_root, _bindingComponent, 0);
        this.groupTitle = groupTitle;
        this.groupSubtitle = groupSubtitle;
    }
}
