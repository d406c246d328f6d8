package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the root LinearLayout given at construction.
 */
public final class CartCustomPropertiesModalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public CartCustomPropertiesModalBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView view) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
