package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the search tab views; the subclass supplies the binding logic. includeId is always 0.
 */
public abstract class SearchTabsBinding extends ViewDataBinding {

    public final TextView clearText;

    public final TextView countText;

    public final LinearLayout filterContainer;

    public final Button applyButton;

    public final TextView headerText;

    public static final int includeId;

    public final TextView titleText;

    public final MaterialCheckBox selectAllCheckBox;

    public final RecyclerView tabList;

    public final TextView subtitleText;

    public final LinearLayout tabsContainer;

    static {
        includeId = 0;
    }

    /**
     * Views arrive in a different order from the field declarations. Subclasses must pass them in
     * this parameter order.
     */
    public SearchTabsBinding(DataBindingComponent component, View view, TextView headerText, Button applyButton, LinearLayout filterContainer, TextView countText, RecyclerView tabList, MaterialCheckBox selectAllCheckBox, TextView clearText, LinearLayout tabsContainer, TextView titleText, TextView subtitleText) {
        super(view, component, 0);
        this.headerText = headerText;
        this.applyButton = applyButton;
        this.filterContainer = filterContainer;
        this.countText = countText;
        this.tabList = tabList;
        this.selectAllCheckBox = selectAllCheckBox;
        this.clearText = clearText;
        this.tabsContainer = tabsContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
