/*
 * Lazily builds a single ExoPlayer that uses the data source's own track selector, so overrides
 * set through that selector apply to this player.
 */
package com.bralalin.mobile.videoplayer.repository

import androidx.media3.exoplayer.ExoPlayer
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource

internal class PlayerRepository(val trackSelectorDataSource: TrackSelectorDataSource) {

    val player by lazy {
        ExoPlayer.Builder(trackSelectorDataSource.context)
            .setTrackSelector(trackSelectorDataSource.trackSelector)
            .build()
            .apply {
                // ExoPlayer pauses playback when audio output becomes noisy, such as when
                // headphones are unplugged.
                setHandleAudioBecomingNoisy(true)
            }
    }

    companion object
}
