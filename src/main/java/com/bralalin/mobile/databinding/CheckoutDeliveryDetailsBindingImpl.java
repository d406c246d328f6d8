/*
 * Connects the delivery details layout to two included bindings, a summary card and a divider, and
 * keeps no variables of its own. The constructor maps twelve slots and calls invalidateAll(); the
 * resulting executeBindings() pass sets three fixed options on the summary card and then runs both
 * children. After that first pass only another invalidateAll() sets bit 0x2, so the options are
 * not written again otherwise.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class CheckoutDeliveryDetailsBindingImpl extends CheckoutDeliveryDetailsBinding  {
    /**
     * Twelve slots: eight views with ids (4 to 11), two included bindings (2 and 3) and the
     * LinearLayouts at 0 and 1 that host them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    // pending rebind flags
    public long dirtyFlags = -1L;
    public final DividerHorizontalBinding divider;

    static {
        sIncludes.setIncludes(0, new String[]{"divider_horizontal"}, new int[]{3}, new int[]{R.layout.divider_horizontal});
        sIncludes.setIncludes(1, new String[]{"checkout_summary_card"}, new int[]{2}, new int[]{R.layout.checkout_summary_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_delivery_details_view, 4);
        sViewsWithIds.put(R.id.checkout_delivery_details_material_card_view, 5);
        sViewsWithIds.put(R.id.checkout_delivery_details_text_view, 6);
        sViewsWithIds.put(R.id.checkout_delivery_details_switch_material, 7);
        sViewsWithIds.put(R.id.checkout_delivery_details_7f0b00a4, 8);
        sViewsWithIds.put(R.id.checkout_delivery_details_7f0b00a1, 9);
        sViewsWithIds.put(R.id.checkout_delivery_details_recycler_view, 10);
        sViewsWithIds.put(R.id.checkout_delivery_details_button, 11);
    }

    public CheckoutDeliveryDetailsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 12, sIncludes, sViewsWithIds));
    }

    private CheckoutDeliveryDetailsBindingImpl(View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 9 becomes titleText, slot 8
        // summaryCard and slot 11 primaryButton.
        super(null, root,
            (TextView) bindings[9]
            , (MaterialCardView) bindings[8]
            , (Button) bindings[11]
            , (MaterialCardView) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[10]
            , (CheckoutSummaryCardBinding) bindings[2]
            , (SwitchMaterial) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (DividerHorizontalBinding) bindings[3];
        if (this.divider != null) {
            this.divider.mContainingBinding = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        ViewDataBinding summaryCardBinding = this.summaryCardBinding;
        if (summaryCardBinding != null) {
            // Linking the included summary card back to this binding routes its rebind requests
            // through this binding.
            summaryCardBinding.mContainingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 2L) != 0L) {
            CheckoutSummaryCardBinding summaryCardBinding = this.summaryCardBinding;
            // The card gets showTotals and showItems set to TRUE and editable set to FALSE; these
            // values never change, so they are written only under the full-rebind bit.
            Boolean enabled = Boolean.TRUE;
            summaryCardBinding.setShowTotals(enabled);
            this.summaryCardBinding.setEditable(Boolean.FALSE);
            this.summaryCardBinding.setShowItems(enabled);
        }
        // Children run after the options above are set, so the summary card binds with them in the
        // same pass.
        this.summaryCardBinding.executePendingBindings();
        this.divider.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.summaryCardBinding.hasPendingBindings()) {
            return true;
        }
        if (this.divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the one executeBindings() checks to configure the summary card.
            this.dirtyFlags = 2L;
        }
        this.summaryCardBinding.invalidateAll();
        this.divider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 with fieldId 0 sets bit 0x1 and requests a rebind; any other change
        // returns false.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included bindings observe LiveData on the same
        // lifecycle.
        this.summaryCardBinding.setLifecycleOwner(lifecycleOwner);
        this.divider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing, so setting any variable neither
        // fails nor triggers a rebind.
        return true;
    }
}
