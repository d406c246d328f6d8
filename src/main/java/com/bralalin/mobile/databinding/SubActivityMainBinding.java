/*
 * Binds sub_activity_main, whose root is a CoordinatorLayout that holds the header include and the
 * content frame. inflate parses the layout without a parent and passes it to bind. bind finds both
 * children, fails fast if either is absent, and wraps the header in its own HeaderBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the modal activities' layout: the app bar header and the frame their content
 * (or their fragment) goes into.
 */
public final class SubActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final HeaderBinding header;
    public final FrameLayout contentFrame;

    public SubActivityMainBinding(CoordinatorLayout rootView, HeaderBinding header, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.header = header;
        this.contentFrame = contentFrame;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SubActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sub_activity_main, null, false));
    }

    public static SubActivityMainBinding bind(View rootView) {
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself, and returns null when the id is absent.
        View header = ViewBindings.findChildViewById(rootView, R.id.header);
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.modal_fragment_container);
        if (header == null || contentFrame == null) {
            // The message names only the layout, not which of the two views is missing.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.sub_activity_main));
        }
        return new SubActivityMainBinding((CoordinatorLayout) rootView, HeaderBinding.bind(header), contentFrame);
    }
}
