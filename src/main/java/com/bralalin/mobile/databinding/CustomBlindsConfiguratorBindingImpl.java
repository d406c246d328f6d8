/*
 * Binds a BlindRequirement into the configurator. setBlindRequirement stores it and marks 0x8, and
 * executeBindings then shows only the one, two or three blind radio buttons the requirement allows
 * and writes a sentence with its blind spacing. The three included blind_measurement bindings get
 * fixed labels on a full rebind only, and are flushed at the end of every pass. Changes they
 * report set 0x1, 0x2 or 0x4, which trigger a pass that only flushes them. Setters and callbacks
 * set flags under a lock on this, and executeBindings swaps them out under the same lock.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import core.bralalin.products.model.custom.BlindRequirement;

import unnamed.UtilFunctions;
import unnamed.ValueUtils;

/**
 * In dirtyFlags, 0x1, 0x2 and 0x4 are changes reported by the left, middle and right measurement
 * bindings. 0x8 means a new requirement and 0x10 a full rebind from invalidateAll(). Bits 0x20 and up are set
 * only inside executeBindings().
 */
public class CustomBlindsConfiguratorBindingImpl extends CustomBlindsConfiguratorBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots, matching mapBindings. Slot 4, the blindOptions LinearLayout, includes three
        // blind_measurement layouts whose bindings land in slots 6, 7 and 8 for left, middle and
        // right.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(
            4,
            new String[] {"blind_measurement", "blind_measurement", "blind_measurement"},
            new int[] {6, 7, 8},
            new int[] {R.layout.blind_measurement, R.layout.blind_measurement, R.layout.blind_measurement});
        // Views found by id go into slots 9 to 17; the constructor passes them to super as the
        // radio group, info button, layouts, divider, label and action button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_blinds_configurator_radio_group, 9);
        sViewsWithIds.put(R.id.custom_blinds_configurator_image_button, 10);
        sViewsWithIds.put(R.id.custom_blinds_configurator_linear_layout, 11);
        sViewsWithIds.put(R.id.custom_blinds_configurator_relative_layout, 12);
        sViewsWithIds.put(R.id.custom_blinds_configurator_7f0b0410, 13);
        sViewsWithIds.put(R.id.custom_blinds_configurator_view, 14);
        sViewsWithIds.put(R.id.custom_blinds_configurator_7f0b0679, 15);
        sViewsWithIds.put(R.id.custom_blinds_configurator_text_view, 16);
        sViewsWithIds.put(R.id.custom_blinds_configurator_button, 17);
    }

    /**
     * Starts with every bit set, until invalidateAll in the constructor assigns 0x10.
     */
    public long dirtyFlags = -1L;
    /**
     * The text view in slot 5 that shows the gap sentence built from the requirement's formatted
     * spacing.
     */
    public final TextView gapDescription;

    public CustomBlindsConfiguratorBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 18, sIncludes, sViewsWithIds));  }
    private CustomBlindsConfiguratorBindingImpl(final View view, final Object[] bindings) {
        // Slots 1, 2 and 3 are the one, two and three blind radio buttons. The arguments follow
        // the base constructor's order, so a slot mix-up gives a failed cast or the wrong view.
        super(null, view, (RadioGroup) bindings[9], (LinearLayout) bindings[4]
            , (Button) bindings[17], (BlindMeasurementBinding) bindings[6], (RelativeLayout) bindings[12]
            , (BlindMeasurementBinding) bindings[7], (RelativeLayout) bindings[13], (ImageButton) bindings[10]
            , (RadioButton) bindings[1], (LinearLayout) bindings[11], (BlindMeasurementBinding) bindings[8]
            , (RelativeLayout) bindings[15], (View) bindings[14], (RadioButton) bindings[3], (RadioButton) bindings[2]
            , (TextView) bindings[16]);
        this.blindOptions.setTag(null);
         // Each included binding is linked to this one, so its rebind requests are routed through
         // this binding.
         if (this.leftBlind != null)
             this.leftBlind.mContainingBinding = this;
        ((NestedScrollView) bindings[0]).setTag(null);
        this.gapDescription = (TextView) bindings[5];
        this.gapDescription.setTag(null);
         if (this.middleBlind != null)
             this.middleBlind.mContainingBinding = this;
        this.oneBlindButton.setTag(null);
         if (this.rightBlind != null)
             this.rightBlind.mContainingBinding = this;
        this.threeBlindButton.setTag(null);
        this.twoBlindButton.setTag(null);
        setRootTag(view);
        // Tags the root view with this binding, then schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // Takes and clears the flags under the lock, so a change arriving mid-pass
                // schedules another pass rather than being lost.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
        BlindRequirement requirement = this.requirement;
        String gapDescriptionText = null;
        int oneBlindButtonVisibility = 0;
        int twoBlindButtonVisibility;
        int threeBlindButtonVisibility;

            // 0x18 means a new requirement or a full rebind. A change reported only by a
            // measurement binding skips these reads and goes straight to flushing the children.
            if ((dirtyFlags & 0x18L) != 0) {
            boolean showOneBlindOption;
            boolean showTwoBlindOption;
            boolean showThreeBlindOption;
            String formattedBlindSpacing;
            // A null requirement hides all three blind options and builds the sentence with a null
            // spacing.
            if (requirement != null) {
                // read requirement.showOneBlindOption
                showOneBlindOption = requirement.getShowOneBlindOption();
                // read requirement.showTwoBlindOption
                showTwoBlindOption = requirement.getShowTwoBlindOption();
                // read requirement.showThreeBlindOption
                showThreeBlindOption = requirement.getShowThreeBlindOption();
                // read requirement.formattedBlindSpacing
                formattedBlindSpacing = requirement.getFormattedBlindSpacing();
            } else {
                formattedBlindSpacing = null;
                showOneBlindOption = false;
                showTwoBlindOption = false;
                showThreeBlindOption = false;
            }
            // These branch bits (0x20 to 0x400) record each option's visibility choice in the
            // local copy only; they are never stored back into the field.
            if ((dirtyFlags & 0x18L) != 0) {
                if(showOneBlindOption) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(showTwoBlindOption) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(showThreeBlindOption) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, a requirement allowing only one
            // and two blinds hides just the three blind button.
            oneBlindButtonVisibility = showOneBlindOption ? 0 : 8;
            twoBlindButtonVisibility = showTwoBlindOption ? 0 : 8;
            threeBlindButtonVisibility = showThreeBlindOption ? 0 : 8;
            // The fixed phrases are joined around the formatted spacing through
            // ValueUtils.concatStrings and UtilFunctions.appendToString, using the spacing text
            // exactly as the requirement returns it.
            gapDescriptionText = UtilFunctions.appendToString(ValueUtils.concatStrings("There will be a ", formattedBlindSpacing), " gap between each blind");
        } else {
            threeBlindButtonVisibility = 0;
            twoBlindButtonVisibility = 0;
        }

        // The labels are set only on a full rebind, since they never depend on the requirement.
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftBlind.setText("Left Blind");
            this.middleBlind.setText("Middle Blind");
            this.rightBlind.setText("Right Blind");
        }
        // Writes the sentence and each option's visibility; the radio group's checked state is not
        // touched here.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.gapDescription, gapDescriptionText);
            this.oneBlindButton.setVisibility(oneBlindButtonVisibility);
            this.threeBlindButton.setVisibility(threeBlindButtonVisibility);
            this.twoBlindButton.setVisibility(twoBlindButtonVisibility);
        }
        // Flushes all three children on every pass, so their own pending changes apply in the same
        // pass as the parent's.
        leftBlind.executePendingBindings();
        middleBlind.executePendingBindings();
        rightBlind.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        if(leftBlind.hasPendingBindings()) {
                return true;
        }
        if(middleBlind.hasPendingBindings()) {
                return true;
        }
        if(rightBlind.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
               this.dirtyFlags = 0x10L;
        }
        leftBlind.invalidateAll();
        middleBlind.invalidateAll();
        rightBlind.invalidateAll();
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        switch(localFieldId) {
            case 0 :
                return onChangeLeftBlindBinding((BlindMeasurementBinding) observable, fieldId);
            case 1 :
                return onChangeMiddleBlindBinding((BlindMeasurementBinding) observable, fieldId);
            case 2 :
                return onChangeRightBlindBinding((BlindMeasurementBinding) observable, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1; the middle and right handlers below do the same with 0x2 and 0x4, and
     * every other field id is ignored.
     */
    private boolean onChangeLeftBlindBinding(BlindMeasurementBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMiddleBlindBinding(BlindMeasurementBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightBlindBinding(BlindMeasurementBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftBlind.setLifecycleOwner(lifecycleOwner);
        this.middleBlind.setLifecycleOwner(lifecycleOwner);
        this.rightBlind.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setBlindRequirement((BlindRequirement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBlindRequirement(BlindRequirement requirement) {
        this.requirement = requirement;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
}
