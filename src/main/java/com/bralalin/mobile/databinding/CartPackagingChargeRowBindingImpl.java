/*
 * Renders a PackagingChargeLine into a card row: a title with an optional learn-more drawable at
 * its end, a quantity label, the price, and a remove button that is visible only for removable
 * lines. setVariable() with id 55 sets bit 1 and invalidateAll() sets bit 2. executeBindings()
 * recomputes and writes all five view properties when either bit is set. The learn-more link and
 * icon views are found by id and exposed, but nothing is bound to them here.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;

import core.bralalin.cart.model.PackagingChargeLine;

import unnamed.UtilFunctions;

public class CartPackagingChargeRowBindingImpl extends CartPackagingChargeRowBinding {
    public long mDirtyFlags;
    public final TextView quantityLabel;
    /**
     * The image and learn-more text views have ids but no expressions, so they are looked up into
     * slots 5 and 6 of the seven-entry array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cart_packaging_charge_row_image_view, 5);
        sparseIntArray.put(R.id.cart_packaging_charge_row_text_view, 6);
    }

    public CartPackagingChargeRowBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 7, null, sViewsWithIds));
    }

    private CartPackagingChargeRowBindingImpl(View view, Object[] bindings) {
        // Slots: 0 card root, 1 title, 2 remove button, 3 quantity label, 4 price (qtyText), 5
        // icon, 6 learn-more link.
        super(null, view, (TextView) bindings[6], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (ImageButton) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[3];
        this.quantityLabel = textView;
        textView.setTag(null);
        this.qtyText.setTag(null);
        this.removeButton.setTag(null);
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
        PackagingChargeLine packagingChargeLine = this.packagingLine;
        long lineDirty = dirtyFlags & 3;
        // Starts VISIBLE (0) and becomes INVISIBLE only when the line is not removable.
        int closeVisibility = 0;
        String formattedTitle = null;
        String priceString;
        String quantityText;
        Drawable titleDrawable;
        if (lineDirty != 0) {
            String learnMoreCategoryId;
            int quantity;
            boolean removable;
            if (packagingChargeLine != null) {
                learnMoreCategoryId = packagingChargeLine.getLearnMoreCategoryId();
                priceString = packagingChargeLine.getPriceString();
                quantity = packagingChargeLine.getQuantity();
                removable = packagingChargeLine.getRemovable();
                formattedTitle = packagingChargeLine.getFormattedTitle();
            } else {
                // Null line: quantity 0, not removable and no learn-more id, so the remove button
                // is hidden and no drawable is attached.
                quantity = 0;
                removable = false;
                formattedTitle = null;
                learnMoreCategoryId = null;
                priceString = null;
            }
            if (lineDirty != 0) {
                if (removable) {
                    // Bits 4, 8, 16 and 32 are set only on this local copy; the later checks use
                    // mask 3 alone.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            boolean noLearnMore = learnMoreCategoryId == null;
            // The label text is built by UtilFunctions.appendInt from the line's quantity and the
            // literal "Qty\n".
            quantityText = UtilFunctions.appendInt(quantity, "Qty\n");
            if (!removable) {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift between removable and fixed lines.
                closeVisibility = 4;
            }
            if ((dirtyFlags & 3) != 0) {
                if (noLearnMore) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // A learn-more category gets a trailing drawable on the title
            if (!noLearnMore) {
                // Any non-null learn-more id attaches the drawable, which is loaded through
                // AppCompatResources with the title view's context; only a null id leaves it off.
                titleDrawable = AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.cart_learn_more_icon);
            } else {
                titleDrawable = null;
            }
        } else {
            titleDrawable = null;
            quantityText = null;
            priceString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, formattedTitle);
            // Passing a null drawable clears the end drawable, so a row rebound to a line without
            // learn-more loses the old icon.
            TextViewBindingAdapter.setDrawableEnd(this.titleText, titleDrawable);
            TextViewBindingAdapter.setText(this.quantityLabel, quantityText);
            TextViewBindingAdapter.setText(this.qtyText, priceString);
            this.removeButton.setVisibility(closeVisibility);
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
        if (55 == variableId) {
            this.packagingLine = (PackagingChargeLine) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        }
        return false;
    }
}
