/*
 * Renders an AccountAddress into a small cell's text view as the string returned by
 * fullAddress(true); the icon view is never touched. setVariable with id 4 stores the address and
 * marks bit 0x1, and invalidateAll marks 0x2. executeBindings takes and clears the flags under the
 * lock and sets the text when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;

import core.bralalin.account.model.AccountAddress;

public class CheckoutSmallAddressCellBindingImpl extends CheckoutSmallAddressCellBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 2);
    }

    public CheckoutSmallAddressCellBindingImpl(View root, ImageView iconView, TextView addressText,
            DataBindingComponent bindingComponent) {
        super(root, iconView, addressText, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at 0 and the constructor does not invalidate, so the first
                // bind waits for this call or setVariable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, and other ids return false. A value that is not an AccountAddress
        // throws ClassCastException.
        if (4 == variableId) {
            this.accountAddress = (AccountAddress) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers with the same id 4 before scheduling the rebind.
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String accountAddressFullAddressTrue = null;
        AccountAddress accountAddress = this.accountAddress;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null address leaves the text null, so addressText ends up with no text.
                if (accountAddress != null) {
                    // read accountAddress.fullAddress(true)
                    accountAddressFullAddressTrue = accountAddress.fullAddress(true);
                }
        }
        // Both a new address (0x1) and a full invalidation (0x2) reach this branch, because 0x3
        // covers both bits.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, accountAddressFullAddressTrue);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
