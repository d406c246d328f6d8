/*
 * Base binding for a search history row, holding the primary text view, the remove button and the
 * SearchHistoryItem that the subclass reads when binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.search.model.SearchHistoryItem;

public abstract class SearchTypeaAheadCellBinding extends ViewDataBinding {

    /**
     * Set through setVariable in the subclass, which also marks the binding dirty.
     */
    public SearchHistoryItem item;

    public final TextView primaryText;

    public final ImageButton removeButton;

    public SearchTypeaAheadCellBinding(DataBindingComponent component, View view, TextView primaryText, ImageButton removeButton) {
        super(view, component, 0);
        this.primaryText = primaryText;
        this.removeButton = removeButton;
    }
}
