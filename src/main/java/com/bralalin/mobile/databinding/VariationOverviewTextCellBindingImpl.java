/*
 * Renders a Variation as a MaterialButton: the button's text is the formatted name, its content
 * description adds a selection suffix, and its text and stroke colours follow the selected flag.
 * Each setter stores its value, ORs its own dirty bit, notifies and requests a rebind.
 * executeBindings snapshots and clears the mask, then updates only the view properties whose bits
 * are set, so a selection change alone never rewrites the text.
 */
package com.bralalin.mobile.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.bralalin.mobile.R;

import core.bralalin.products.model.Variation;

import unnamed.UtilFunctions;

public class VariationOverviewTextCellBindingImpl extends VariationOverviewTextCellBinding {
    public final MaterialButton button;
    
    // bit 0x1: variation changed, bit 0x2: selected changed, bit 0x4: full rebind
    public long dirtyFlags = -1L;

    public VariationOverviewTextCellBindingImpl(View root) {
        // One slot, for the root button, and no id map, because no child views are bound.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private VariationOverviewTextCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        button = (MaterialButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only 0x4, which every mask in executeBindings() includes, so all three view
            // updates run.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 109 and 81 match the ids the two setters notify with; any other id returns false.
        if (109 == variableId) {
            setVariationText((Variation) variable);
        }
        else if (81 == variableId) {
            // Unboxing the cast means a null value throws NullPointerException.
            setIsSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void setVariationText(Variation Variation) {
        this.mVariation = Variation;
        synchronized (this) {
            // OR keeps a pending selection or full-rebind bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }
    
    @Override
    public final void setIsSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            // Only 0x2, so the next pass recolours the button and recomputes its description but
            // leaves the text alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setter called during this pass schedule
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Variation variation = mVariation;
        boolean selected = mSelected;
        java.lang.String buttonContentDescription = null;
        java.lang.String variationFormattedVariationName = null;
        int buttonTextColor = 0;
        
        // Any of the three bits means something changed, so the values are computed once here and
        // applied below as each mask allows.
        if ((dirtyFlags & 0x7L) != 0) {
            dirtyFlags |= selected ? 0x10L : 0x8L;
            // Marks the colour branch only when the selection changed or a full rebind is pending,
            // the only cases that set the colour.
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= selected ? 0x40L : 0x20L;
            }
            // A null variation leaves the name null, and the text setter below then receives null.
            if (variation != null) {
                variationFormattedVariationName = variation.getFormattedVariationName();
            }
            // accessibility text announces the selection state
            buttonContentDescription = UtilFunctions.concatTwo(variationFormattedVariationName, selected ? ", Selected" : "");
            if ((dirtyFlags & 0x6L) != 0) {
                // Selected cells use accent_red and the rest ccyellow; the same value colours the
                // stroke below.
                buttonTextColor = selected ? ViewDataBinding.getColorFromResource(button, R.color.accent_red) : ViewDataBinding.getColorFromResource(button, R.color.ccyellow);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setTextColor(buttonTextColor);
            // The stroke takes a single-state ColorStateList, so it shows that colour in every
            // state.
            this.button.setStrokeColor(android.content.res.ColorStateList.valueOf(buttonTextColor));
        }
        // Any change refreshes the description, because it depends on both the name and the
        // selected flag.
        if (((dirtyFlags & 0x7L) != 0) && Build.VERSION.SDK_INT >= 4) {
            this.button.setContentDescription(buttonContentDescription);
        }
        // Only 0x1 or 0x4: for example, setIsSelected(true) alone leaves 0x2, so this check fails
        // and the text stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, variationFormattedVariationName);
        }
    }
}
