/*
 * Base binding for the checkout payment form. It keeps the submit and apply buttons, the
 * payment-method group, the card number and CVV inputs, checkboxes, error and hint texts, the gift
 * card list, five nested bindings for included layouts, and the CheckoutViewModel the layout
 * reads. inflate() builds a new view tree from checkout_payment_form and returns its binding;
 * bind() wraps a view that already exists. Both return or cast the result as this type, so the
 * binding registered for that layout must be one of its subclasses.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.checkout.CheckoutViewModel;
import com.bralalin.mobile.view.TagRadioGroup;

public abstract class CheckoutPaymentFormBinding extends ViewDataBinding {


    public static final int DEFAULT_INDEX = 0;


    public final Button submitButton;

    public final RelativeLayout headerLayout;

    /**
     * firstDivider and secondDivider are separate DividerHorizontalBinding instances, each with
     * its own root view.
     */
    public final DividerHorizontalBinding firstDivider;

    public final CheckoutFullSummaryBinding summaryBinding;

    public final DividerHorizontalBinding secondDivider;

    public final TextView titleText;

    public final TagRadioGroup methodGroup;

    public final TextView noteText;

    public final RecyclerView giftCards;

    public final JobNameEntryBinding jobNameBinding;

    public final RelativeLayout cardLayout;

    public final TextInputLayout phoneNumber;

    public final TextInputEditText cardNumberInput;

    public final MaterialCheckBox saveCardCheckBox;

    public final NestedScrollView scrollView;

    public final TextInputLayout security;

    public final Button applyButton;

    public final CheckoutTaxExemptSegmentBinding taxExemptBinding;

    public final TextInputLayout textMessagePhone;

    public final MaterialCheckBox billingCheckBox;

    public final TextView errorText;

    public final TextView hintText;

    public final TextInputEditText cvvInput;

    public final ImageButton clearButton;

    /**
     * Read by the subclass when it binds. A direct assignment to this field only stores the value
     * and does not schedule a rebind.
     */
    public CheckoutViewModel viewModel;


    /**
     * Argument order must match exactly, since several parameters share a type and a swap would
     * bind the wrong view.
     */
    public CheckoutPaymentFormBinding(DataBindingComponent component, View rootView, Button submitButton, RelativeLayout headerLayout, DividerHorizontalBinding firstDivider, CheckoutFullSummaryBinding summaryBinding, DividerHorizontalBinding secondDivider, TextView titleText, TagRadioGroup methodGroup, TextView noteText, RecyclerView giftCards, JobNameEntryBinding jobNameBinding, RelativeLayout cardLayout, TextInputLayout phoneNumber, TextInputEditText cardNumberInput, MaterialCheckBox saveCardCheckBox, NestedScrollView scrollView, TextInputLayout security, Button applyButton, CheckoutTaxExemptSegmentBinding taxExemptBinding, TextInputLayout textMessagePhone, MaterialCheckBox billingCheckBox, TextView errorText, TextView hintText, TextInputEditText cvvInput, ImageButton clearButton) {
        // Reserves seven observed-field slots, indexed 0 to 6.
        super(rootView, component, 7);

        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.firstDivider = firstDivider;
        this.summaryBinding = summaryBinding;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.methodGroup = methodGroup;
        this.noteText = noteText;
        this.giftCards = giftCards;
        this.jobNameBinding = jobNameBinding;
        this.cardLayout = cardLayout;
        this.phoneNumber = phoneNumber;
        this.cardNumberInput = cardNumberInput;
        this.saveCardCheckBox = saveCardCheckBox;
        this.scrollView = scrollView;
        this.security = security;
        this.applyButton = applyButton;
        this.taxExemptBinding = taxExemptBinding;
        this.textMessagePhone = textMessagePhone;
        this.billingCheckBox = billingCheckBox;
        this.errorText = errorText;
        this.hintText = hintText;
        this.cvvInput = cvvInput;
        this.clearButton = clearButton;
    }


    /**
     * Left to the subclass; this class does nothing itself when the model changes.
     */
    public abstract void setViewModel(CheckoutViewModel viewModel);

    /**
     * attachToParent works as in LayoutInflater: when it is true the new root is added to parent,
     * and when it is false parent only supplies layout parameters.
     */
    public static CheckoutPaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.checkout_payment_form, parent, attachToParent);
    }

    /**
     * Expects a view inflated from checkout_payment_form; no binding component is passed.
     */
    public static CheckoutPaymentFormBinding bind(View view) {
        return (CheckoutPaymentFormBinding) ViewDataBinding.bind(null, view, R.layout.checkout_payment_form);
    }
}
