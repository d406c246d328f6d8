package com.bralalin.mobile.videoplayer.util.track

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.TrackGroupArray
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource

/**
 * Returns tracks of trackType from every matching renderer, deduplicated by name and sorted by
 * ascending height; empty until mapped track info exists.
 */
@OptIn(UnstableApi::class)
internal fun TrackSelectorDataSource.mapTracks(
    trackType: Int,
    trackNames: List<String>? = null,
): List<MediaTrack> {
    // Get the mapped track info of the track selector
    val availableTracks = trackSelector.currentMappedTrackInfo ?: return emptyList()

    // Map each available track of the requested type to a MediaTrack object
    // Use LinkedHashMap to maintain insertion order while ensuring uniqueness based on track name
    val uniqueTracksMap = LinkedHashMap<Int, MediaTrack>()
    for (rendererIndex in 0 until availableTracks.rendererCount) {
        if (trackType != availableTracks.getRendererType(rendererIndex)) continue // Skip if not the track type we're looking for

        val trackGroupArray: TrackGroupArray = availableTracks.getTrackGroups(rendererIndex)
        // Advances only for tracks that pass the filters, so trackNames pair with kept tracks in
        // order; restarts at 0 for each renderer.
        var trackNameIndex = 0
        for (groupIndex in 0 until trackGroupArray.length) {
            val trackGroup: TrackGroup = trackGroupArray[groupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                if (trackType == C.TRACK_TYPE_VIDEO && format.height == Format.NO_VALUE) continue
                if (trackType == C.TRACK_TYPE_TEXT &&
                    format.sampleMimeType != MimeTypes.TEXT_VTT && // WebVTT (Web Video Text Tracks)
                    format.sampleMimeType != MimeTypes.APPLICATION_SUBRIP && // SRT (SubRip)
                    format.sampleMimeType != MimeTypes.APPLICATION_MEDIA3_CUES // AndroidX Media cues format
                ) continue
                val track = MediaTrack(
                    trackGroupArray = trackGroupArray,
                    format = format,
                    trackIndex = trackType,
                    trackName = trackNames?.getOrNull(trackNameIndex++)
                )
                // Same name hash keeps the taller track; on equal height the later one replaces
                // it.
                val existing = uniqueTracksMap[track.name.hashCode()]
                if (existing == null || existing.format.height <= format.height) {
                    uniqueTracksMap[track.name.hashCode()] = track
                }
            }
        }
    }

    return uniqueTracksMap.values.toList().sortedBy { it.format.height }
}
