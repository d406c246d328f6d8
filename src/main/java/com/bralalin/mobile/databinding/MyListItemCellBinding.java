/*
 * Declares the binding for one list item cell: final references to the add button, content layout,
 * menu button, notes text and icon, plus the item field, with setItem left to a subclass. inflate
 * builds the cell from my_list_item_cell through DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import core.bralalin.list.model.MyListItem;

import com.bralalin.mobile.R;

public abstract class MyListItemCellBinding extends ViewDataBinding {
    public static MyListItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding generated for my_list_item_cell, which must extend
        // this class for the return to hold; attachToParent true adds the cell to parent.
        return DataBindingUtil.inflate(inflater, R.layout.my_list_item_cell, parent, attachToParent);
    }


    public static final int DEFAULT_FLAG = 0;

    public final Button addButton;

    public final LinearLayout contentLayout;

    public final ImageButton menuButton;

    public final TextView notesText;

    public final ImageView iconView;

    public MyListItem item;

    public MyListItemCellBinding(DataBindingComponent dataBindingComponent, View view, Button addButton, LinearLayout contentLayout, ImageButton menuButton, TextView notesText, ImageView iconView) {
        // The trailing 0 declares no observed local fields.
        super(view, dataBindingComponent, 0);

        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.menuButton = menuButton;
        this.notesText = notesText;
        this.iconView = iconView;
    }

    public abstract void setItem(MyListItem item);
}
