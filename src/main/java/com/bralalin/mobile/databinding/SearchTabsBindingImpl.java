/*
 * Concrete binding for the search_tabs header; it binds no variables and writes no views. Its only
 * state is one dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.R;

public class SearchTabsBindingImpl extends SearchTabsBinding {

    /**
     * Maps nine view ids to slots 1 to 9.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.selectAllCheckBox, 1);
        viewIdToIndex.put(R.id.clearButton, 2);
        viewIdToIndex.put(R.id.applyButton, 3);
        viewIdToIndex.put(R.id.searchBubbles, 4);
        viewIdToIndex.put(R.id.headerText, 5);
        viewIdToIndex.put(R.id.tabsContainer, 6);
        viewIdToIndex.put(R.id.titleText, 7);
        viewIdToIndex.put(R.id.subtitleText, 8);
        viewIdToIndex.put(R.id.countText, 9);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so a new instance reports no
     * pending bindings until invalidateAll sets the bit to 1.
     */
    public long dirtyFlags;

    public SearchTabsBindingImpl(
            DataBindingComponent component,
            View view,
            TextView headerText,
            Button applyButton,
            LinearLayout filterContainer,
            TextView countText,
            RecyclerView tabList,
            MaterialCheckBox selectAllCheckBox,
            TextView clearText,
            LinearLayout tabsContainer,
            TextView titleText,
            TextView subtitleText
    ) {
        super(component, view, headerText, applyButton, filterContainer, countText, tabList, selectAllCheckBox, clearText, tabsContainer, titleText, subtitleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for every id without storing the value.
        return true;
    }
}
