/*
 * Fills a cell holding a name text and a spinner from one subscription. setVariable(91) stores the
 * subscription and sets bit 1, and invalidateAll() sets bit 2. executeBindings() swaps the flags
 * for zero under the lock. It then passes the subscription's enumeration to
 * DataBinderKt.setSpinnerItems() and its display name to the text view. A null subscription passes
 * a null list and a null name.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.preferencecenter.model.Subscription;

import java.util.List;

public class PreferenceCenterEnumCellBindingImpl extends PreferenceCenterEnumCellBinding {

    public long dirtyFlags;

    public PreferenceCenterEnumCellBindingImpl(View view) {
        // Three slots are mapped: 0 is the root frame, 1 the name text and 2 the spinner.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private PreferenceCenterEnumCellBindingImpl(View view, Object[] bindings) {
        // The parent takes the spinner before the name, so the indexes are passed as 2 then 1.
        super(null, view, (Spinner) bindings[2], (TextView) bindings[1]);

        // -1 holds every bit dirty until invalidateAll() below sets 2.
        dirtyFlags = -1L;

        ((FrameLayout) bindings[0]).setTag(null);
        this.enumSpinner.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Subscription subscription = this.subscription;

        List<String> enumeration = null;
        String displayName = null;

        // Either the setVariable(91) bit (1) or the invalidateAll() bit (2) refills both the spinner and the name.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (subscription != null) {
                enumeration = subscription.getEnumeration();
                displayName = subscription.getDisplayName();
            }
        }
        if (move1 != 0L) {
            // The trailing 0 is passed to setSpinnerItems() unchanged on every pass, whatever the
            // subscription holds.
            DataBinderKt.setSpinnerItems(enumSpinner, enumeration, 0);
            TextViewBindingAdapter.setText(nameText, displayName);
        }
    }

    @Override
    public final boolean onFieldChange(int index, int field, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean handled = false;
        // Only id 91 is handled; any other id returns false with no change.
        if (91 == variableId) {
            this.subscription = (Subscription) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(91);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
