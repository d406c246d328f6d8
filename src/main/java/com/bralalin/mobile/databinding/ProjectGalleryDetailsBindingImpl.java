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
 * This binding has no variables, so d() only clears the flags and never writes to a view.
 */
public class ProjectGalleryDetailsBindingImpl extends ProjectGalleryDetailsBinding {
    /**
     * Maps each layout id to its slot index, 1 through 5.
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

    @Override
    public final void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            // Setting bit 1 makes j() report pending work until d() clears it.
            this.dirtyFlags = 1L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean u(int variableId, Object value) {
        // Every variable id is reported as handled, even though nothing is stored.
        return true;
    }

    public ProjectGalleryDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView headerText, RecyclerView photoList, ViewPager2 photoPager, TabLayout photoTabs, TextView footerText) {
        super(dataBindingComponent, view, headerText, photoList, photoPager, photoTabs, footerText);
    }
}
