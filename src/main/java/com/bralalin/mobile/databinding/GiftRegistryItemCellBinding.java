/*
 * Declares the abstract binding for the gift_registry_item_cell layout. It holds the four views
 * the implementation passes in from its mapped array, plus the item, disabled and selected
 * variables that drive the cell. inflate hands creation to DataBindingUtil, which picks the
 * concrete class for the layout. The abstract setters are where that class stores a variable and
 * schedules a rebind.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import core.bralalin.list.model.RegistryItem;

import com.bralalin.mobile.R;

public abstract class GiftRegistryItemCellBinding extends ViewDataBinding {
    public static GiftRegistryItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.gift_registry_item_cell, parent, attachToParent);
    }

    public static final int DEFAULT_ID;
    /**
     * These fields are read by the implementation's executeBindings. Write them through the
     * setters, because a direct assignment marks no dirty bit and schedules no rebind.
     */
    public RegistryItem mItem;
    public boolean mDisabled;
    public boolean mSelected;

    public final ImageButton editButton;
    public final TextView notes;
    public final ImageView productImage;
    public final TextView title;

    static {
        DEFAULT_ID = 0;
    }

    public GiftRegistryItemCellBinding(DataBindingComponent dataBindingComponent, View view, ImageButton editButton, TextView notes, ImageView productImage, TextView title) {
        // The 0 is the number of observable fields this binding tracks, which matches an
        // onFieldChange that never reacts.
        super(view, dataBindingComponent, 0);
        this.editButton = editButton;
        this.notes = notes;
        this.productImage = productImage;
        this.title = title;
    }

    public RegistryItem getItem() {
        return mItem;
    }

    public boolean getDisabled() {
        return mDisabled;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public abstract void setDisabled(boolean disabled);

    public abstract void setItem(RegistryItem registryItem);

    public abstract void setSelected(boolean selected);
}
