/*
 * Declares typed handles for the address form's views and one bound variable, visible. How visible
 * reaches the views is left to a subclass that implements setVisible(). inflate() and bind() both
 * pass the address_form layout id to DataBindingUtil, which builds the concrete binding. The view
 * fields are set once in the constructor and are final, while visible stays writable. Country and
 * region are picked with spinners, the region one being a StateSpinner; all other fields are
 * TextInputLayouts.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.StateSpinner;

public abstract class AddressFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Holds the last value given to setVisible(); AddressFormBindingImpl reads it on each rebind,
     * and only the setter marks it dirty.
     */
    public boolean visible;
    public final TextInputLayout addressLine1;
    public final TextInputLayout address2Layout;
    public final TextInputLayout businessName;
    public final TextInputLayout emailLayout;
    public final TextInputLayout extraLayout;
    public final Spinner countrySpinner;
    public final TextInputLayout city;
    public final TextInputLayout zipCode;
    public final TextInputLayout phoneNumber;
    public final TextInputLayout firstName;
    public final StateSpinner regionSpinner;
    public final TextInputLayout lastName;
    public final TextInputLayout fullName;
    public final TextInputLayout addressLine2;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional and differ from the field order (countrySpinner sits between
     * extraLayout and city); the TextInputLayouts share one type, so a swapped argument
     * compiles and binds the wrong view. The full name and second address line come last.
     */
    public AddressFormBinding(final DataBindingComponent bindingComponent, final View root,
            final TextInputLayout addressLine1, final TextInputLayout address2Layout,
            final TextInputLayout businessName, final TextInputLayout emailLayout, final TextInputLayout extraLayout,
            final Spinner countrySpinner, final TextInputLayout city, final TextInputLayout zipCode,
            final TextInputLayout phoneNumber, final TextInputLayout firstName, final StateSpinner regionSpinner,
            final TextInputLayout lastName, final TextInputLayout fullName, final TextInputLayout addressLine2) {
        super(root, bindingComponent, 0);
        this.addressLine1 = addressLine1;
        this.address2Layout = address2Layout;
        this.businessName = businessName;
        this.emailLayout = emailLayout;
        this.extraLayout = extraLayout;
        this.countrySpinner = countrySpinner;
        this.city = city;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.regionSpinner = regionSpinner;
        this.lastName = lastName;
        this.fullName = fullName;
        this.addressLine2 = addressLine2;
    }

    /**
     * With attachToParent true the root is added to parent; otherwise parent only supplies layout
     * parameters. DataBindingUtil picks the concrete binding type from the layout id.
     */
    public static AddressFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.address_form, parent, attachToParent);
    }

    /**
     * The view must be the root of a view inflated from address_form.
     */
    public static AddressFormBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.address_form);
    }

    /**
     * In AddressFormBindingImpl this stores the flag, sets dirty bit 0x1 and requests a rebind
     * that shows or hides the city, ZIP and phone fields.
     */
    public abstract void setVisible(boolean visible);
}
