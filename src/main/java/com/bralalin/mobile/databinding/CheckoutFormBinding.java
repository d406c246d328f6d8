/*
 * Abstract binding for the checkout_form layout. It exposes the submit and clear buttons, the
 * save-card checkbox, the two pickup delegate input fields, the title, the recycler view and the
 * shipping switch. It also carries three variables: a CheckoutViewModel and two section flags. The
 * getters return the stored fields directly, while the setters are abstract and implemented by a
 * subclass. Instances come from inflate() for a new view tree or from bind() for an existing one.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.checkout.CheckoutViewModel;

public abstract class CheckoutFormBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public final Button submitButton;
    public final MaterialCheckBox saveCardCheckBox;
    public final TextInputLayout pickupDelegateEmail;
    public final ImageButton clearButton;
    public final TextInputLayout pickupDelegateName;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final SwitchMaterial dfsShippingSwitch;


    /**
     * Section flags returned by getShowShippingSection() and getShowPaymentSection(); both are
     * false until a setter changes them.
     */
    public boolean mShowShippingSection;
    public boolean mShowPaymentSection;
    /**
     * View model returned by getViewModel(); it is null until one is set.
     */
    public CheckoutViewModel mViewModel;

    static {
        INITIAL_VALUE = 0;
    }

    public CheckoutFormBinding(DataBindingComponent _bindingComponent, View _root,
        Button submitButton, MaterialCheckBox saveCardCheckBox, TextInputLayout pickupDelegateEmail,
        ImageButton clearButton, TextInputLayout pickupDelegateName, TextView titleText, RecyclerView recyclerView,
        SwitchMaterial dfsShippingSwitch) {
        super(_root, _bindingComponent, 1);
        this.submitButton = submitButton;
        this.saveCardCheckBox = saveCardCheckBox;
        this.pickupDelegateEmail = pickupDelegateEmail;
        this.clearButton = clearButton;
        this.pickupDelegateName = pickupDelegateName;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.dfsShippingSwitch = dfsShippingSwitch;
    }


    public boolean getShowShippingSection() {
        return mShowShippingSection;
    }

    public boolean getShowPaymentSection() {
        return mShowPaymentSection;
    }

    public CheckoutViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setShowShippingSection(boolean showShippingSection);

    public abstract void setShowPaymentSection(boolean showPaymentSection);

    public abstract void setViewModel(CheckoutViewModel viewModel);

    public static CheckoutFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Creates a new view tree from checkout_form and returns its binding; attachToParent
        // controls whether the root joins parent.
        return DataBindingUtil.inflate(inflater, R.layout.checkout_form, parent, attachToParent);
    }

    public static CheckoutFormBinding bind(View view) {
        // Wraps a view already inflated from checkout_form, without a binding component; the cast
        // assumes the view came from that layout.
        return (CheckoutFormBinding) ViewDataBinding.bind(null, view, R.layout.checkout_form);
    }
}
