/*
 * Gives typed access to the activity_my_list_landing layout. The only inflate overload takes a
 * parent and an attach flag; it builds the tree, optionally attaches it, and calls bind. bind
 * finds the two views and passes them, with the root cast to FrameLayout, to the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import com.bralalin.mobile.R;

/**
 * View binding of the My Lists tab: the menu of the lists and their groups, and the button that creates a list.
 */
public final class ActivityMyListLandingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final NavigationView myListsNavigation;
    public final FloatingActionButton myListsCreateButton;

    /**
     * Only stores references; bind is the path that looks the views up.
     */
    public ActivityMyListLandingBinding(FrameLayout rootView, NavigationView myListsNavigation,
            FloatingActionButton myListsCreateButton) {
        this.rootView = rootView;
        this.myListsNavigation = myListsNavigation;
        this.myListsCreateButton = myListsCreateButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here. Passing a null parent with false inflates the layout
     * detached.
     */
    public static ActivityMyListLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the layout's own root is returned for bind.
        View root = inflater.inflate(R.layout.activity_my_list_landing, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyListLandingBinding bind(View rootView) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ActivityMyListLandingBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.my_lists_navigation),
                RequiredViews.find(rootView, R.id.my_lists_create_button));
    }
}
