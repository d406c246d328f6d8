package com.bralalin.mobile.databinding;

import android.view.View;
import android.view.WayfinderView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The frame layout is the root. wayfinderView is the one child kept, and getRoot never returns it.
 */
public final class VerticalWeeklyAdBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WayfinderView wayfinderView;

    public VerticalWeeklyAdBinding(FrameLayout rootView, WayfinderView wayfinderView) {
        this.rootView = rootView;
        this.wayfinderView = wayfinderView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
