/*
 * Data binding for a rebate form layout that pulls the root, a nested person form and a submit
 * button out of the view tree and tracks one dirty flag. The constructor fills a three-slot array,
 * then invalidates so a rebind is requested; executeBindings only clears the flag because no
 * variables are bound.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class RebateFormBindingImpl extends RebateFormBinding {
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdIndexMap;
    /**
     * Starts at -1 so all bits read as dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    private static SparseIntArray createViewIdIndexMap() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(com.bralalin.mobile.R.id.person_form, 1);
        sparseIntArray.put(com.bralalin.mobile.R.id.submit_button, 2);
        return sparseIntArray;
    }

    static {
        viewIdIndexMap = createViewIdIndexMap();
    }

    public RebateFormBindingImpl(View view) {
        // Slot 0 is cast to the root LinearLayout; slots 1 and 2 come from viewIdIndexMap.
        this(view, ViewDataBinding.mapBindings(view, 3, null, viewIdIndexMap));
    }

    private RebateFormBindingImpl(View view, Object[] objArr) {
        // The nested person form is bound only when its view exists; otherwise null is passed.
        super(null, view, (Button) objArr[2], objArr[1] != null ? PersonFormBinding.bind((View) objArr[1]) : null);
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(2131362161, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough here; hasPendingBindings stays true until executeBindings resets
            // it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
