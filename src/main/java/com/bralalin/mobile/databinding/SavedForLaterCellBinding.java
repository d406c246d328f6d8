/*
 * Abstract data binding for a saved-for-later list cell. It keeps the cell's eight child views and
 * the bound SavedForLaterLine, and leaves setLine and the binding passes to the concrete subclass.
 * inflate goes through DataBindingUtil with the saved_for_later_cell layout, which picks the
 * binding class registered for that layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import core.bralalin.cart.model.SavedForLaterLine;

public abstract class SavedForLaterCellBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView imageView;
    public final TextView titleView;
    public final ImageButton removeButton;
    public final Button cartButton;
    public final TextView priceView;
    public final TextView quantityView;
    public final TextView subtitleView;
    public final TextView stockView;
    /**
     * The current line, written by the subclass's setLine and read in its executeBindings. It may
     * be null, in which case the views get null values.
     */
    public SavedForLaterLine line;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SavedForLaterCellBinding(DataBindingComponent component, View view, ImageView image, TextView title,
                                    ImageButton remove, Button cart, TextView price, TextView quantity,
                                    TextView subtitle, TextView stock) {
        // The last argument is 0. This matches the Impl, whose onFieldChange() handles no observed fields and
        // always returns false.
        super(view, component, 0);
        this.imageView = image;
        this.titleView = title;
        this.removeButton = remove;
        this.cartButton = cart;
        this.priceView = price;
        this.quantityView = quantity;
        this.subtitleView = subtitle;
        this.stockView = stock;
    }

    public abstract void setLine(SavedForLaterLine line);

    /**
     * Returns the binding DataBindingUtil creates for this layout. root, when given, supplies
     * layout parameters, and attachToRoot decides whether the view is added to it.
     */
    public static SavedForLaterCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.saved_for_later_cell, root, attachToRoot);
    }
}
