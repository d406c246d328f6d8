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

/**
 * Base binding for the blind-count configurator. The three BlindMeasurementBinding fields are the
 * included left, middle and right measurement rows.
 */
public abstract class CustomBlindsConfiguratorBinding extends ViewDataBinding  {

    public static final int CLASS_INIT_MARKER;

    public final RadioGroup radioGroup;
    public final LinearLayout optionsContainer;
    public final Button actionButton;
    public final BlindMeasurementBinding leftBlindBinding;
    public final RelativeLayout leftBlindLayout;
    public final BlindMeasurementBinding middleBlindBinding;
    public final RelativeLayout middleBlindLayout;
    public final ImageButton infoButton;
    public final RadioButton oneBlindButton;
    public final LinearLayout twoBlindLayout;
    public final BlindMeasurementBinding rightBlindBinding;
    public final RelativeLayout rightBlindLayout;
    public final View separator;
    public final RadioButton threeBlindButton;
    public final RadioButton twoBlindButton;
    public final TextView gapLabel;
    /**
     * Assign through setBlindRequirement. The implementation marks the binding dirty there, but
     * writing this field directly does not.
     */
    public BlindRequirement requirement;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public CustomBlindsConfiguratorBinding(DataBindingComponent component, View view, RadioGroup radioGroup, LinearLayout optionsContainer, Button actionButton, BlindMeasurementBinding leftBlindBinding, RelativeLayout leftBlindLayout, BlindMeasurementBinding middleBlindBinding, RelativeLayout middleBlindLayout, ImageButton infoButton, RadioButton oneBlindButton, LinearLayout twoBlindLayout, BlindMeasurementBinding rightBlindBinding, RelativeLayout rightBlindLayout, View separator, RadioButton threeBlindButton, RadioButton twoBlindButton, TextView gapLabel) {
        // Passes 3, matching the local field ids 0, 1 and 2 that the implementation routes to the
        // left, middle and right measurement bindings.
        super(view, component, 3);
        this.radioGroup = radioGroup;
        this.optionsContainer = optionsContainer;
        this.actionButton = actionButton;
        this.leftBlindBinding = leftBlindBinding;
        this.leftBlindLayout = leftBlindLayout;
        this.middleBlindBinding = middleBlindBinding;
        this.middleBlindLayout = middleBlindLayout;
        this.infoButton = infoButton;
        this.oneBlindButton = oneBlindButton;
        this.twoBlindLayout = twoBlindLayout;
        this.rightBlindBinding = rightBlindBinding;
        this.rightBlindLayout = rightBlindLayout;
        this.separator = separator;
        this.threeBlindButton = threeBlindButton;
        this.twoBlindButton = twoBlindButton;
        this.gapLabel = gapLabel;
    }
    public abstract void setBlindRequirement(BlindRequirement requirement);
}
