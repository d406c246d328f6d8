/*
 * Wraps a view whose root is a MaterialCardView and looks up no children, so the card is both the
 * only field and the root.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class AuthenticatedPopupBinding implements ViewBinding {
    public final MaterialCardView cardView;

    public AuthenticatedPopupBinding(final MaterialCardView cardView) {
        this.cardView = cardView;
    }

    public static AuthenticatedPopupBinding bind(View rootView) {
        // A root of any other type throws ClassCastException.
        return new AuthenticatedPopupBinding((MaterialCardView) rootView);
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }
}
