/*
 * Writes specName into specNameText and drives an included divider binding that sits under the
 * FrameLayout, so every refresh of this row also refreshes the divider. setSpecName sets bit 1 and
 * schedules a rebind, and executeBindings writes the text when bit 1 or bit 2 is set. It then runs
 * the divider's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to the divider as well.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.bralalin.mobile.R;

/**
 * Binds specName into specNameText and runs the included divider binding. Bit 1 marks a new
 * specName and bit 2 is the full refresh. Mask 3 matches either one.
 */
public class PdpCompareSpecNameBindingImpl extends PdpCompareSpecNameBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_INDEX;
    public final DividerHorizontalBinding dividerBinding;
    public long dirtyFlags;

    static {
        // Five slots: 0 is the TableRow root, 1 the FrameLayout, 2 the text, 3 the included
        // divider and 4 the id-only layout, with the divider include attached under slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"divider_horizontal"}, new int[]{3}, new int[]{R.layout.divider_horizontal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        // Slot 4 becomes specBackgroundLayout, a view found by id that is never bound.
        sparseIntArray.put(R.id.pdp_compare_spec_name_linear_layout, 4);
    }

    public PdpCompareSpecNameBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, INCLUDED_LAYOUTS, VIEW_ID_INDEX));
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.specName;
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.specNameText, str);
        }
        // Runs even when this row had nothing dirty, because the divider may still have changes of
        // its own.
        this.dividerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A row with no changes of its own still reports pending work while the divider has some.
        if (this.dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the divider as well means a full refresh redraws the whole row, including
        // the include.
        this.dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (94 != i) {
            return false;
        }
        // The cast throws ClassCastException if id 94 is given anything other than a String; null
        // is accepted.
        setSpecName((String) obj);
        return true;
    }

    private PdpCompareSpecNameBindingImpl(View view, Object[] objArr) {
        super(null, view, (LinearLayout) objArr[4], (TableRow) objArr[0], (FrameLayout) objArr[1], (TextView) objArr[2]);
        // All bits stay set only until invalidateAll below narrows the flags to the full-refresh
        // bit.
        this.dirtyFlags = -1;
        this.specRow.setTag((Object) null);
        this.specFrame.setTag((Object) null);
        DividerHorizontalBinding dividerHorizontalBinding = (DividerHorizontalBinding) objArr[3];
        this.dividerBinding = dividerHorizontalBinding;
        if (dividerHorizontalBinding != null) {
            // Linking the divider back to this binding makes its rebind requests run through this
            // row's pass.
            dividerHorizontalBinding.mContainingBinding = this;
        }
        this.specNameText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setSpecName(String str) {
        this.specName = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }
}
