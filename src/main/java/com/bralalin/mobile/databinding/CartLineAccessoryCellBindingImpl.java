/*
 * Renders a CartAccessory into a row: title, price, image and an add or remove button whose label
 * follows the accessory's selected state. setVariable() with id 2 stores the accessory and sets
 * bit 1, and invalidateAll() sets bit 2. executeBindings() recomputes and writes all four views
 * when either bit is set. Nothing is observed, so a later change inside the same accessory needs
 * the variable to be set again.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.model.CartAccessory;

public class CartLineAccessoryCellBindingImpl extends CartLineAccessoryCellBinding {
    public long mDirtyFlags;
    public final TextView titleText;
    public final TextView priceText;
    /**
     * accessory_container has no binding expression, so it is looked up by id into slot 5 of the
     * six-entry bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.accessory_container, 5);
    }

    public CartLineAccessoryCellBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, sViewsWithIds));
    }

    private CartLineAccessoryCellBindingImpl(View view, Object[] bindings) {
        // Slots: 0 root, 1 image, 2 title, 3 price, 4 button, 5 container.
        super(null, view, (Button) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        this.removeButton.setTag(null);
        this.accessoryImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.titleText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.priceText = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartAccessory cartAccessory = this.upSellProductQuery;
        // Mask 3 combines bit 1 (new accessory) and bit 2 (full rebind).
        long accessoryDirty = dirtyFlags & 3;
        String displayPrice;
        String imagePath;
        String formattedTitle;
        String buttonText;
        if (accessoryDirty != 0) {
            boolean selected;
            if (cartAccessory != null) {
                displayPrice = cartAccessory.getDisplayPrice();
                imagePath = cartAccessory.getImagePath();
                selected = cartAccessory.getSelected();
                formattedTitle = cartAccessory.getFormattedTitle();
            } else {
                // A null accessory yields empty texts, a null image path and the add label, since
                // selected falls back to false.
                selected = false;
                formattedTitle = null;
                displayPrice = null;
                imagePath = null;
            }
            if (accessoryDirty != 0) {
                if (selected) {
                    // Bits 4 and 8 are set only on this local copy; the later check uses mask 3
                    // alone.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: a selected accessory shows R.string.cart_accessory_remove on the button and
            // an unselected one shows R.string.cart_accessory_add. The string is resolved from the
            // button's own Resources.
            buttonText = this.removeButton.getResources().getString(selected ? R.string.cart_accessory_remove : R.string.cart_accessory_add);
        } else {
            formattedTitle = null;
            buttonText = null;
            displayPrice = null;
            imagePath = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.removeButton, buttonText);
            // Image loading is handed to DataBinderKt.setImageUrl, with the accessory's path and
            // null as the third argument.
            DataBinderKt.setImageUrl(this.accessoryImage, imagePath, null);
            TextViewBindingAdapter.setText(this.titleText, formattedTitle);
            TextViewBindingAdapter.setText(this.priceText, displayPrice);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returns false because nothing observable is registered here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is taken, and it sets bit 1 before calling requestRebind().
        if (2 == variableId) {
            this.upSellProductQuery = (CartAccessory) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
