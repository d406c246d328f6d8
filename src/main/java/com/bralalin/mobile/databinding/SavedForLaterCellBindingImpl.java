/*
 * Fills a saved-for-later cell from its SavedForLaterLine. The formatted title goes to titleView.
 * The image path and item id go to imageView as image URL, debug content description and, on API
 * 21 and up, transition name. setLine and invalidateAll only set dirty bits and request a rebind;
 * executeBindings takes the bits under the lock and redraws all of these values together, binding
 * nulls when the line is null.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.model.SavedForLaterLine;

/**
 * Binds a SavedForLaterLine. Bit 1 is set by setLine and bit 2 by invalidateAll(), and executeBindings() acts on either,
 * since 3 = 1|2.
 */
public class SavedForLaterCellBindingImpl extends SavedForLaterCellBinding {
    public static final SparseIntArray idViewMap;
    /**
     * Bit 1 means the line changed and bit 2 means a full rebind. It is read and written only
     * under synchronized(this).
     */
    public long dirtyFlags;

    static {
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.saved_line_remove, 3);
        idViewMap.put(R.id.title_text, 4);
        idViewMap.put(R.id.saved_line_quantity, 5);
        idViewMap.put(R.id.cart_line_alt_price, 6);
        idViewMap.put(R.id.cart_line_alt_price_conversion, 7);
        idViewMap.put(R.id.saved_line_cart, 8);
    }

    public SavedForLaterCellBindingImpl(DataBindingComponent bindingComponent, View root, ImageView image,
                                        TextView title, ImageButton remove, Button cart, TextView price,
                                        TextView quantity, TextView subtitle, TextView stock) {
        // This constructor does not call invalidateAll(), so dirtyFlags stays 0 and hasPendingBindings() reports nothing
        // pending until setLine or invalidateAll() runs.
        super(bindingComponent, root, image, title, remove, cart, price, quantity, subtitle, stock);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setLine or invalidateAll call has not yet been consumed by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next executeBindings() redraws from the current line even when
            // setLine was not called.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No LiveData or observable field is registered, so no change callback ever asks for a
        // rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variable, Object value) {
        // 36 is the id setLine reports through notifyPropertyChanged. Other ids return false.
        switch (variable) {
            case 36:
                setLine((SavedForLaterLine) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLine(SavedForLaterLine line) {
        // The line is stored before bit 1 is set, so the pass requested below reads the new value.
        this.line = line;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners that property 36 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String imagePath;
        String title;
        String productId;
        long flags;
        synchronized (this) {
            // Copy and clear in one locked step, so a setLine that runs during the pass sets bit 1
            // for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the title, image path and id all come from the same line.
        SavedForLaterLine line = this.line;
        if ((flags & 3) != 0) {
            if (line != null) {
                title = line.getFormattedTitle();
                imagePath = line.getImagePath();
                productId = line.getItemId();
            } else {
                title = null;
                imagePath = null;
                productId = null;
            }
            if ((3 & flags) != 0) {
                // The item id serves both as the debug content description and, below, as the
                // transition name.
                DataBinderKt.setDebugContentDescription(this.imageView, productId);
                DataBinderKt.setImageUrl(this.imageView, imagePath, null);
                TextViewBindingAdapter.setText(this.titleView, title);
                // setTransitionName exists only from API 21. On older devices only the
                // description, image and title are set.
                if (Build.VERSION.SDK_INT >= 21) {
                    this.imageView.setTransitionName(productId);
                }
            }
        }
    }
}
