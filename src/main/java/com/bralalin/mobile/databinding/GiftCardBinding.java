/*
 * Abstract data binding base for the gift card lookup layout. It keeps the layout's input fields,
 * buttons and texts, plus the LookUpGiftCardViewModel that a generated subclass binds to them.
 * bind() attaches to an already inflated gift_card view and returns the binding that the data
 * binding library creates for it.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.giftcard.LookUpGiftCardViewModel;

public abstract class GiftCardBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextInputEditText cardNumberInput;
    public final TextInputLayout cardNumberLayout;
    public final ImageButton clearButton;
    public final Button lookupButton;
    public final TextView messageText;
    public final TextInputLayout pinLayout;
    public final TextView titleText;
    public LookUpGiftCardViewModel viewModel;

    public GiftCardBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, Button button, TextInputLayout textInputLayout, ImageButton imageButton, TextInputEditText textInputEditText, TextView textView2, TextInputLayout textInputLayout2) {
        // 4 is the number of observable fields the subclass tracks, so up to four observed values
        // can mark this binding dirty through onFieldChange.
        super(view, dataBindingComponent, 4);
        this.titleText = textView;
        this.lookupButton = button;
        this.cardNumberLayout = textInputLayout;
        this.clearButton = imageButton;
        this.cardNumberInput = textInputEditText;
        this.messageText = textView2;
        this.pinLayout = textInputLayout2;
    }

    public abstract void setViewModel(LookUpGiftCardViewModel lookUpGiftCardViewModel);

    public static GiftCardBinding bind(View view) {
        // The view must come from R.layout.gift_card; the result is cast to this abstract type, so
        // what actually comes back is the layout's generated subclass.
        return (GiftCardBinding) ViewDataBinding.bind(null, view, R.layout.gift_card);
    }
}
