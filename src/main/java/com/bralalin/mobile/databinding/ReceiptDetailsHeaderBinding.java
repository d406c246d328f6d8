/*
 * Base binding for a receipt header, holding the barcode image view and the Receipt that the
 * implementing class renders into the header's views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.Receipt;

public abstract class ReceiptDetailsHeaderBinding extends ViewDataBinding {
    public final ImageView barcodeImage;
    public Receipt receipt;

    public ReceiptDetailsHeaderBinding(DataBindingComponent _bindingComponent, View _root, ImageView barcodeImage) {
        super(_root, _bindingComponent, 0);
        this.barcodeImage = barcodeImage;
    }
}
