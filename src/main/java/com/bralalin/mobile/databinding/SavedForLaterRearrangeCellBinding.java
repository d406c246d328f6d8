/*
 * Abstract data binding for a saved-for-later cell in rearrange mode. It holds a drag handle, the
 * product image, a remove button and a title, plus the bound SavedForLaterLine that the concrete
 * subclass sets and renders. inflate builds the binding through DataBindingUtil from the
 * saved_for_later_rearrange_cell layout.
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

import com.bralalin.mobile.R;

import core.bralalin.cart.model.SavedForLaterLine;

public abstract class SavedForLaterRearrangeCellBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView dragHandle;
    public final ImageView imageView;
    public final ImageButton removeButton;
    public final TextView titleView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SavedForLaterRearrangeCellBinding(DataBindingComponent component, View view, ImageView dragHandle2,
                                             ImageView image, ImageButton remove, TextView title) {
        // Passes 0 observed fields, matching a subclass whose onFieldChange always returns false.
        super(view, component, 0);
        this.dragHandle = dragHandle2;
        this.imageView = image;
        this.removeButton = remove;
        this.titleView = title;
    }

    /**
     * Written by setLine in the subclass and read in its executeBindings. It is null until a line
     * is set.
     */
    public SavedForLaterLine line;

    public abstract void setLine(SavedForLaterLine line);

    public static SavedForLaterRearrangeCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.saved_for_later_rearrange_cell, root, attachToRoot);
    }
}
