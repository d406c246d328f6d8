/*
 * Abstract data binding for one image page of the search results pager, holding only its image
 * view.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchPagerImageViewBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final ImageView imageView;
    public SearchPagerImageViewBinding(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        // Passes defaultFlag (0) as the last argument to ViewDataBinding.
        super(root, bindingComponent, defaultFlag); this.imageView = imageView;
    }

}
