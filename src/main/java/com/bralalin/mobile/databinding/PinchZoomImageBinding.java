package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

/**
 * View binding for a pinch-zoom image; getRoot returns rootView, and zoomImageView is kept as its
 * own reference.
 */
public final class PinchZoomImageBinding implements ViewBinding {
    public final ZoomageView rootView;

    public final ZoomageView zoomImageView;

    public PinchZoomImageBinding(ZoomageView rootView, ZoomageView zoomImageView) {
        this.rootView = rootView;
        this.zoomImageView = zoomImageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
