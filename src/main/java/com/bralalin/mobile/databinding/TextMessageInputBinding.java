/*
 * Abstract data binding base for the text message input layout, holding a title, an input layout
 * with its edit text, an enabled switch, a character counter and a send button. It binds no
 * variables. The static inflate and bind methods get the binding for the layout through
 * DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;

public abstract class TextMessageInputBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    public final TextView counterText;

    public final TextInputEditText inputEditText;

    public final TextInputLayout phoneNumber;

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
        // The inputLayout argument is stored in the field named phoneNumber.
        this.phoneNumber = inputLayout;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        this.sendButton = sendButton;
        this.enabledSwitch = enabledSwitch;
    }

    public static TextMessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate creates the binding for R.layout.text_message_input and attaches
        // the root to parent only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.text_message_input, parent, attachToParent);
    }

    public static TextMessageInputBinding bind(View view) {
        // Wraps a view of this layout that is already inflated, instead of inflating a new one.
        return DataBindingUtil.bind(view, R.layout.text_message_input);
    }
}
