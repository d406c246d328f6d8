/*
 * Binds the person_fields layout. inflate builds its LinearLayout root, and bind looks up the
 * nested section and the field inside it by id, keeping both in final fields.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the optional part of a person form: the optional field and the section that holds it, which a form hides when it does not ask for them.
 */
public final class PersonFieldsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout optionalSection;
    public final TextInputLayout optionalField;

    /**
     * The section and the field are separate references, so a caller can change the whole section
     * or the field alone.
     */
    public PersonFieldsBinding(LinearLayout rootView, LinearLayout optionalSection, TextInputLayout optionalField) {
        this.rootView = rootView;
        this.optionalSection = optionalSection;
        this.optionalField = optionalField;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PersonFieldsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the addView branch is never reached.
        return inflate(inflater, null, false);
    }

    public static PersonFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_fields, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonFieldsBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new PersonFieldsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.optional_section),
                RequiredViews.find(rootView, R.id.optional_field));
    }
}
