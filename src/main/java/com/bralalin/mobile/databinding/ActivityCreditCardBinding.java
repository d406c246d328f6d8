/*
 * Declares the data binding for the credit-card form. The generated subclass supplies thirteen
 * mapped views and the included address-book cell through the constructor, and sets the enabled
 * flag through setEnabled. The 1 passed to ViewDataBinding reserves one observable field, which
 * the subclass uses for the address-book cell. Four more views are looked up by id on the root and
 * are null when the inflated layout lacks those ids.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView;

public abstract class ActivityCreditCardBinding extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    /**
     * Binding of the included address_book_cell layout, which sits inside contentLayout.
     */
    public final AddressBookCellBinding addressBookCell;
    public final Button cancelButton;
    public final TextInputLayout cardNumberLayout;
    public final TextInputEditText cardNumberText;
    public final LinearLayout contentLayout;
    public final TextInputLayout cvvLayout;
    public final SwitchMaterial defaultCardSwitch;
    public final CreditCardExpirationDatePickerView expirationDatePicker;
    public final TextInputEditText expirationInput;
    public final TextInputLayout expirationLayout;
    /**
     * Bound to variable id 33 in the subclass; true enables the card number, phone and name
     * inputs.
     */
    public boolean enabled;
    public final TextInputLayout nameLayout;
    public final SwitchMaterial saveCardSwitch;
    public final Button submitButton;
    public final TextInputLayout zipLayout;
    /** The billing address's phone number, the address label and its picker button, and an authorized card's stores. */
    public final TextInputLayout phoneNumber;
    public final TextView cardActionLabel;
    public final Button cardActionButton;
    public final TextInputEditText authorizedStoresEditText;

    public ActivityCreditCardBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, AddressBookCellBinding addressBookCellBinding, TextInputEditText textInputEditText, Button button, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, CreditCardExpirationDatePickerView creditCardExpirationDatePickerView, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, SwitchMaterial switchMaterial, SwitchMaterial switchMaterial2, Button button2, TextInputLayout textInputLayout5) {
        super(view, dataBindingComponent, 1);
        this.contentLayout = linearLayout;
        this.addressBookCell = addressBookCellBinding;
        this.cardNumberText = textInputEditText;
        this.submitButton = button;
        this.cardNumberLayout = textInputLayout;
        this.expirationInput = textInputEditText2;
        this.expirationLayout = textInputLayout2;
        this.expirationDatePicker = creditCardExpirationDatePickerView;
        this.nameLayout = textInputLayout3;
        this.cvvLayout = textInputLayout4;
        this.saveCardSwitch = switchMaterial;
        this.defaultCardSwitch = switchMaterial2;
        this.cancelButton = button2;
        this.zipLayout = textInputLayout5;
        // Unlike the fields above, these come from findViewById on the root. Each one is null when
        // the layout has no view with that id, so callers must check before using it.
        this.phoneNumber = view.findViewById(R.id.phone_number);
        this.cardActionLabel = view.findViewById(R.id.card_action_label);
        this.cardActionButton = view.findViewById(R.id.card_action_button);
        this.authorizedStoresEditText = view.findViewById(R.id.authorized_stores_edit_text);
    }

    public static ActivityCreditCardBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityCreditCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null binding component means no custom component is supplied for binding adapters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_card, parent, attachToParent, null);
    }

    public static ActivityCreditCardBinding bind(View view) {
        // Binds a view that has already been inflated from activity_credit_card.
        return (ActivityCreditCardBinding) ViewDataBinding.bind(null, view, R.layout.activity_credit_card);
    }

    /**
     * Implemented by the subclass, which stores the flag, marks it dirty and schedules a rebind.
     */
    public abstract void setEnabled(boolean z);
}
