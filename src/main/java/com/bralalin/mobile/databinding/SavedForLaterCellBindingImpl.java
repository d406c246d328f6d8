package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.model.SavedForLaterLine;

/**
 * Binds a SavedForLaterLine. Bit 1 is set by setLine and bit 2 by l(), and d() acts on either,
 * since 3 = 1|2.
 */
public class SavedForLaterCellBindingImpl extends SavedForLaterCellBinding {
    public static final SparseIntArray idViewMap;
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
        // This constructor does not call l(), so dirtyFlags stays 0 and j() reports nothing
        // pending until setLine or l() runs.
        super(bindingComponent, root, image, title, remove, cart, price, quantity, subtitle, stock);
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next d() redraws from the current line even when
            // setLine was not called.
            dirtyFlags = 2;
        }
        q();
    }

    @Override
    public final boolean o(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean u(int variable, Object value) {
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
        this.line = line;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        b(36);
        q();
    }

    @Override
    public final void d() {
        String imagePath;
        String title;
        String productId;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavedForLaterLine line = this.line;
        if ((flags & 3) != 0) {
            // A null line binds null to the image, title and description instead of skipping the
            // update.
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
                DataBinderKt.setDebugContentDescription(this.imageView, productId);
                DataBinderKt.setImageUrl(this.imageView, imagePath, null);
                TextViewBindingAdapter.d(this.titleView, title);
                if (ViewDataBinding.n >= 21) {
                    // The image's transition name is the item id, the same value given to its
                    // debug content description.
                    this.imageView.setTransitionName(productId);
                }
            }
        }
    }
}
