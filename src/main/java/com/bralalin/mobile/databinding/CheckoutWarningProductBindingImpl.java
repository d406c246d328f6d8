/*
 * Shows one CheckoutLine in a product row: its image, formatted title, quantity and SKU.
 * setVariable with id 64 stores the line, sets dirty bit 1 and requests a rebind. executeBindings
 * then takes a copy of the flags, clears them and, when bit 1 or the full-refresh bit 2 is set,
 * builds the labels and writes all four views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.modelv2.CheckoutLine;

import unnamed.ValueUtils;
import unnamed.UtilFunctions;

public class CheckoutWarningProductBindingImpl extends CheckoutWarningProductBinding {

    /**
     * Starts at 0 and the constructor never calls invalidateAll(), so nothing is drawn until a line is set or
     * invalidateAll() runs.
     */
    public long dirtyFlags;

    public CheckoutWarningProductBindingImpl(DataBindingComponent bindingComponent, View view, ImageView productImage, TextView titleText, TextView qtyText, TextView skuText) {
        super(bindingComponent, view, productImage, titleText, qtyText, skuText);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, and the mask 3 in executeBindings sees it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a line that is set during this pass dirty for the next
            // pass.
            this.dirtyFlags = 0L;
        }

        CheckoutLine checkoutOptionalLine = this.checkoutLine;

        String imagePath = null;

        String checkoutTitle = null;

        String skuText = null;

        String qtyText = null;

        // Mask 3 covers a new line (bit 1) and a full refresh (bit 2).
        if ((localDirtyFlags & 3) != 0) {
            // With a null line the quantity stays 0 and the SKU stays null, but the labels below
            // are still built from these values.
            int quantity = 0;
            String sku = null;

            if (checkoutOptionalLine != null) {
                checkoutTitle = checkoutOptionalLine.getFormattedTitle();
                quantity = checkoutOptionalLine.getQuantity();
                sku = checkoutOptionalLine.getSku();
                imagePath = checkoutOptionalLine.getImage();
            }


            // Joins the "SKU\t" prefix with the SKU through ValueUtils.
            skuText = ValueUtils.concatStrings("SKU\t", sku);
            // Adds the quantity to the "Qty\t" prefix through UtilFunctions; with a null line the
            // value 0 is passed.
            qtyText = UtilFunctions.appendInt(quantity, "Qty\t");
        }

        if ((localDirtyFlags & 3) != 0) {
            // The image path is null when there is no line, and that null is passed on to the
            // helper.
            DataBinderKt.setImageUrl(productImage, imagePath, null);
            TextViewBindingAdapter.setText(this.titleText, checkoutTitle);
            TextViewBindingAdapter.setText(this.qtyText, qtyText);
            TextViewBindingAdapter.setText(this.skuText, skuText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 64 is the id of checkoutLine. The line is assigned here directly instead of through a
        // separate setter, and any other id returns false.
        if (64 == variableId) {
            checkoutLine = (CheckoutLine) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(64);
            requestRebind();
            return true;
        }
        return false;
    }
}
