/*
 * Binds a product's image, transition name, debug description and title into a buy-it-again cell.
 * setProductDetails() sets bit 0x1 and schedules a rebind. executeBindings() copies and clears the
 * bits, reads the item id, title and image path only when a bit is set, and writes them to the
 * image and title views. The add-to-cart button and both detail views are held but not written
 * here. mDirtyFlags starts at 0 and the constructor does not call invalidateAll(), so nothing is
 * bound until a product is set or invalidateAll() runs.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.ProductDetails;

public class BuyItAgainCellBindingImpl extends BuyItAgainCellBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks new product details and 0x2 a full refresh set by invalidateAll().
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cart_line_alt_price, 3);
        sViewsWithIds.put(R.id.cart_line_alt_price_conversion, 4);
        sViewsWithIds.put(R.id.buy_it_again_add_to_cart, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDetails productDetails = this.productDetails;
        long productFlags = dirtyFlags & 3L;
        String productDetailsItemId;
        String productDetailsFormattedTitle;
        String productDetailsImagePath;

        // A null product with a dirty bit still reaches the writes below, passing null to each of
        // them.
        if (productFlags != 0L && productDetails != null) {
            productDetailsItemId = productDetails.getItemId();
            productDetailsFormattedTitle = productDetails.getFormattedTitle();
            productDetailsImagePath = productDetails.getImagePath();
        } else {
            productDetailsItemId = null;
            productDetailsFormattedTitle = null;
            productDetailsImagePath = null;
        }
        if (productFlags != 0L) {
            // Transition names need API 21
            if (Build.VERSION.SDK_INT >= 21) {
                // The item id is used as the image's transition name.
                this.imageView.setTransitionName(productDetailsItemId);
            }
            DataBinderKt.setDebugContentDescription(this.imageView, productDetailsItemId);
            DataBinderKt.setImageUrl(this.imageView, productDetailsImagePath, null);
            TextViewBindingAdapter.setText(this.titleView, productDetailsFormattedTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the refresh bit alone and discards any pending 0x1, since both bits lead to the
            // same writes.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (36 == variableId) {
            setProductDetails((ProductDetails) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    /**
     * Takes the views directly instead of mapping a root, and does not schedule an initial bind.
     */
    public BuyItAgainCellBindingImpl(DataBindingComponent component, View root, Button button, ImageView imageView,
            TextView titleView, TextView detailView1, TextView detailView2) {
        super(component, root, button, imageView, titleView, detailView1, detailView2);
    }
}
