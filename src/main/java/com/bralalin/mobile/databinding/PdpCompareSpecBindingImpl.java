/*
 * Shows one CompareData's spec value in a single TextView that is also the layout's root.
 * setVariable stores the object, marks it dirty and schedules a rebind, and executeBindings then
 * copies the value across. The constructor's invalidateAll forces a first pass, so the view is
 * written even before any object is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.compare.model.CompareData;

/**
 * Binds one CompareData's spec value into specValueView. Bit 1 marks a new compareData and bit 2
 * is the full refresh set by invalidateAll(). Mask 3 matches either one.
 */
public class PdpCompareSpecBindingImpl extends PdpCompareSpecBinding {
    public long dirtyFlags = -1L;
    public final TextView specValueView;

    public PdpCompareSpecBindingImpl(View view) {
        super(view, null, 0);
        // One slot only: slot 0 is the root itself, so n[0] is the TextView, and its binding tag
        // is cleared once it has been captured.
        Object[] n = ViewDataBinding.mapBindings(view, 1, null, null);
        TextView textView = (TextView) n[0];
        this.specValueView = textView;
        textView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String str;
        long j;
        // Reading and clearing the flags under the lock means a setVariable that runs during this
        // pass marks the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompareData compareData = this.compareData;
        // A null compareData yields null text, which clears the view rather than leaving the last
        // value in place.
        if ((j & 3) == 0 || compareData == null) {
            str = null;
        } else {
            str = compareData.getSpecValue();
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.specValueView, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (94 != i) {
            return false;
        }
        this.compareData = (CompareData) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(94);
        requestRebind();
        return true;
    }
}
