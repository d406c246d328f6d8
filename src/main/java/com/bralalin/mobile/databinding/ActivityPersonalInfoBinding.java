/*
 * Gives typed access to the activity_personal_info layout. inflate builds the tree detached,
 * optionally attaches it, and hands the root to bind. bind finds the two name fields and the save
 * button with RequiredViews.find and passes them, with the root cast to ScrollView, to the
 * constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the personal profile: first and last name fields and the save button.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Being a TextInputLayout, the first name's text comes from its inner EditText through
     * getEditText.
     */
    public final TextInputLayout personalFnameEt;
    /**
     * Like the first-name field, the entered text is reached through getEditText.
     */
    public final TextInputLayout personalLnameEt;
    public final Button profileSaveBtn;

    public ActivityPersonalInfoBinding(ScrollView rootView, TextInputLayout personalFnameEt, TextInputLayout personalLnameEt, Button profileSaveBtn) {
        this.rootView = rootView;
        this.personalFnameEt = personalFnameEt;
        this.personalLnameEt = personalLnameEt;
        this.profileSaveBtn = profileSaveBtn;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root comes back for bind.
        View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
        // A null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPersonalInfoBinding bind(View rootView) {
        // The first name, last name and save button are passed in constructor order; swapping the
        // two name ids would still compile but would fill the wrong fields.
        return new ActivityPersonalInfoBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.personal_fname_et),
                RequiredViews.find(rootView, R.id.personal_lname_et),
                RequiredViews.find(rootView, R.id.profile_save_btn));
    }
}
