package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.view.StateSpinner;

/**
 * Base for the address form binding; subclasses implement setVisible and decide which fields it
 * shows or hides.
 */
public abstract class AddressFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Set this through setVisible: a bare field write marks nothing dirty, so
     * AddressFormBindingImpl would not refresh any view.
     */
    public boolean visible;
    public final TextInputLayout addressLayout;
    public final TextInputLayout address2Layout;
    public final TextInputLayout companyLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout extraLayout;
    public final Spinner countrySpinner;
    public final TextInputLayout cityLayout;
    public final TextInputLayout zipLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout firstNameLayout;
    public final StateSpinner stateSpinner;
    public final TextInputLayout lastNameLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional and differ from the field order (countrySpinner sits between
     * extraLayout and cityLayout); the TextInputLayouts share one type, so a swapped argument
     * compiles and binds the wrong view.
     */
    public AddressFormBinding(final DataBindingComponent bindingComponent, final View root,
            final TextInputLayout addressLayout, final TextInputLayout address2Layout,
            final TextInputLayout companyLayout, final TextInputLayout emailLayout, final TextInputLayout extraLayout,
            final Spinner countrySpinner, final TextInputLayout cityLayout, final TextInputLayout zipLayout,
            final TextInputLayout phoneLayout, final TextInputLayout firstNameLayout, final StateSpinner stateSpinner,
            final TextInputLayout lastNameLayout) {
        super(root, bindingComponent, 0);
        this.addressLayout = addressLayout;
        this.address2Layout = address2Layout;
        this.companyLayout = companyLayout;
        this.emailLayout = emailLayout;
        this.extraLayout = extraLayout;
        this.countrySpinner = countrySpinner;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
        this.phoneLayout = phoneLayout;
        this.firstNameLayout = firstNameLayout;
        this.stateSpinner = stateSpinner;
        this.lastNameLayout = lastNameLayout;
    }

    public abstract void setVisible(boolean visible);
}
