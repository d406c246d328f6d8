/*
 * Groups the control widgets of the player's control view under typed final fields. This class has
 * no inflate or bind, so whoever builds it must find the root and six controls and pass them to
 * the constructor. getRoot just returns the root it was given.
 */
package com.bralalin.mobile.databinding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.videoplayer.view.MuteButton;
import com.bralalin.mobile.videoplayer.view.PlayPauseControlButton;

/**
 * View binding of the player's controls (player_control_view): the subtitles (cc) and quality buttons, mute,
 * play/pause, and the 10-second rewind and skip buttons.
 */
public final class ExoPlayerControlViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView cc;
    public final MuteButton mute;
    public final PlayPauseControlButton playAndPause;
    public final ImageButton quality;
    public final ImageButton rewind10;
    public final ImageButton skip10;

    /**
     * Parameters arrive in field order. quality, rewind10 and skip10 are all ImageButton, so
     * swapping them compiles but wires the wrong buttons.
     */
    public ExoPlayerControlViewBinding(ConstraintLayout rootView, AppCompatImageView cc, MuteButton mute,
            PlayPauseControlButton playAndPause, ImageButton quality, ImageButton rewind10, ImageButton skip10) {
        this.rootView = rootView;
        this.cc = cc;
        this.mute = mute;
        this.playAndPause = playAndPause;
        this.quality = quality;
        this.rewind10 = rewind10;
        this.skip10 = skip10;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
