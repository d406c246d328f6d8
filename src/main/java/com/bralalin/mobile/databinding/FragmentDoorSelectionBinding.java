/*
 * View binding for a door selection fragment; getRoot() returns the LinearLayout passed to the
 * constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentDoorSelectionBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public FragmentDoorSelectionBinding(LinearLayout rootLayout, GridView doorGrid) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
