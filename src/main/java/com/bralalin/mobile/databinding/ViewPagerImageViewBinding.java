package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image and its overlay (the 360 or play mark) of a pager page. No variables are bound, so there is nothing to set.
 */
public abstract class ViewPagerImageViewBinding extends ViewDataBinding {
    public final ImageView overlayImage;
    public final ImageView productDetailsImage;

    public ViewPagerImageViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView overlayImage, ImageView productDetailsImage) {
        super(_root, _bindingComponent, 0);
        this.overlayImage = overlayImage;
        this.productDetailsImage = productDetailsImage;
    }

    public static final int VIEW_BINDING_INDEX = 0;

}
