package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.augmentedreality.CameraPreview;

/**
 * View binding of the door photo page, under the short field names its screen reads: b the camera's
 * preview, c the button that takes the photo and d the one that picks a photo from the gallery.
 */
public final class ArTakePhotoLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CameraPreview b;
    public final Button c;
    public final Button d;

    public ArTakePhotoLayoutBinding(FrameLayout rootView, CameraPreview b, Button c, Button d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArTakePhotoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ArTakePhotoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ar_take_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArTakePhotoLayoutBinding bind(View rootView) {
        return new ArTakePhotoLayoutBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.camera_preview),
                RequiredViews.find(rootView, R.id.take_photo_button),
                RequiredViews.find(rootView, R.id.gallery_button));
    }
}
