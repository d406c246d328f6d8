package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two image views of a pager page. No variables are bound, so there is nothing to set.
 */
public abstract class ViewPagerImageViewBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;

    public ViewPagerImageViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView firstImage, ImageView secondImage) {
        super(_root, _bindingComponent, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public static final int VIEW_BINDING_INDEX = 0;

}
