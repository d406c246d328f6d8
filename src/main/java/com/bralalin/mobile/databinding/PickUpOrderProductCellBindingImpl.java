/*
 * Fills a pick-up order product cell from two bound values: a pick-up item and optional product
 * details. The quantity and SKU labels come from the item, and the image and its transition name
 * come from the product details. The name text comes from the details' extended title or, when no
 * details are set, from the item's product description. Each setter records what changed in
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears those flags under the
 * lock and updates only the views whose inputs changed.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.PickUpItem;
import core.bralalin.products.model.ProductDetails;

import unnamed.ValueUtils;

public class PickUpOrderProductCellBindingImpl extends PickUpOrderProductCellBinding {

    /**
     * Maps the layout's relative layout id to slot 5 of the six-slot array that mapBindings fills,
     * which is why the constructor reads it at bindings[5].
     */
    public static final SparseIntArray indexMap;

    static {
        indexMap = new SparseIntArray();
        indexMap.put(R.id.pick_up_order_product_cell_relative_layout, 5);
    }


    public final TextView mboundView3;

    public final TextView mboundView4;


    /**
     * Bit 1 marks the item as changed, bit 2 the product details and bit 4 a full refresh. The
     * constructor's invalidateAll replaces the initial -1 with 4, which still passes every mask in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public PickUpOrderProductCellBindingImpl(final View root) {
        // mapBindings fills six slots from the inflated tree, picking up the relative layout
        // through indexMap.
        this(root, ViewDataBinding.mapBindings(root, 6, null, indexMap));
    }

    // Receives the views mapped from the layout so they can be handed to the superclass
    private PickUpOrderProductCellBindingImpl(final View root, final Object[] bindings) {
        // Slot 1 becomes productImage and slot 2 productNameView; slot 0 holds the card at the
        // root of the cell.
        super(root, (ImageView) bindings[1], (TextView) bindings[2], null);
        final RelativeLayout scanLayout = (RelativeLayout) bindings[5];
        ((MaterialCardView) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Binding tags are cleared once the views are captured, and setRootTag then attaches this
        // binding to the root view.
        this.productImage.setTag(null);
        this.productNameView.setTag(null);
        setRootTag(root);
        // Starting with a full refresh fills the views on the first pass, even before any setter
        // runs.
        invalidateAll();

    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the same lock the setters use, so a setter running
        // during this pass raises a fresh flag and gets another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PickUpItem item = this.item;
        ProductDetails productDetails = this.productDetails;
        String quantityDescription;
        String quantityText;
        String skuText;
        // Mask 5 means the item changed or a full refresh is due; these labels depend only on the
        // item, so a product-details-only change skips them.
        if ((5L & dirtyFlags) != 0L) {
            String quantity;
            String sku;
            if (item != null) {
                quantity = item.getQuantity();
                sku = item.getSku();
            } else {
                quantity = null;
                sku = null;
            }

            quantityDescription = ValueUtils.concatStrings("Quantity: ", quantity);
            quantityText = ValueUtils.concatStrings("Qty: ", quantity);
            skuText = ValueUtils.concatStrings("SKU: ", sku);
        } else {
            quantityText = null;
            skuText = null;
            quantityDescription = null;
        }

        // Mask 7 means any change, because the name can depend on either value.
        long productFlags = dirtyFlags & 7L;
        boolean noProductDetails = false;
        String imagePath;
        String itemId;
        if (productFlags != 0L) {
            // On an item-only pass the image path and id stay null, but they are never applied,
            // because the image block below uses the same mask 6.
            if ((6L & dirtyFlags) != 0L && productDetails != null) {
                imagePath = productDetails.getImagePath();
                itemId = productDetails.getItemId();
            } else {
                imagePath = null;
                itemId = null;
            }

            if (productDetails == null) {
                noProductDetails = true;
            }
            // Bit 16 selects the item's product description and bit 8 the details' extended title.
            // These bits live only in the local copy and are not written back.
            if (productFlags != 0L) {
                if (noProductDetails) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            itemId = null;
            imagePath = null;
        }

        String productDescription;
        if ((16L & dirtyFlags) != 0L && item != null) {
            productDescription = item.getProductDescription();
        } else {
            productDescription = null;
        }

        String extendedTitle;
        if ((8L & dirtyFlags) != 0L && productDetails != null) {
            extendedTitle = productDetails.getFormattedExtendedTitle();
        } else {
            extendedTitle = null;
        }

        long nameFlags = dirtyFlags & 7L;
        String productName;
        // Example: setItem while product details are present gives flags 1 and nameFlags 1, and
        // since the details are not null bit 8 is set. The name is re-applied from the extended
        // title even though the details did not change.
        if (nameFlags != 0L) {
            if (noProductDetails) {
                productName = productDescription;
            } else {
                productName = extendedTitle;
            }
        } else {
            productName = null;
        }

        // The spoken description uses the longer "Quantity: " prefix, while the visible text uses
        // "Qty: ".
        if ((5L & dirtyFlags) != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.mboundView3.setContentDescription(quantityDescription);
            }

            TextViewBindingAdapter.setText(this.mboundView3, quantityText);
            TextViewBindingAdapter.setText(this.mboundView4, skuText);
        }

        if ((6L & dirtyFlags) != 0L) {
            // On API 21 and later the item id becomes the image's transition name, for shared
            // element transitions.
            if (Build.VERSION.SDK_INT >= 21) {
                this.productImage.setTransitionName(itemId);
            }

            DataBinderKt.setImageUrl(this.productImage, imagePath, null);
        }

        if (nameFlags != 0L) {
            TextViewBindingAdapter.setText(this.productNameView, productName);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any flag bit is still set since the last executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes masks 5, 6 and 7, so every view block runs on the next pass.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();

    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered here, so there are no field changes to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 60 and 36 are the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (60 == variableId) {
            this.setItem((PickUpItem) variable);
            return true;
        }
        if (36 == variableId) {
            this.setProductDetails((ProductDetails) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setProductDetails(final ProductDetails productDetails) {
        // The field is assigned before the flag is raised, so the pass the flag triggers reads the
        // new details.
        this.productDetails = productDetails;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public final void setItem(final PickUpItem item) {
        // The item is stored before bit 1 is raised, for the same reason.
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(60);
        this.requestRebind();
    }
}
