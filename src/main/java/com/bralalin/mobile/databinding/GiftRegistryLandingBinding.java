/*
 * Binds the gift_registry_landing layout. inflate builds it, and bind casts the root to
 * LinearLayout and resolves nine children by id. Among them are two container layouts, one for the
 * signed-in actions and one for the guest's sign-in button. The binding sets no visibility itself,
 * so choosing which container shows is left to its user.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the gift registry landing: the search field with its find and scan buttons, the buttons of a
 * signed-in user (my registries, create one) or of a guest (sign in), and the hidden utilities button.
 */
public final class GiftRegistryLandingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout registrySearch;
    public final Button findButton;
    public final Button scanButton;
    public final LinearLayout signedInLayout;
    public final Button myRegistriesButton;
    public final Button createRegistryButton;
    public final LinearLayout signedOutLayout;
    public final Button signInButton;
    /**
     * Typed as plain View, so only View methods such as click listeners are available without a
     * cast.
     */
    public final View hiddenMenuButton;

    public GiftRegistryLandingBinding(LinearLayout rootView, TextInputLayout registrySearch, Button findButton, Button scanButton, LinearLayout signedInLayout, Button myRegistriesButton, Button createRegistryButton, LinearLayout signedOutLayout, Button signInButton, View hiddenMenuButton) {
        this.rootView = rootView;
        this.registrySearch = registrySearch;
        this.findButton = findButton;
        this.scanButton = scanButton;
        this.signedInLayout = signedInLayout;
        this.myRegistriesButton = myRegistriesButton;
        this.createRegistryButton = createRegistryButton;
        this.signedOutLayout = signedOutLayout;
        this.signInButton = signInButton;
        this.hiddenMenuButton = hiddenMenuButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GiftRegistryLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that addView below alone attaches it; a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.gift_registry_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftRegistryLandingBinding bind(View rootView) {
        // The arguments include four Buttons and two LinearLayouts, so their order must match the
        // constructor's, or fields get the wrong views without any compile error.
        return new GiftRegistryLandingBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.registry_search),
                RequiredViews.find(rootView, R.id.find_button),
                RequiredViews.find(rootView, R.id.scan_button),
                RequiredViews.find(rootView, R.id.signed_in_layout),
                RequiredViews.find(rootView, R.id.my_registries_button),
                RequiredViews.find(rootView, R.id.create_registry_button),
                RequiredViews.find(rootView, R.id.signed_out_layout),
                RequiredViews.find(rootView, R.id.sign_in_button),
                RequiredViews.find(rootView, R.id.hidden_menu_button));
    }
}
