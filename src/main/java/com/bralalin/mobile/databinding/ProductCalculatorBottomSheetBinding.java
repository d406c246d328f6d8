package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the product calculator bottom sheet; getRoot returns the LinearLayout given to
 * the constructor.
 */
public final class ProductCalculatorBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;


    public ProductCalculatorBottomSheetBinding(LinearLayout rootView,
                                               ImageView layoutDrawerHeaderImage,
                                               TextView layoutDrawerHeaderText) {
        this.rootView = rootView;

    }


    @Override
    public final View getRoot() {
        return rootView;
    }


}
