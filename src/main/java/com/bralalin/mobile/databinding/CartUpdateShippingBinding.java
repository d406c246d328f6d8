package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the RelativeLayout given first to the constructor; no child view is exposed.
 */
public final class CartUpdateShippingBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public CartUpdateShippingBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, ImageButton imageButton) {
        this.rootView = relativeLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
