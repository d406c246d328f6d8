/*
 * Declares the views of the blinds configurator layout and the BlindRequirement they show, for an
 * implementing subclass to fill from the inflated view tree and bind. The three
 * BlindMeasurementBinding fields are included layouts for the left, middle and right blind. The
 * constructor tells the base class it observes three local fields, one for each included binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.custom.BlindRequirement;

public abstract class CustomBlindsConfiguratorBinding extends ViewDataBinding  {

    public static final int CLASS_INIT_MARKER;

    public final RadioGroup blindCountRadioGroup;
    public final LinearLayout blindOptions;
    public final Button actionButton;
    public final BlindMeasurementBinding leftBlind;
    public final RelativeLayout leftBlindLayout;
    public final BlindMeasurementBinding middleBlind;
    public final RelativeLayout middleBlindLayout;
    public final ImageButton infoButton;
    public final RadioButton oneBlindButton;
    public final LinearLayout twoBlindLayout;
    public final BlindMeasurementBinding rightBlind;
    public final RelativeLayout rightBlindLayout;
    public final View threeBlindDivider;
    public final RadioButton threeBlindButton;
    public final RadioButton twoBlindButton;
    public final TextView gapLabel;
    /**
     * Holds the requirement given to the implementation's setBlindRequirement; getBlindRequirement
     * returns it as is.
     */
    public BlindRequirement requirement;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public CustomBlindsConfiguratorBinding(DataBindingComponent component, View view, RadioGroup blindCountRadioGroup, LinearLayout blindOptions, Button actionButton, BlindMeasurementBinding leftBlind, RelativeLayout leftBlindLayout, BlindMeasurementBinding middleBlind, RelativeLayout middleBlindLayout, ImageButton infoButton, RadioButton oneBlindButton, LinearLayout twoBlindLayout, BlindMeasurementBinding rightBlind, RelativeLayout rightBlindLayout, View threeBlindDivider, RadioButton threeBlindButton, RadioButton twoBlindButton, TextView gapLabel) {
        // The 3 reserves three observed local fields, which the implementation maps to the left,
        // middle and right measurement bindings.
        super(view, component, 3);
        this.blindCountRadioGroup = blindCountRadioGroup;
        this.blindOptions = blindOptions;
        this.actionButton = actionButton;
        this.leftBlind = leftBlind;
        this.leftBlindLayout = leftBlindLayout;
        this.middleBlind = middleBlind;
        this.middleBlindLayout = middleBlindLayout;
        this.infoButton = infoButton;
        this.oneBlindButton = oneBlindButton;
        this.twoBlindLayout = twoBlindLayout;
        this.rightBlind = rightBlind;
        this.rightBlindLayout = rightBlindLayout;
        this.threeBlindDivider = threeBlindDivider;
        this.threeBlindButton = threeBlindButton;
        this.twoBlindButton = twoBlindButton;
        this.gapLabel = gapLabel;
    }
    /**
     * Implementations store the requirement, mark it dirty and request a rebind; the views change
     * only on the next executeBindings.
     */
    public abstract void setBlindRequirement(BlindRequirement requirement);

    public BlindRequirement getBlindRequirement() {
        return requirement;
    }
}
