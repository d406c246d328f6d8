/*
 * Binds one SearchHistoryItem to a row, setting its primary and secondary text and the visibility
 * of its remove button. Bit 1 of dirtyFlags marks a new item and bit 2 a full rebind.
 * executeBindings takes and clears the bits under the lock and updates the views when either bit
 * is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.search.model.SearchHistoryItem;

public class SearchTypeaAheadCellBindingImpl extends SearchTypeaAheadCellBinding {

    public final TextView secondaryText;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    public SearchTypeaAheadCellBindingImpl(View view) {
        // Maps four slots with no include table and no id table.
        this(view, ViewDataBinding.mapBindings(view, 4, null, null));
    }

    private SearchTypeaAheadCellBindingImpl(View view, Object[] mapBinding) {
        super(null, view, (TextView) mapBinding[1], (ImageButton) mapBinding[3]);
        ((LinearLayout) mapBinding[0]).setTag(null);
        this.secondaryText = (TextView) mapBinding[2];
        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String displaySecondaryText;
        String displayPrimaryText;
        boolean showRefinement = false;
        SearchHistoryItem currentItem = this.item;
        // Mask 3 covers a new item (1) or a full pass (2). A null item leaves both texts null and
        // showRefinement false.
        if ((j & 3) != 0) {
            if (currentItem != null) {
                displaySecondaryText = currentItem.getDisplaySecondaryText();
                showRefinement = currentItem.getShowRefinement();
                displayPrimaryText = currentItem.getDisplayPrimaryText();
            } else {
                displayPrimaryText = null;
                displaySecondaryText = null;
            }
            if ((j & 3) != 0) {
                j |= showRefinement ? 8 : 4;
            }
        } else {
            displayPrimaryText = null;
            displaySecondaryText = null;
        }
        // The button is VISIBLE (0) when refinement is shown and INVISIBLE (4) otherwise, so it
        // keeps its space in the row; a null item hides it.
        int removeVisibility = showRefinement ? 0 : 4;
        if ((j & 3) != 0) {
            // The secondary text goes through the app's setTextValue adapter and the primary text
            // through the standard TextView adapter.
            DataBinderKt.setTextValue(this.secondaryText, displaySecondaryText);
            TextViewBindingAdapter.setText(this.primaryText, displayPrimaryText);
            this.removeButton.setVisibility(removeVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable 76, the item, is accepted; it is stored, marked with bit 1, and a rebind
        // is requested.
        if (76 == variableId) {
            this.item = (SearchHistoryItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(76);
            requestRebind();
            return true;
        }
        return false;
    }
}
