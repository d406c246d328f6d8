/*
 * Shows a subscription's name and date in a two-view cell. setVariable(91) stores the subscription
 * and sets bit 1, and invalidateAll() sets bit 2. executeBindings() takes and clears those bits
 * under the lock, reads both strings from the subscription and writes them with
 * TextViewBindingAdapter. Both sources trigger the same work, so there is no partial update path.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;

import core.bralalin.preferencecenter.model.Subscription;

public class PreferenceCenterDateCellBindingImpl extends PreferenceCenterDateCellBinding {

    public long dirtyFlags;

    public PreferenceCenterDateCellBindingImpl(View view) {
        // Three slots are mapped: 0 is the root frame, 1 the name text and 2 the date field,
        // matching the casts in the constructor.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private PreferenceCenterDateCellBindingImpl(View view, Object[] bindings) {
        // The parent stores the date field first and the name second, so the indexes are passed as
        // 2 then 1.
        super(null, view, (EditText) bindings[2], (TextView) bindings[1]);

        // -1 keeps the binding dirty until invalidateAll() below replaces it with 2.
        dirtyFlags = -1L;

        // The tags that mapBindings() used to find these views are cleared, so they no longer
        // carry layout markers.
        this.dateEditText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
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

        // Both strings start null, so a null subscription clears the views rather than leaving
        // their earlier values in place.
        String dateString = null;
        String displayName = null;
        // Mask 3 catches both the setVariable(91) bit (1) and the invalidateAll() bit (2), so either one rewrites both
        // views.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (subscription != null) {
                dateString = subscription.getDateString();
                displayName = subscription.getDisplayName();
            }
        }
        if (move1 != 0L) {
            // Writes the date into the editable field. TextViewBindingAdapter skips the write when
            // the text is already equal.
            TextViewBindingAdapter.setText(dateEditText, dateString);
            TextViewBindingAdapter.setText(nameText, displayName);
        }
    }

    @Override
    public final boolean onFieldChange(int id, int field, Object object) {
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
        if (91 == variableId) {
            this.subscription = (core.bralalin.preferencecenter.model.Subscription) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(91);
            requestRebind();
            handled = true;
        }
        // Any other id is rejected with false and changes nothing.
        return handled;
    }
}
