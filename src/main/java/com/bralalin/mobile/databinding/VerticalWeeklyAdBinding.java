/*
 * View binding for a FrameLayout root whose one exposed child is a WayfinderView, which bind finds
 * by id and passes in with the root.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.fenrolor.sfml.views.WayfinderView;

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

    public static VerticalWeeklyAdBinding bind(View rootView) {
        // The root cast throws ClassCastException if it is not a FrameLayout; the child is looked
        // up by the wayfinderView id through RequiredViews.find.
        return new VerticalWeeklyAdBinding((FrameLayout) rootView, RequiredViews.find(rootView, R.id.wayfinderView));
    }
}
