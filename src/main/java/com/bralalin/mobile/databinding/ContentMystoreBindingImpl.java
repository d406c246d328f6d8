/*
 * Sets up the my-store card, whose only bound content is an included divider layout; the card has
 * no variables of its own. The constructor finds the views and links the included
 * DividerHorizontalBinding back to this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that included binding after handling this
 * binding's single flag.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;

public class ContentMystoreBindingImpl extends ContentMystoreBinding {
    public final DividerHorizontalBinding dividerHorizontal;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. Slot 1, the LinearLayout, holds the include of divider_horizontal,
        // and the included binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"divider_horizontal"},
            new int[] {2},
            new int[] {R.layout.divider_horizontal});
        sViewsWithIds = new SparseIntArray();
        // Views found by id: the map button goes to slot 3, the name to 4, the hours to 5, the
        // hours info to 6 and the pickup button to 7.
        sViewsWithIds.put(R.id.my_store_map_button, 3);
        sViewsWithIds.put(R.id.my_store_name, 4);
        sViewsWithIds.put(R.id.my_store_hours, 5);
        sViewsWithIds.put(R.id.my_store_hours_info, 6);
        sViewsWithIds.put(R.id.my_store_pickup_button, 7);
    }

    public ContentMystoreBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 8, sIncludes, sViewsWithIds));
    }

    private ContentMystoreBindingImpl(View root, Object[] bindings) {
        // Following the base constructor order, firstImageButton is my_store_hours_info and
        // titleView is my_store_hours. secondImageButton is my_store_map_button, actionButton is
        // my_store_pickup_button and subtitleView is my_store_name.
        super(null, root
            , (ImageButton) bindings[6]
            , (TextView) bindings[5]
            , (ImageButton) bindings[3]
            , (Button) bindings[7]
            , (TextView) bindings[4]
            );
        MaterialCardView _asViewBindingRoot = (MaterialCardView) bindings[0];
        _asViewBindingRoot.setTag(null);
        LinearLayout _bindingComponent = (LinearLayout) bindings[1];
        _bindingComponent.setTag(null);
        this.dividerHorizontal = (DividerHorizontalBinding) bindings[2];
        // link the included binding back to this one
        if (this.dividerHorizontal != null) {
            this.dividerHorizontal.mContainingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The divider is invalidated too, so a full refresh of the card also refreshes the
        // included layout.
        dividerHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending here, so anything checking this binding
        // also covers the included one.
        if (dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the divider uses the same lifecycle owner as the card.
        dividerHorizontal.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing in the card itself is bound, so the pass only clears the flag and then runs
            // the divider's pending bindings.
            mDirtyFlags = 0;
        }
        dividerHorizontal.executePendingBindings();
    }
    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
