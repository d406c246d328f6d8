/*
 * View binding for a dialog whose root LinearLayout holds a RecyclerView; it keeps the two views
 * passed to the constructor, and getRoot() returns the layout.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogTrackSelectionBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView trackList;

    public DialogTrackSelectionBinding(LinearLayout rootLayout, RecyclerView trackList) {
        this.rootLayout = rootLayout;
        this.trackList = trackList;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
