package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import core.bralalin.search.model.SearchHistoryItem;

public class SearchBubbleBindingImpl extends SearchBubbleBinding {

    public long dirtyFlags;

    /**
     * This constructor leaves dirtyFlags at 0 and does not call m(). Until u(68) or m() sets a
     * bit, e() changes nothing.
     */
    public SearchBubbleBindingImpl(Object component, View view, MaterialButton button) {
        super(component, view, button);
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SearchHistoryItem searchHistory = this.searchHistoryItem;
        String primaryText = null;
        // Bit 1 comes from u(68) and bit 2 from m(). Either one rewrites the button text, and a
        // null item gives null text.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (searchHistory != null) {
                primaryText = searchHistory.getPrimaryText();
            }
        }
        if (move1 != 0L) {
            TextViewBindingAdapter.d(button, primaryText);
        }
    }

    @Override
    public final boolean p(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        r();
    }

    @Override
    public final boolean u(int variableId, Object object) {
        boolean handled = false;
        if (68 == variableId) {
            this.searchHistoryItem = (SearchHistoryItem) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            c(68);
            r();
            handled = true;
        }
        return handled;
    }
}
