/*
 * Fills a rearrange-mode cell from a SavedForLaterLine. The item id becomes the image's debug
 * content description, the image path loads into imageView, and the formatted title goes into
 * titleView2. mapBindings finds the views into a six-slot array. setLine and invalidateAll only
 * set bits and request a rebind, and executeBindings takes the bits under the lock and redraws all
 * three values at once.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.model.SavedForLaterLine;

/**
 * Bit 1 is set by setLine and bit 2 by invalidateAll(). executeBindings() acts on either, since 3 = 1|2.
 */
public class SavedForLaterRearrangeCellBindingImpl extends SavedForLaterRearrangeCellBinding {
    /**
     * Ids for slots 3, 4 and 5, which become the remove button, the parent's titleView and the
     * drag handle.
     */
    public static final SparseIntArray idViewMap;
    /**
     * Starts fully set, but the constructor's invalidateAll() narrows it to 2 before any pass runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 2. executeBindings writes the title here, not into the parent's titleView from slot 4.
     */
    public final TextView titleView2;

    static {
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.cart_line_remove_promotion, 3);
        idViewMap.put(R.id.cart_line_alt_price, 4);
        idViewMap.put(R.id.rearrange_drag_handle, 5);
    }

    public SavedForLaterRearrangeCellBindingImpl(View root) {
        // Six slots: 0 to 2 come from the layout, 3 to 5 from the id map.
        this(root, ViewDataBinding.mapBindings(root, 6, null, idViewMap));
    }

    private SavedForLaterRearrangeCellBindingImpl(View root, Object[] views) {
        // Order matches the parent constructor: drag handle (slot 5), image (1), remove button
        // (3), title (4).
        super(null, root, (ImageView) views[5], (ImageView) views[1], (ImageButton) views[3], (TextView) views[4]);
        // Clears the tags that mapBindings used to find the bound views.
        this.imageView.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.titleView2 = (TextView) views[2];
        this.titleView2.setTag(null);
        setRootTag(root);
        // Ends with bit 2 pending, so the first executeBindings() binds whatever line is set by then, or nulls
        // if none is.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings runs after a setLine or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so any pending bit 1 is dropped. Mask 3 still covers the redraw, so the
            // line is bound either way.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int variable, Object value) {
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
        // Stored before bit 1 is set, so the pass requested below reads the new line.
        this.line = line;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String productId;
        String productImage;
        String productTitle;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Copy and clear under the lock; bits set during the pass wait for the next one.
            this.dirtyFlags = 0;
        }
        SavedForLaterLine line = this.line;
        // Mask 3 matches either a setLine (1) or an invalidateAll (2).
        if ((flags & 3) != 0) {
            if (line != null) {
                productId = line.getItemId();
                productTitle = line.getFormattedTitle();
                productImage = line.getImagePath();
            } else {
                productId = null;
                productTitle = null;
                productImage = null;
            }
            if ((3 & flags) != 0) {
                // A null line gives null id, image path and title, clearing what an earlier line
                // left.
                DataBinderKt.setDebugContentDescription(this.imageView, productId);
                DataBinderKt.setImageUrl(this.imageView, productImage, null);
                TextViewBindingAdapter.setText(this.titleView2, productTitle);
            }
        }
    }
}
