/*
 * Declares the abstract binding for the gift_registry_items_layout_header layout. It exposes the
 * registry barcode image, the button and a GiftRegistryItemsViewModel variable. inflate delegates
 * to DataBindingUtil, which creates the concrete subclass that implements setViewModel, and
 * getViewModel simply returns whatever mViewModel holds.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewModel;

import com.bralalin.mobile.R;

public abstract class GiftRegistryItemsLayoutHeaderBinding extends ViewDataBinding {
    public static GiftRegistryItemsLayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.gift_registry_items_layout_header, parent, attachToParent);
    }

    public static final int DEFAULT_ID;
    public GiftRegistryItemsViewModel mViewModel;

    public final ImageView registryBarcode;
    public final Button button;

    static {
        DEFAULT_ID = 0;
    }

    public GiftRegistryItemsLayoutHeaderBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, Button button) {
        // The 1 reserves one observed-field slot, through which the concrete binding can register
        // an observable and receive its changes.
        super(view, dataBindingComponent, 1);
        this.registryBarcode = imageView;
        this.button = button;
    }

    public GiftRegistryItemsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(GiftRegistryItemsViewModel giftRegistryItemsViewModel);
}
