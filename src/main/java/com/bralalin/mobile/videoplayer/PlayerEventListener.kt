/*
 * Translates Media3 player callbacks into CustomPlaybackState values on the view model's
 * stateLiveData. The first time the player reaches READY, it also builds the subtitle and quality
 * track lists, stores them on the view model and publishes them for display. Player errors set the
 * ERROR state and show a toast.
 */
package com.bralalin.mobile.videoplayer

import android.widget.Toast
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState.ENDED
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState.ERROR
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState.LOADING
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState.PAUSED
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState.PLAYING
import com.bralalin.mobile.videoplayer.util.track.mapTracks
import core.utils.getAppContext

internal class PlayerEventListener(
    private val viewModel: PlayerViewModel
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val track = viewModel.trackSelectorDataSource
        // STATE_IDLE reaches the else branch and returns, leaving the state unchanged and skipping
        // track setup.
        viewModel.stateLiveData.value = when (playbackState) {
            Player.STATE_READY -> {
                if (viewModel.playerRepository.player.playWhenReady) PLAYING else PAUSED
            }

            Player.STATE_ENDED -> ENDED
            Player.STATE_BUFFERING -> LOADING
            else -> return
        }
        // Tracks are only known once the player is READY. The lateinit check makes this run once,
        // with each subtitle parameter's title as its label.
        if (playbackState == Player.STATE_READY && !viewModel.isSubtitlesInitialized) {
            // The subtitles are stored before toTrackEntities runs, so isSubtitlesInitialized
            // becomes true even when toTrackEntities returns null. The final also runs on that
            // nullable result, so selectSubtitle is called in either case.
            track
                .mapTracks(C.TRACK_TYPE_TEXT, viewModel.playerParams.subtitles.map { it.title })
                .also { viewModel.subtitles = it }
                .let {
                    track.toTrackEntities(it, null, PlayerViewModel.subtitleTitleRes)
                }?.also { viewModel.subtitleLiveData.value = it }
                .also {
                    viewModel.selectSubtitle(1)
                }
        }
        if (playbackState == Player.STATE_READY && !viewModel.isQualitiesInitialized) {
            // Video tracks are mapped without labels, and the qualities are stored once in the
            // same way as the subtitles.
            track
                .mapTracks(C.TRACK_TYPE_VIDEO)
                .also { viewModel.qualities = it }
                .let {
                    track.toTrackEntities(it, null, PlayerViewModel.qualityTitleRes)
                }?.also { viewModel.qualityLiveData.value = it }
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        // Only these reasons change the state; any other reason, such as reaching the end of a
        // media item, returns without an update.
        viewModel.stateLiveData.value = when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> if (playWhenReady) PLAYING else PAUSED

            // Losing audio focus or audio becoming noisy always yields PAUSED, whatever the new
            // playWhenReady value is.
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS,
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> PAUSED

            else -> return
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        viewModel.stateLiveData.value = ERROR
        // The application context is used because the listener holds no reference to an activity.
        Toast.makeText(
            getAppContext(),
            "Sorry! We're having trouble loading this video",
            Toast.LENGTH_LONG,
        ).show()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_IS_LOADING_CHANGED)) {
            // Loading while playing leaves the state unchanged; LOADING is shown only when
            // playback is not running.
            if (player.isLoading && !player.isPlaying) {
                viewModel.stateLiveData.value = LOADING
            }
        }
    }
}
