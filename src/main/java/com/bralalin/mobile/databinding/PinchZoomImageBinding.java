/*
 * View binding for a layout whose root is a single ZoomageView, exposed both as the root and as
 * the zoom image view.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.jsibbold.zoomage.ZoomageView;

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

    public static PinchZoomImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind always receives the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.pinch_zoom_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The zoom view is the layout's only view. */
    public static PinchZoomImageBinding bind(View rootView) {
        // If the root view is not a ZoomageView, the cast throws ClassCastException.
        return new PinchZoomImageBinding((ZoomageView) rootView, (ZoomageView) rootView);
    }
}
