/*
 * Base binding for a fee row, holding the ReceiptFee that the implementing class shows as a name
 * and a price.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.ReceiptFee;

public abstract class ReceiptFeeCellBinding extends ViewDataBinding {
    public ReceiptFee fee;

    public ReceiptFeeCellBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }
}
