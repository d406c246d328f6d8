/*
 * Binds the product_gallery_layout. inflate builds its LinearLayout root, and bind looks up the
 * page indicator and the ViewPager2 by id, keeping both in final fields for the life of the
 * binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.viewpagerindicator.ProductImagePageIndicator;

/**
 * View binding of the product image gallery: the pager of full-size images and the strip of thumbnails that follows it.
 */
public final class ProductGalleryLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProductImagePageIndicator indicator;
    public final ViewPager2 viewPager;

    /**
     * Only stores the two references and does not connect the indicator to the pager.
     */
    public ProductGalleryLayoutBinding(LinearLayout rootView, ProductImagePageIndicator indicator, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductGalleryLayoutBinding inflate(LayoutInflater inflater) {
        // Uses a null parent, so the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    public static ProductGalleryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductGalleryLayoutBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ProductGalleryLayoutBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.indicator),
                RequiredViews.find(rootView, R.id.view_pager));
    }
}
