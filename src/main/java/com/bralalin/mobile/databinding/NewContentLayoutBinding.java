/*
 * Wraps a layout whose root SwipeRefreshLayout contains a BralalinContentWebview. The one root
 * instance is stored as both rootLayout and swipeRefreshLayout.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.BralalinContentWebview;

public final class NewContentLayoutBinding implements ViewBinding {
    public final BralalinContentWebview contentWebview;
    public final SwipeRefreshLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public NewContentLayoutBinding(SwipeRefreshLayout swipeRefreshLayout, BralalinContentWebview bralalinContentWebview, SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootLayout = swipeRefreshLayout;
        this.contentWebview = bralalinContentWebview;
        this.swipeRefreshLayout = swipeRefreshLayout2;
    }

    public static NewContentLayoutBinding bind(View view) {
        // The web view is searched by id among the root's descendants, since the root itself is
        // the refresh layout.
        BralalinContentWebview bralalinContentWebview = ViewBindings.findChildViewById(view, R.id.contentWebview);
        if (bralalinContentWebview != null) {
            // The root is cast without a check, so a root of another type fails with a
            // ClassCastException rather than the missing-view error below.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            return new NewContentLayoutBinding(swipeRefreshLayout, bralalinContentWebview, swipeRefreshLayout);
        }
        // Reached only when no child has the contentWebview id. The message names that id's
        // resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentWebview)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
