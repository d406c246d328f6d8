/*
 * Fills an order-history row from its AccountOrder. setVariable stores the order, marks it dirty
 * and calls requestRebind, which leads to executeBindings. executeBindings reads the order once
 * and writes the date, icon, total and lookup key. The dirty bits, 1 for a new order and 2 for a
 * full invalidation, are read and cleared under the instance lock, so a change made while binding
 * runs is kept for the next pass. No observable fields are registered, so changes inside an order
 * that is already bound show only after it is set again or the binding is invalidated.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.BR;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.orders.model.AccountOrder;

import unnamed.ValueUtils;

public class AccountOrderHistoryItemCellBindingImpl extends AccountOrderHistoryItemCellBinding {
    /**
     * Bit 1 is set by setVariable and bit 2 by invalidateAll; either one makes executeBindings
     * rewrite all four views.
     */
    public long dirtyFlags;
    public final TextView totalText;
    public final TextView lookupKeyText;

    public AccountOrderHistoryItemCellBindingImpl(View view) {
        // The root is mapped into 5 slots: 0 is the RelativeLayout root, 1 the icon, 2 the date, 3
        // the total and 4 the lookup key.
        this(view, ViewDataBinding.mapBindings(view, 5, null, null));
    }

    // The mapped views have to be available before the super constructor call.
    private AccountOrderHistoryItemCellBindingImpl(View view, Object[] views) {
        super(view, (ImageView) views[1], (TextView) views[2], null);
        // The -1 is replaced by 2 in invalidateAll at the end of this constructor, so the first
        // pass binds every view.
        this.dirtyFlags = -1L;
        this.orderDateText.setTag(null);
        this.orderIcon.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        TextView textView = (TextView) views[3];
        this.totalText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) views[4];
        this.lookupKeyText = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        String dateText;
        String formattedTotal;
        String lookupKey;
        Drawable drawable;
        String orderLookupKey;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountOrder accountOrder = this.order;
        boolean socList = false;
        if ((dirty & 3) != 0) {
            // With no order, the texts are null and the icon falls back to the default one,
            // because socList stays false.
            if (accountOrder != null) {
                orderLookupKey = accountOrder.getLookupKey();
                socList = accountOrder.isSocList();
                dateText = accountOrder.getOrderDisplayDate();
                formattedTotal = accountOrder.getFormattedTransactionTotal();
            } else {
                orderLookupKey = null;
                formattedTotal = null;
                dateText = null;
            }
            if ((dirty & 3) != 0) {
                dirty = socList ? dirty | 8 : dirty | 4;
            }
            Drawable icon = AppCompatResources.getDrawable(this.orderIcon.getContext(), socList ? R.drawable.ic_order_soc : R.drawable.ic_order_default);
            // For a display date X, the date view reads "Ordered on X".
            dateText = ValueUtils.concatStrings("Ordered on ", dateText);
            lookupKey = orderLookupKey;
            drawable = icon;
        } else {
            dateText = null;
            formattedTotal = null;
            lookupKey = null;
            drawable = null;
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.orderDateText, dateText);
            this.orderIcon.setImageDrawable(drawable);
            TextViewBindingAdapter.setText(this.totalText, formattedTotal);
            TextViewBindingAdapter.setText(this.lookupKeyText, lookupKey);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false and leaves the stored order unchanged.
        if (BR.orderSummary != variableId) {
            return false;
        }
        this.order = (AccountOrder) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }
}
