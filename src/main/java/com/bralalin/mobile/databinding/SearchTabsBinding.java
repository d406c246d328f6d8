/*
 * Base data binding for the search_tabs header, holding ten view references that are assigned once
 * in the constructor. The static inflate builds the view tree against the parent without attaching
 * it, adds the root itself when asked, then looks up each view by id with RequiredViews.find and
 * builds a SearchTabsBindingImpl from them.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class SearchTabsBinding extends ViewDataBinding {

    public final TextView searchToggleLabel;

    public final TextView countText;

    public final LinearLayout filterContainer;

    public final Button applyButton;

    public final TextView headerText;

    /**
     * Always 0, assigned in the static block.
     */
    public static final int includeId;

    public final TextView titleText;

    public final MaterialCheckBox selectAllCheckBox;

    public final RecyclerView searchBubbles;

    public final TextView suggestionTextHighlighted;

    public final LinearLayout tabsContainer;

    static {
        includeId = 0;
    }

    /**
     * Some parameters are stored under other names: tabList becomes searchBubbles, clearText
     * becomes searchToggleLabel and subtitleText becomes suggestionTextHighlighted.
     */
    public SearchTabsBinding(DataBindingComponent component, View view, TextView headerText, Button applyButton, LinearLayout filterContainer, TextView countText, RecyclerView tabList, MaterialCheckBox selectAllCheckBox, TextView clearText, LinearLayout tabsContainer, TextView titleText, TextView subtitleText) {
        super(view, component, 0);
        this.headerText = headerText;
        this.applyButton = applyButton;
        this.filterContainer = filterContainer;
        this.countText = countText;
        this.searchBubbles = tabList;
        this.selectAllCheckBox = selectAllCheckBox;
        this.searchToggleLabel = clearText;
        this.tabsContainer = tabsContainer;
        this.titleText = titleText;
        this.suggestionTextHighlighted = subtitleText;
    }

    /** Inflates the search results' header (layout search_tabs) and binds its views by id. */
    public static SearchTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and it must be non-null when attachToParent
        // is true, since addView is called on it.
        View root = inflater.inflate(R.layout.search_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the constructor's order, so the view with id clearButton ends up as
        // searchToggleLabel.
        SearchTabsBinding binding = new SearchTabsBindingImpl(null, root,
                RequiredViews.find(root, R.id.headerText), RequiredViews.find(root, R.id.applyButton),
                RequiredViews.find(root, R.id.filterContainer), RequiredViews.find(root, R.id.countText),
                RequiredViews.find(root, R.id.searchBubbles), RequiredViews.find(root, R.id.selectAllCheckBox),
                RequiredViews.find(root, R.id.clearButton), RequiredViews.find(root, R.id.tabsContainer),
                RequiredViews.find(root, R.id.titleText), RequiredViews.find(root, R.id.subtitleText));
        return binding;
    }
}
