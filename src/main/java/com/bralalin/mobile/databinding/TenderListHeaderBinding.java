/*
 * View binding for a layout whose root is itself a TextView, so getRoot returns that view and
 * there are no children to look up.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TenderListHeaderBinding implements ViewBinding {
    public final TextView rootView;

    public TenderListHeaderBinding(TextView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public final TextView getRoot() {
        return rootView;
    }

    public static TenderListHeaderBinding bind(View rootView) {
        // A null view fails at once with a NullPointerException naming rootView, and a root that
        // is not a TextView fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TenderListHeaderBinding((TextView) rootView);
    }
}
