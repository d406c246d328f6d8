/*
 * View binding for an info overlay whose layout is a single ImageView. inflate() creates the view,
 * adds it to parent when asked, and hands it to bind(), which casts it and wraps it.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class FragmentInfoOverlayBinding implements ViewBinding {

    public final ImageView infoImage;

    public FragmentInfoOverlayBinding(ImageView infoImage) {
        this.infoImage = infoImage;
    }

    @Override
    public final View getRoot() {
        return this.infoImage;
    }

    public static FragmentInfoOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the ImageView itself rather than the parent, so
        // bind() always receives the overlay's root.
        View root = inflater.inflate(R.layout.fragment_info_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInfoOverlayBinding bind(View rootView) {
        // Throws ClassCastException if rootView is not an ImageView.
        return new FragmentInfoOverlayBinding((ImageView) rootView);
    }
}
