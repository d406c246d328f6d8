/*
 * Binds tabbed_actvity, which has a CoordinatorLayout root holding a header include, a ViewPager2
 * and a BottomNavigationView. Both inflate overloads reach bind. bind finds the three children,
 * throws if any is absent, and builds a nested HeaderBinding for the header before it constructs
 * the binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bralalin.mobile.R;

/**
 * View binding of the launcher's layout: the app bar header, the tab pager and the bottom
 * navigation.
 */
public final class TabbedActvityBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final HeaderBinding header;
    public final ViewPager2 viewPager;
    public final BottomNavigationView bottomNavigation;

    public TabbedActvityBinding(CoordinatorLayout rootView, HeaderBinding header, ViewPager2 viewPager,
            BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.header = header;
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TabbedActvityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedActvityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that root stays the new view, which bind needs to
        // cast; attaching happens separately on the next line. With attachToParent true, the
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.tabbed_actvity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static TabbedActvityBinding bind(View rootView) {
        View header = ViewBindings.findChildViewById(rootView, R.id.header);
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
        // All three lookups run before this single check, so the error names only the layout and
        // not the view that was null.
        if (header == null || viewPager == null || bottomNavigation == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.tabbed_actvity));
        }
        return new TabbedActvityBinding((CoordinatorLayout) rootView, HeaderBinding.bind(header), viewPager, bottomNavigation);
    }
}
