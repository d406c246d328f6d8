/*
 * Binds a receipt line item and its optional product details to a product card that shows a name,
 * price, SKU, quantity, image and an add button. The setters store a variable, set its dirty bit
 * under the lock and request a rebind. executeBindings later takes a snapshot of the bits, clears
 * them and updates only the views whose inputs changed. Higher bits are set inside executeBindings
 * to pick which getters to call, so each value is read only for the branch that uses it. When
 * product details are null, the title comes from the line item and the add button is hidden.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.ReceiptLineItem;
import core.bralalin.products.model.ProductDetails;

import unnamed.ValueUtils;

public class ReceiptProductCellBindingImpl extends ReceiptProductCellBinding {
    /**
     * Maps the relative layout's id to binding slot 7, so mapBindings finds that view by id
     * instead of by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: productDetails, bit 1: lineItem, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final TextView quantityView;
    public final TextView skuView;

    static {
        sViewsWithIds.put(R.id.pick_up_order_product_cell_relative_layout, 7);
    }

    public ReceiptProductCellBindingImpl(View root) {
        // mapBindings returns eight views in slot order: 0 is the card root, 1 the image, 2 and 3
        // two text views, 4 quantity, 5 SKU, 6 the add button and 7 the relative layout.
        this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    private ReceiptProductCellBindingImpl(View root, Object[] bindings) {
        super(root, (Button) bindings[6], (ImageView) bindings[1], (RelativeLayout) bindings[7],
                (TextView) bindings[3], (TextView) bindings[2], null);
        // Clearing the tags removes the binding markers the layout put on each view, so these
        // views are not treated as unbound later.
        this.addButton.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.quantityView = (TextView) bindings[4];
        this.quantityView.setTag(null);
        this.skuView = (TextView) bindings[5];
        this.skuView.setTag(null);
        this.productImage.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit and requests a rebind, which replaces the initial -1 flags
        // and queues the first complete bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDetails productDetails = this.productDetails;
        ReceiptLineItem lineItem = this.lineItem;
        long anyChanged = dirtyFlags & 7L;
        int showQuantity = 1;
        int useItemPrice;
        int quantityVisibility;
        String productDetailsImagePath;
        int productDetailsMissing;
        boolean lineItemUnavailableProduct;
        String skuText;
        String quantityText;
        String quantityDescription;
        String productDetailsItemId;
        if (anyChanged != 0L) {
            // Image path and item id depend only on product details, so they are read when bit 0
            // or the full-rebind bit 2 is set (mask 5).
            if ((dirtyFlags & 5L) != 0L && productDetails != null) {
                productDetailsImagePath = productDetails.getImagePath();
                productDetailsItemId = productDetails.getItemId();
            } else {
                productDetailsImagePath = null;
                productDetailsItemId = null;
            }
            if (productDetails == null) {
                productDetailsMissing = 1;
            } else {
                productDetailsMissing = 0;
            }
            if (anyChanged != 0L) {
                // Selects the later reads: with no product details, 0x1000 enables reading the
                // line item description for the title; otherwise 0x800 enables the formatted
                // extended title and 0x200 the increment-quantity flag.
                dirtyFlags |= productDetailsMissing != 0 ? 5120L : 2560L;
            }
            if (lineItem != null) {
                lineItemUnavailableProduct = lineItem.getUnavailableProduct();
            } else {
                lineItemUnavailableProduct = false;
            }
            // Bit 8 enables reading buyItAgainable only for an available line item; an unavailable
            // item sets 0x10 instead, and the add button is forced hidden further down.
            if ((dirtyFlags & 7L) != 0L) {
                if (lineItemUnavailableProduct) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                String lineItemSku;
                String lineItemDisplayPurchasedQuantity;
                if (lineItem != null) {
                    lineItemSku = lineItem.getSku();
                    lineItemDisplayPurchasedQuantity = lineItem.getDisplayPurchasedQuantity();
                } else {
                    lineItemSku = null;
                    lineItemDisplayPurchasedQuantity = null;
                }
                // Each label adds a fixed caption before a line item value through
                // ValueUtils.concatStrings; the visible quantity text and its content description
                // use the same purchased-quantity value.
                skuText = ValueUtils.concatStrings("SKU: ", lineItemSku);
                quantityText = ValueUtils.concatStrings("Qty: ", lineItemDisplayPurchasedQuantity);
                quantityDescription = ValueUtils.concatStrings("Quantity: ", lineItemDisplayPurchasedQuantity);
            } else {
                skuText = null;
                quantityDescription = null;
                quantityText = null;
            }
        } else {
            productDetailsImagePath = null;
            skuText = null;
            quantityDescription = null;
            quantityText = null;
            productDetailsItemId = null;
            lineItemUnavailableProduct = false;
            productDetailsMissing = 0;
        }
        String productDetailsExtendedTitle = (dirtyFlags & 0x800L) != 0L && productDetails != null
                ? productDetails.getFormattedExtendedTitle() : null;
        String lineItemProductDescription = (dirtyFlags & 0x1000L) != 0L && lineItem != null
                ? lineItem.getProductDescription() : null;
        boolean hideAddButton;
        if ((8L & dirtyFlags) != 0L) {
            // Null product details count as not buy-it-again-able, so the add button is hidden in
            // that case too.
            hideAddButton = !(productDetails != null ? productDetails.getBuyItAgainable() : false);
        } else {
            hideAddButton = false;
        }
        int productDetailsIncrementQty = (dirtyFlags & 0x200L) != 0L && productDetails != null
                ? productDetails.isIncrementQty() ? 1 : 0 : 0;
        long anyChangedAfterReads = dirtyFlags & 7L;
        int addButtonVisibility;
        if (anyChangedAfterReads != 0L) {
            if (lineItemUnavailableProduct) {
                hideAddButton = true;
            }
            // showQuantity stays 1 without product details; with them it follows isIncrementQty.
            // For example, false gives 0, which hides the quantity view and switches the price to
            // the extended price.
            if (productDetailsMissing == 0) {
                showQuantity = productDetailsIncrementQty;
            }
            if (productDetailsMissing != 0) {
                // Without product details, the title falls back to the line item's product
                // description.
                productDetailsExtendedTitle = lineItemProductDescription;
            }
            if (anyChangedAfterReads != 0L) {
                dirtyFlags |= hideAddButton ? 256L : 128L;
            }
            // 0x40 enables reading the per-item price when quantity is shown, and 0x20 enables the
            // extended price otherwise; only the matching getter is called below.
            if ((dirtyFlags & 7L) != 0L) {
                if (showQuantity != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= showQuantity != 0 ? 16384L : 8192L;
            }
            addButtonVisibility = hideAddButton ? 8 : 0;
            // 8 is View.GONE and 0 is View.VISIBLE. The quantity view is hidden only when product
            // details exist and say not to increment, and this visibility is applied only under
            // mask 5.
            quantityVisibility = (dirtyFlags & 5L) != 0L && showQuantity == 0 ? 8 : 0;
            useItemPrice = showQuantity;
        } else {
            productDetailsExtendedTitle = null;
            quantityVisibility = 0;
            addButtonVisibility = 0;
            useItemPrice = 0;
        }
        String lineItemFormattedExtendedPrice = (dirtyFlags & 0x20L) != 0L && lineItem != null
                ? lineItem.getFormattedExtendedPrice() : null;
        String lineItemFormattedItemPrice = (dirtyFlags & 0x40L) != 0L && lineItem != null
                ? lineItem.getFormattedItemPrice() : null;
        long anyChangedAtEnd = dirtyFlags & 7L;
        if (anyChangedAtEnd != 0L) {
            // Example: a product with increment quantity shows the formatted item price, while one
            // without it shows the formatted extended price.
            if (useItemPrice != 0) {
                lineItemFormattedExtendedPrice = lineItemFormattedItemPrice;
            }
        } else {
            lineItemFormattedExtendedPrice = null;
        }
        // Name, price and add-button visibility depend on both variables, so they refresh on any
        // change. Image and transition name follow product details (mask 5), and the SKU and
        // quantity texts follow the line item (mask 6).
        if (anyChangedAtEnd != 0L) {
            this.addButton.setVisibility(addButtonVisibility);
            TextViewBindingAdapter.setText(this.nameView, productDetailsExtendedTitle);
            TextViewBindingAdapter.setText(this.priceView, lineItemFormattedExtendedPrice);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.quantityView.setVisibility(quantityVisibility);
            DataBinderKt.setImageUrl(this.productImage, productDetailsImagePath, null);
            if (Build.VERSION.SDK_INT >= 21) {
                // The transition name is the item id, so a shared-element transition can match
                // this image; setTransitionName exists only from API 21.
                this.productImage.setTransitionName(productDetailsItemId);
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.quantityView.setContentDescription(quantityDescription);
            }
            TextViewBindingAdapter.setText(this.quantityView, quantityText);
            TextViewBindingAdapter.setText(this.skuView, skuText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit set by a setter or invalidateAll remains since
            // the last executeBindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches every mask in executeBindings (7, 5 and 6), forcing all views to
            // rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so field change callbacks never cause a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false, so the caller knows this layout did not accept the
        // variable.
        if (36 == variableId) {
            setProductDetails((ProductDetails) variable);
            return true;
        }
        if (71 == variableId) {
            setLineItem((ReceiptLineItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setProductDetails(ProductDetails productDetails) {
        // The field is written before the dirty bit, so the pass that sees bit 0 reads the new
        // value; notifyPropertyChanged informs observers of this binding and requestRebind
        // schedules executeBindings.
        this.productDetails = productDetails;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void setLineItem(ReceiptLineItem lineItem) {
        // Same order as setProductDetails: store the value, mark bit 1, notify and schedule the
        // rebind.
        this.lineItem = lineItem;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }
}
