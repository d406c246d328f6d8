/*
 * Holds the views of a person form whose root is a LinearLayout: a nested address form, a text
 * input layout and a nested person-fields form. bind looks up each child by id under the given
 * root and builds the nested bindings from the views it finds. The root passed in must therefore
 * be the form's own LinearLayout.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;

public final class PersonFormBinding implements ViewBinding {
    public final AddressFormBinding addressForm;
    public final TextInputLayout contactEmail;
    public final LinearLayout rootView;
    /** The optional part of the form, which the contact-us and rebate forms hide. */
    public final PersonFieldsBinding personFields;

    public PersonFormBinding(LinearLayout linearLayout, AddressFormBinding addressFormBinding, TextInputLayout textInputLayout,
            PersonFieldsBinding personFields) {
        this.rootView = linearLayout;
        this.addressForm = addressFormBinding;
        this.contactEmail = textInputLayout;
        this.personFields = personFields;
    }

    /**
     * The child views are required. address_form is checked first. A missing view throws
     * NullPointerException with its resource name.
     */
    public static PersonFormBinding bind(View view) {
        View addressFormView = ViewBindings.findChildViewById(view, R.id.address_form);
        if (addressFormView != null) {
            AddressFormBinding bind = AddressFormBinding.bind(addressFormView);
            // The view found by input_layout is the one stored as contactEmail.
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.input_layout);
            if (textInputLayout != null) {
                // The root is cast directly to LinearLayout, so binding a root of any other type
                // throws ClassCastException.
                return new PersonFormBinding((LinearLayout) view, bind, textInputLayout,
                        PersonFieldsBinding.bind(RequiredViews.find(view, R.id.person_fields)));
            }
            // getResourceName returns the full package:type/entry name, so the message names the
            // exact id that is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input_layout)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.address_form)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
