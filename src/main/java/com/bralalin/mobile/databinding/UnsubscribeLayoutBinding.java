/*
 * Wraps a LinearLayout as a ViewBinding: the constructor keeps the root layout in a final field,
 * and getRoot() returns it to callers.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class UnsubscribeLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public UnsubscribeLayoutBinding(Button submitButton, LinearLayout rootView, RecyclerView dataView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
