/*
 * Gives the gallery details layout a binding that holds views but binds no data. invalidateAll()
 * marks it pending and requests a rebind, and the next executeBindings() only clears that mark.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralalin.mobile.R;
import com.google.android.material.tabs.TabLayout;

/**
 * This binding has no variables, so executeBindings() only clears the flags and never writes to a view.
 */
public class ProjectGalleryDetailsBindingImpl extends ProjectGalleryDetailsBinding {
    /**
     * Maps each of the five view ids to a slot from 1 to 5, and slot 0 is not assigned here.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.photo_pager, 1);
        sparseIntArray.put(R.id.photo_tabs, 2);
        sparseIntArray.put(R.id.footer_text, 3);
        sparseIntArray.put(R.id.project_description, 4);
        sparseIntArray.put(R.id.photo_list, 5);
    }

    /**
     * Clearing the flags under the lock keeps them consistent with hasPendingBindings() when it is
     * called on other threads.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 makes hasPendingBindings() report pending work until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false because no observable field is registered, so no change ever triggers a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    /**
     * The constructor does not call invalidateAll(), so dirtyFlags starts at 0 and
     * hasPendingBindings() reports false until invalidateAll() is called.
     */
    public ProjectGalleryDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView headerText, RecyclerView photoList, ViewPager2 photoPager, TabLayout photoTabs, TextView footerText) {
        super(dataBindingComponent, view, headerText, photoList, photoPager, photoTabs, footerText);
    }
}
