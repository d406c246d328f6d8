/*
 * Gives the photo page's code typed handles on its FrameLayout root, the CameraPreview and the two
 * buttons. Both inflate overloads end in bind, which finds the three children by ID under the root
 * and stores them in final fields.
 */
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
 * View binding of the door photo page: the camera's preview, the button that takes the photo and the one
 * that picks a photo from the gallery.
 */
public final class ArTakePhotoLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CameraPreview cameraPreview;
    public final Button takePhotoButton;
    public final Button galleryButton;

    public ArTakePhotoLayoutBinding(FrameLayout rootView, CameraPreview cameraPreview, Button takePhotoButton,
            Button galleryButton) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.takePhotoButton = takePhotoButton;
        this.galleryButton = galleryButton;
    }

    /**
     * Returns the FrameLayout type rather than plain View, so callers can use frame-specific
     * methods without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent layout parameters are applied. The
     * caller must add the returned root to a window or container itself.
     */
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
