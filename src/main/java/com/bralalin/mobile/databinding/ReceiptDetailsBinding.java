package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the receipt details screen. It holds the action button and item list and has no
 * observable local fields (count 0).
 */
public abstract class ReceiptDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final Button actionButton;
    public final RecyclerView itemList;

    public ReceiptDetailsBinding(DataBindingComponent _bindingComponent, View _root, Button actionButton, RecyclerView itemList) {
        super(_root, _bindingComponent, 0);
        this.actionButton = actionButton;
        this.itemList = itemList;
    }
}
