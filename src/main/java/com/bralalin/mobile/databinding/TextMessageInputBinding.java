package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for a text message input form, exposing its title, input field, counter, switch and
 * send button. It has no variables, and LOCAL_FIELD_COUNT of 0 matches the 0 passed to the
 * superclass.
 */
public abstract class TextMessageInputBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    public final TextView counterText;

    public final TextInputEditText inputEditText;

    public final TextInputLayout inputLayout;

    public final Button sendButton;

    public final SwitchMaterial enabledSwitch;

    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TextMessageInputBinding(DataBindingComponent _bindingComponent, View _root
        , TextView counterText
        , TextInputLayout inputLayout
        , TextInputEditText inputEditText
        , TextView titleText
        , Button sendButton
        , SwitchMaterial enabledSwitch
    ) {
        super(_root, _bindingComponent, 0);
        this.counterText = counterText;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        this.sendButton = sendButton;
        this.enabledSwitch = enabledSwitch;
    }
}
