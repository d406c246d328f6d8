/*
 * Binds the fragment_account_onboarding layout: inflate builds the tree, and bind casts its root
 * to LinearLayout and finds the create-account and sign-in buttons by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the onboarding account page: the buttons that create an account and sign in.
 */
public final class FragmentAccountOnboardingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button createAccountButton;
    public final Button signInButton;

    public FragmentAccountOnboardingBinding(LinearLayout rootView, Button createAccountButton, Button signInButton) {
        this.rootView = rootView;
        this.createAccountButton = createAccountButton;
        this.signInButton = signInButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below attaches only when asked, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_account_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a tree inflated elsewhere, as long as its root is a LinearLayout holding both
     * ids.
     */
    public static FragmentAccountOnboardingBinding bind(View rootView) {
        // Both lookups return Buttons, so swapping their order would compile yet bind each field
        // to the other button.
        return new FragmentAccountOnboardingBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.create_account_button),
                RequiredViews.find(rootView, R.id.sign_in_button));
    }
}
