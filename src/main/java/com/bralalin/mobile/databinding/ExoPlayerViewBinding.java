package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the player view's layout: its control view and its shutter. unnamed/PlayerBindingFactory
 * (kind 1) finds the views under the player screen's root.
 */
public final class ExoPlayerViewBinding implements ViewBinding {
    public final View rootView;
    public final ExoPlayerControlViewBinding controlView;
    public final View exoShutter;

    public ExoPlayerViewBinding(View rootView, ExoPlayerControlViewBinding controlView, View exoShutter) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.exoShutter = exoShutter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
