/*
 * Binds a BaseConfiguration to the free-input card. The screen title and help message go to two
 * TextViews through DataBinderKt.setTextValue, while the RecyclerView in slot 3 is only handed to
 * the base class. setConfiguration stores the value, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock; either bit
 * leads to the same full update of both texts.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.custom.BaseConfiguration;

public class ConfiguratorFreeInputCellBindingImpl extends ConfiguratorFreeInputCellBinding {
    public final TextView mboundView1;
    public final TextView mboundView2;
    /**
     * Tells mapBindings which slot a view gets when it is located by id instead of by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps a view id to slot 3, the RecyclerView. It carries no binding expression and is
        // reached only through inputs.
        sViewsWithIds.put(R.id.configurator_free_input_cell_recycler_view, 3);
    }

    public ConfiguratorFreeInputCellBindingImpl(View root) {
        // Four slots: 0 is the MaterialCardView root, 1 and 2 are the title and help TextViews,
        // and 3 is the RecyclerView located through sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    private ConfiguratorFreeInputCellBindingImpl(View root, Object[] bindings) {
        // The RecyclerView goes to the base constructor, so inputs is already set before the
        // assignments below run.
        super(null, root
            , (RecyclerView) bindings[3]
            );
        MaterialCardView _bindingComponent = (MaterialCardView) bindings[0];
        _bindingComponent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass; until setConfiguration is called, both TextViews receive null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 outright and discards any pending 0x1, since executeBindings
                // refreshes every view for either bit.
                mDirtyFlags = 0x2L;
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
        // Id 13 is routed through setConfiguration so the dirty bit, the notification and the
        // rebind all happen; any other id returns false with no side effects.
        if (13 == variableId) {
            setConfiguration((BaseConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setConfiguration(BaseConfiguration Configuration) {
        // The value is stored before the bit is set and the rebind requested, so the pass that
        // requestRebind schedules reads the new configuration.
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setConfiguration call after this point
            // marks the flags again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        core.bralalin.products.model.custom.BaseConfiguration Configuration = mConfiguration;
        java.lang.String configurationScreenTitle = null;
        java.lang.String configurationHelpMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null configuration leaves both strings null, and setTextValue then receives
                // null for both views.
                if (Configuration != null) {
                    // read configuration.screenTitle
                    configurationScreenTitle = Configuration.getScreenTitle();
                    // read configuration.helpMessage
                    configurationHelpMessage = Configuration.getHelpMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBinderKt.setTextValue(this.mboundView1, configurationScreenTitle);
            DataBinderKt.setTextValue(this.mboundView2, configurationHelpMessage);
        }
    }
    /**
     * All bits are set at first, so the binding counts as pending until invalidateAll replaces
     * them with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
}
