/*
 * Concrete binding for the titled view pager layout that holds the given TabLayout and ViewPager2
 * and has no expressions, so its dirty state is one flag.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TitledViewPagerBindingImpl extends TitledViewPagerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralalin.mobile.R.id.tabLayout, 1);
        sViewsWithIds.put(com.bralalin.mobile.R.id.viewPager, 2);
    }

    /**
     * Starts at 0 because the constructor does not invalidate; invalidateAll sets it to 0x1 and
     * executeBindings resets it, so hasPendingBindings is true only between those two calls.
     */
    public long mDirtyFlags;
    public TitledViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, TabLayout tabLayout,
            ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    public final void executeBindings() {
        // There is nothing to write; clearing under the lock keeps hasPendingBindings consistent
        // with invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
