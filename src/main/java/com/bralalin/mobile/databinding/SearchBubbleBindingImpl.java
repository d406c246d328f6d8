/*
 * Puts a search history item's primary text on a button. setVariable(68) stores the item in the
 * parent's searchHistoryItem field and sets bit 1, and invalidateAll() sets bit 2.
 * executeBindings() swaps the flags for zero under the lock and writes the text when either bit
 * was set. The button and item fields live in the parent class; this class owns only the flags.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import core.bralalin.search.model.SearchHistoryItem;

public class SearchBubbleBindingImpl extends SearchBubbleBinding {

    public long dirtyFlags;

    /**
     * This constructor leaves dirtyFlags at 0 and does not call invalidateAll(). Until setVariable(68) or invalidateAll() sets a
     * bit, executeBindings() changes nothing.
     */
    public SearchBubbleBindingImpl(Object component, View view, MaterialButton button) {
        super(component, view, button);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The field is copied into a local once, so the whole pass works from one item even if
        // setVariable() replaces the field in the meantime.
        SearchHistoryItem searchHistory = this.searchHistoryItem;
        String primaryText = null;
        // Bit 1 comes from setVariable(68) and bit 2 from invalidateAll(). Either one rewrites the button text, and a
        // null item gives null text.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (searchHistory != null) {
                primaryText = searchHistory.getPrimaryText();
            }
        }
        if (move1 != 0L) {
            TextViewBindingAdapter.setText(button, primaryText);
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
        // Only id 68 is handled; any other id returns false and leaves the flags alone.
        if (68 == variableId) {
            this.searchHistoryItem = (SearchHistoryItem) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Tells registered property-change callbacks that field 68 changed, before the rebind
            // is scheduled.
            notifyPropertyChanged(68);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
