/*
 * Binds one order history row from an OrderIdentity: the lookup key as title, the display date,
 * the validation text, and an icon chosen by isSocList. setVariable stores the identity and raises
 * bit 1, and invalidateAll sets bit 2. executeBindings takes the flags under the lock and rewrites
 * all four views when either bit is set.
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
import core.bralalin.orders.model.OrderIdentity;

/**
 * Bit 1 is a new orderIdentity from setVariable() and bit 2 is a full refresh from invalidateAll(), so mask 3 means
 * either.
 */
public class OrderHistoryItemCellBindingImpl extends OrderHistoryItemCellBinding {
    public long mDirtyFlags = -1L;
    public final TextView mOldValue5;
    public final TextView mOldValue1;

    public OrderHistoryItemCellBindingImpl(View view) {
        // Five slots, with no included layouts and no id-only views.
        this(view, ViewDataBinding.mapBindings(view, 5, null, null));
    }

    // The bound views are mapped once and then handed to the superclass.
    private OrderHistoryItemCellBindingImpl(View view, Object[] bindings) {
        // Slot 1 is the icon and slot 2 the title; no binding component is passed.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], null);
        MRowTitle.setTag(null);
        MWasAvailableSpecs.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        mOldValue5 = (TextView) bindings[3];
        mOldValue5.setTag(null);
        mOldValue1 = (TextView) bindings[4];
        mOldValue1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setVariable made during binding for the next pass.
            mDirtyFlags = 0L;
        }
        OrderIdentity orderIdentity = this.orderIdentity;
        long identityDirty = dirtyFlags & 3L;
        String validation = null;
        String orderDisplayDate;
        Drawable icon;
        String lookupKey;
        if (identityDirty != 0L) {
            boolean socList;
            // A null identity binds null texts and the default icon.
            if (orderIdentity != null) {
                validation = orderIdentity.getValidation();
                socList = orderIdentity.isSocList();
                orderDisplayDate = orderIdentity.getOrderDisplayDate();
                lookupKey = orderIdentity.getLookupKey();
            } else {
                socList = false;
                lookupKey = null;
                orderDisplayDate = null;
            }
            if (identityDirty != 0L) {
                dirtyFlags |= socList ? 8L : 4L;
            }
            // isSocList picks ic_order_soc, otherwise ic_order_default, loaded with the icon
            // view's context.
            icon = AppCompatResources.getDrawable(MWasAvailableSpecs.getContext(), socList ? R.drawable.ic_order_soc : R.drawable.ic_order_default);
        } else {
            lookupKey = null;
            icon = null;
            orderDisplayDate = null;
        }
        // Bit 1 or 2 rewrites all four views together.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(MRowTitle, lookupKey);
            MWasAvailableSpecs.setImageDrawable(icon);
            TextViewBindingAdapter.setText(mOldValue5, orderDisplayDate);
            TextViewBindingAdapter.setText(mOldValue1, validation);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, replacing a pending bit 1; mask 3 covers both.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so nothing is handled here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the order history item variable is accepted. The field is set here directly, with no setter, before bit 1 is
        // raised under the lock.
        if (BR.orderHistoryItem == variableId) {
            orderIdentity = (OrderIdentity) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(51);
            requestRebind();
            return true;
        }
        return false;
    }
}
