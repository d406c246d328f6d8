/*
 * Holds a layout whose root view is itself a NavigationView and exposes that view as the binding's
 * root.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class NavigationMenuBinding implements ViewBinding {
    public final NavigationView navigationView;

    public NavigationMenuBinding(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    public static NavigationMenuBinding bind(View rootView) {
        // A null root throws a NullPointerException naming "rootView". A root that is not a
        // NavigationView fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new NavigationMenuBinding((NavigationView) rootView);
        }
    }

    @Override
    public final View getRoot() {
        return this.navigationView;
    }
}
