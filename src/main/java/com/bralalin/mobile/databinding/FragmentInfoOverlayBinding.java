package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single ImageView, so infoImage is also the root.
 */
public final class FragmentInfoOverlayBinding implements ViewBinding {

    public final ImageView infoImage;

    public FragmentInfoOverlayBinding(ImageView infoImage) {
        this.infoImage = infoImage;
    }

    @Override
    public final View getRoot() {
        return this.infoImage;
    }
}
