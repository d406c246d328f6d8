package com.bralalin.mobile.databinding;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the player screen (activity_player): the player view and the loading spinner.
 * unnamed/PlayerBindingFactory (kind 0) inflates the layout and finds the views.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final PlayerView playerPpv;
    public final ProgressBar progressBar;

    public ActivityPlayerBinding(CoordinatorLayout rootView, PlayerView playerPpv, ProgressBar progressBar) {
        this.rootView = rootView;
        this.playerPpv = playerPpv;
        this.progressBar = progressBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
