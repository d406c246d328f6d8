/*
 * Shows one ReceiptFee in two text views, a name and a price. setVariable stores the fee and sets
 * bit 1, and invalidateAll sets bit 2. executeBindings reads and clears the mask under the lock,
 * then writes both texts when either bit is set.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.BR;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.orders.model.ReceiptFee;

public class ReceiptFeeCellBindingImpl extends ReceiptFeeCellBinding {
    public long dirtyFlags;
    public final TextView nameView;
    public final TextView priceView;

    public ReceiptFeeCellBindingImpl(View root) {
        // Three slots: 0 the root LinearLayout, 1 the name view and 2 the price view.
        this(null, root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private ReceiptFeeCellBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent, 0);
        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.nameView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.priceView = textView2;
        textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String nameViewandroidTextString;
        String priceViewandroidTextString;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a fee set during this pass marks a new bit and gets
            // its own pass.
            this.dirtyFlags = 0L;
        }
        ReceiptFee fee = this.fee;
        // A null fee leaves both strings null, so binding null empties the row instead of keeping
        // the old text.
        if ((dirtyFlags & 3) == 0 || fee == null) {
            nameViewandroidTextString = null;
            priceViewandroidTextString = null;
        } else {
            nameViewandroidTextString = fee.getFormattedName();
            priceViewandroidTextString = fee.getFormattedPrice();
        }
        // Both texts are written together. After setVariable the mask is 1, and 1 & 3 is nonzero,
        // so name and price are refreshed.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameViewandroidTextString);
            TextViewBindingAdapter.setText(this.priceView, priceViewandroidTextString);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only the fee variable is accepted. Any other id returns false.
        if (BR.fee != variableId) {
            return false;
        }
        this.fee = (ReceiptFee) variable;
        synchronized (this) {
            // Bit 1 is what executeBindings needs in order to refresh the texts.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
        return true;
    }
}
