/*
 * Binds one ordered product: title, multi-line description, SKU, quantity, total price and image,
 * plus the buy-again button. setProductDetails raises bit 1, setProduct raises bit 2, and
 * invalidateAll sets bit 4. executeBindings takes the flags under the lock, takes the image from
 * the details and the texts from the product, and combines both to decide whether buy-again shows.
 * No fields are observed and there are no included bindings.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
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

import core.bralalin.orders.model.AccountOrderProduct;
import core.bralalin.products.model.ProductDetails;

import unnamed.UtilFunctions;
import unnamed.ValueUtils;

/**
 * Bit 1 is setProductDetails, bit 2 is setProduct and bit 4 is a full refresh from invalidateAll(). Mask 5
 * drives the image, mask 6 the text and mask 7 the buy-again button.
 */
public class OrderDetailProductCellBindingImpl extends OrderDetailProductCellBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Root layout; it receives the item id as a debug content description.
     */
    public final LinearLayout detailsLayout;
    /**
     * Shows the formatted title.
     */
    public final TextView textView41;
    /**
     * Shows the multi-line description through setTextValue.
     */
    public final TextView mOldValue;
    /**
     * Shows the product's total price display text.
     */
    public final TextView qtyTextView;

    static {
        // The view with id lay_details fills slot 8 and becomes detailsButton.
        sViewsWithIds.put(R.id.lay_details, 8);
    }

    public OrderDetailProductCellBindingImpl(View view) {
        // Nine slots, with no included layouts.
        this(view, ViewDataBinding.mapBindings(view, 9, null, sViewsWithIds));
    }

    // The bound views are mapped once and then handed to the superclass.
    private OrderDetailProductCellBindingImpl(View view, Object[] bindings) {
        super(null, view, (Button) bindings[6], (ImageView) bindings[1], (TextView) bindings[5],
                (Button) bindings[8], (TextView) bindings[4]);
        buyAgainButton.setTag(null);
        productImage.setTag(null);
        detailsLayout = (LinearLayout) bindings[0];
        detailsLayout.setTag(null);
        textView41 = (TextView) bindings[2];
        textView41.setTag(null);
        mOldValue = (TextView) bindings[3];
        mOldValue.setTag(null);
        qtyTextView = (TextView) bindings[7];
        qtyTextView.setTag(null);
        textView3.setTag(null);
        textView4.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDetails productDetails = this.productDetails;
        AccountOrderProduct product = this.product;
        long anyDirty = dirtyFlags & 7L;
        boolean hideBuyAgain = true;
        int buyAgainVisibility = 0;
        boolean detailsMissing;
        String imagePath;
        if (anyDirty != 0L) {
            // The image path is read only when bit 1 or 4 is set and details exist; otherwise it
            // is null.
            imagePath = (dirtyFlags & 5L) != 0L && productDetails != null ? productDetails.getImagePath() : null;
            // Missing details set 0x40 and present details set 0x20; only 0x20 lets the product's
            // unavailable flag be read below.
            detailsMissing = productDetails == null;
            if (anyDirty != 0L) {
                if (detailsMissing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            imagePath = null;
            detailsMissing = false;
        }
        long productDirty = dirtyFlags & 6L;
        String formattedTitle;
        String skuText;
        String qtyText;
        String quantityDescription;
        int qtyVisibility;
        String multilineDesc;
        String itemId;
        String totalPriceDisplay;
        if (productDirty != 0L) {
            int quantity;
            String sku;
            // A null product binds null texts and a quantity of 0.
            if (product != null) {
                multilineDesc = product.getMultilineDesc();
                sku = product.getSku();
                formattedTitle = product.getFormattedTitle();
                itemId = product.getItemId();
                totalPriceDisplay = product.getTotalPriceDisplay();
                quantity = product.getQuantity();
            } else {
                sku = null;
                formattedTitle = null;
                multilineDesc = null;
                itemId = null;
                totalPriceDisplay = null;
                quantity = 0;
            }
            skuText = ValueUtils.concatStrings("SKU ", sku);
            qtyText = UtilFunctions.appendInt(quantity, "Qty ");
            // Example: a quantity of 1 hides textView3 (8), while 3, or 0 from a null product,
            // keeps it visible (0).
            boolean singleQuantity = quantity == 1;
            quantityDescription = UtilFunctions.appendInt(quantity, "Quantity ");
            if (productDirty != 0L) {
                dirtyFlags |= singleQuantity ? 16L : 8L;
            }
            qtyVisibility = singleQuantity ? 8 : 0;
        } else {
            skuText = null;
            formattedTitle = null;
            quantityDescription = null;
            qtyText = null;
            multilineDesc = null;
            itemId = null;
            totalPriceDisplay = null;
            qtyVisibility = 0;
        }
        boolean unavailableProduct;
        // Read only when details exist and the product is non-null; otherwise it starts as false.
        if ((dirtyFlags & 0x20L) != 0L && product != null) {
            unavailableProduct = product.getUnavailableProduct();
        } else {
            unavailableProduct = false;
        }
        long unavailableDirty = dirtyFlags & 7L;
        if (unavailableDirty != 0L) {
            // Missing details count as unavailable, whatever the product says.
            if (detailsMissing) {
                unavailableProduct = true;
            }
            if (unavailableDirty != 0L) {
                if (unavailableProduct) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            unavailableProduct = false;
        }
        // Read only on the available path marked by 0x200; null details count as not
        // buy-again-able.
        boolean notBuyItAgainable = (dirtyFlags & 0x200L) != 0L
                ? !(productDetails != null ? productDetails.getBuyItAgainable() : false)
                : false;
        long buyAgainDirty = dirtyFlags & 7L;
        // Example: with details present and a product that is available and buy-again-able, 0x200
        // is set, notBuyItAgainable is false and hideBuyAgain becomes false, so the button shows;
        // an unavailable product or missing details keep hideBuyAgain true and the visibility at
        // 8.
        if (buyAgainDirty != 0L) {
            if (!unavailableProduct) {
                hideBuyAgain = notBuyItAgainable;
            }
            if (buyAgainDirty != 0L) {
                dirtyFlags |= hideBuyAgain ? 256L : 128L;
            }
            if (hideBuyAgain) {
                buyAgainVisibility = 8;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            buyAgainButton.setVisibility(buyAgainVisibility);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Runs only for bit 1 or 4, so a new product alone does not reload the image.
            DataBinderKt.setImageUrl(productImage, imagePath, null);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Runs only for bit 2 or 4, so new details alone leave the texts as they are.
            DataBinderKt.setDebugContentDescription(detailsLayout, itemId);
            TextViewBindingAdapter.setText(textView41, formattedTitle);
            DataBinderKt.setTextValue(mOldValue, multilineDesc);
            TextViewBindingAdapter.setText(qtyTextView, totalPriceDisplay);
            textView3.setVisibility(qtyVisibility);
            TextViewBindingAdapter.setText(textView3, qtyText);
            TextViewBindingAdapter.setText(textView4, skuText);
            if (Build.VERSION.SDK_INT >= 4) {
                // The "Quantity " text becomes the spoken description of the quantity line.
                textView3.setContentDescription(quantityDescription);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work only while a dirty bit remains; there are no included bindings to
        // ask.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which falls in masks 5, 6 and 7, so every view is rewritten.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 67 routes to setProductDetails and 53 to setProduct, the ids each setter reports; any
        // other id returns false.
        if (67 == variableId) {
            setProductDetails((ProductDetails) variable);
        } else if (53 == variableId) {
            setProduct((AccountOrderProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setProduct(AccountOrderProduct product) {
        // The field is written before the flag, so the pass that requestRebind starts sees the new
        // value.
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public final void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }
}
