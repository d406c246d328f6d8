/*
 * Fills the text-choice card from a BaseConfiguration. The screen title goes to a TextView, and
 * the configuration's choice list goes to DataBinderKt.populateSelectableRadioGroup together with
 * the TagRadioGroup from slot 2. setConfiguration marks bit 0x1 and invalidateAll marks bit 0x2,
 * and both request a rebind. executeBindings clears the bits under the lock and pushes the title
 * and the choices whenever either bit was set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.TagRadioGroup;

import core.bralalin.products.model.custom.BaseConfiguration;
import core.bralalin.products.model.custom.ConfigurationChoiceDTO;

import java.util.List;

public class ConfiguratorTextChoiceCellBindingImpl extends ConfiguratorTextChoiceCellBinding {
    public final TextView mboundView1;

    public ConfiguratorTextChoiceCellBindingImpl(View root) {
        // Three slots and no id map: 0 is the card root, 1 is the title and 2 is the
        // TagRadioGroup.
        this(root, ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private ConfiguratorTextChoiceCellBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (TagRadioGroup) bindings[2]
            );
        MaterialCardView _bindingComponent = (MaterialCardView) bindings[0];
        _bindingComponent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // choicesView was already assigned by the base constructor, so its tag can be cleared here
        // like the tags of the views held locally.
        this.choicesView.setTag(null);
        setRootTag(root);
        // The first pass runs with no configuration, so the title is null and the choice list
        // passed on is null.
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
        // Any id other than 13 returns false and changes nothing.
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
        // The value is stored before the dirty bit and the rebind request, so the scheduled pass
        // reads it.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setter called afterwards schedules its
            // own pass.
            mDirtyFlags = 0;
        }
        core.bralalin.products.model.custom.BaseConfiguration Configuration = mConfiguration;
        java.lang.String configurationScreenTitle = null;
        List<ConfigurationChoiceDTO> configurationConfigurationChoices = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null configuration leaves both the title and the choice list null for this
                // pass.
                if (Configuration != null) {
                    // read configuration.screenTitle
                    configurationScreenTitle = Configuration.getScreenTitle();
                    // read configuration.configurationChoices
                    configurationConfigurationChoices = Configuration.getConfigurationChoices();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBinderKt.setTextValue(this.mboundView1, configurationScreenTitle);
            // The whole list is re-sent each time either bit is set, always with the same false
            // argument.
            DataBinderKt.populateSelectableRadioGroup(this.choicesView, configurationConfigurationChoices, false);
        }
    }
    /**
     * Starts as all ones, so the binding counts as pending until invalidateAll sets 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
}
