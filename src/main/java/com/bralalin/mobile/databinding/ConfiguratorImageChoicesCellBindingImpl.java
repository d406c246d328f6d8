/*
 * Binds only the screen title of a BaseConfiguration to the image-choices card. The RecyclerView
 * found by id in slot 2 is passed to the base class and gets nothing from executeBindings.
 * setConfiguration marks bit 0x1 and invalidateAll marks bit 0x2, each followed by a rebind
 * request. executeBindings clears both bits under the lock and rewrites the title when either was
 * set.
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

public class ConfiguratorImageChoicesCellBindingImpl extends ConfiguratorImageChoicesCellBinding {
    public final TextView mboundView1;
    /**
     * Lets mapBindings place the view with this id in slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.configurator_image_choices_cell_recycler_view, 2);
    }

    public ConfiguratorImageChoicesCellBindingImpl(View root) {
        // Three slots: 0 is the card root, 1 is the title TextView and 2 is the RecyclerView.
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    private ConfiguratorImageChoicesCellBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (RecyclerView) bindings[2]
            );
        MaterialCardView _bindingComponent = (MaterialCardView) bindings[0];
        _bindingComponent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts the first pass; the title is set to null until a configuration arrives.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Only id 13 is accepted; it goes through setConfiguration so the dirty bit, the
        // notification and the rebind stay in one place.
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
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are told at once, but the title changes later, when the
        // requested rebind runs.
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
        // The flags are taken and zeroed together under the lock, so bits set by a later setter
        // start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        core.bralalin.products.model.custom.BaseConfiguration Configuration = mConfiguration;
        java.lang.String configurationScreenTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null configuration the title text becomes null.
                if (Configuration != null) {
                    // read configuration.screenTitle
                    configurationScreenTitle = Configuration.getScreenTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBinderKt.setTextValue(this.mboundView1, configurationScreenTitle);
        }
    }
    /**
     * The all-ones starting value makes hasPendingBindings true until the constructor's
     * invalidateAll sets 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
}
