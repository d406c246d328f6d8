/*
 * Concrete binding for the image cell. It maps the card, image and label from the layout and
 * tracks pending work in a bit mask. setIsSelected stores the flag, ORs bit 0x1 and requests a
 * rebind. invalidateAll sets 0x2. executeBindings snapshots and clears the mask, then sets the
 * card's stroke colour from the selected flag. setVariationValue writes the label and image at
 * once, outside the mask, so a later invalidateAll does not redraw them.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.view.DataBinderKt;
import core.bralalin.products.model.VariationValue;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;

public class VariationOverviewImageCellBindingImpl extends VariationOverviewImageCellBinding {
    /**
     * Fills slots 1 and 2 of the array that mapBindings returns; slot 0 holds the root card, which
     * the private constructor casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }
    public final MaterialCardView cardView;
    
    // bit 0x1: selected changed, bit 0x2: full rebind
    public long dirtyFlags = -1L;

    public VariationOverviewImageCellBindingImpl(View root) {
        // 3 is the size of the bindings array: the root plus the two views with ids.
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    private VariationOverviewImageCellBindingImpl(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], null);
        cardView = (MaterialCardView) bindings[0];
        // Clears the tag that mapBindings read from the card; setRootTag then ties this binding to
        // the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings pass sets the stroke even if
        // setIsSelected is never called.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. That is harmless,
            // because executeBindings() checks both under one mask.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves 0x2 pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 81, the same id setIsSelected notifies with, is accepted; any other id returns
        // false, so the variation value can't be set this way.
        if (81 == variableId) {
            // Unboxing the cast means a null variable throws NullPointerException.
            setIsSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void setIsSelected(boolean Selected) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mSelected = Selected;
        synchronized (this) {
            // OR keeps any pending full-rebind bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }
    
    @Override
    public final void setVariationValue(VariationValue variationValue) {
        this.mVariationValue = variationValue;
        // Null clears the label and passes a null path to setImageUrl; the calling thread updates
        // the views directly.
        this.textView.setText(variationValue != null ? variationValue.getFormattedVariationName() : null);
        DataBinderKt.setImageUrl(this.image, variationValue != null ? variationValue.getImagePath() : null, null);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during this pass marks a fresh
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = mSelected;
        int cardViewCardStrokeColor = 0;
        
        if ((dirtyFlags & 0x3L) != 0) {
            // Records which colour branch is taken: 0x8 when selected, 0x4 otherwise.
            dirtyFlags |= selected ? 0x8L : 0x4L;
            // selected cells get a red outline, others none
            cardViewCardStrokeColor = selected ? ViewDataBinding.getColorFromResource(cardView, R.color.accent_red) : ViewDataBinding.getColorFromResource(cardView, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setIsSelected(true) leaves the mask at 0x1, which passes the 0x3 check
            // and gives an accent_red stroke; with false the stroke is transparent.
            this.cardView.setStrokeColor(cardViewCardStrokeColor);
        }
    }
}
