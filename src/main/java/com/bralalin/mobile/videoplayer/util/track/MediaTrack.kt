package com.bralalin.mobile.videoplayer.util.track

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

/**
 * Represents a single track available in the media, such as video, audio, or subtitles.
 *
 * @property trackGroupArray The track groups the media track belongs to.
 * @property format The format of the track.
 * @property trackIndex The track type the media track was mapped for.
 */
internal class MediaTrack(
    val trackGroupArray: TrackGroupArray,
    val format: Format,
    val trackIndex: Int,
    trackName: String?,
) {

    /**
     * Explicit name first, else "WIDTHxHEIGHT" (e.g. 1280x720) when both are known, else the
     * format id or "". map() dedups tracks by this value.
     */
    val name by lazy {
        trackName ?: if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
            "${format.width}x${format.height}"
        } else {
            format.id.orEmpty()
        }
    }

    override fun toString(): String {
        return "trackName: $name, height: ${format.height}"
    }

    companion object {
        /** Lazily created shared placeholder track. */
        val placeholderTrack = lazy {
            // Built from empty formats with trackIndex -1, so it matches no real track type.
            MediaTrack(
                trackGroupArray = TrackGroupArray(TrackGroup(Format.Builder().build())),
                format = Format.Builder().build(),
                trackIndex = -1,
                trackName = null
            )
        }
    }
}
