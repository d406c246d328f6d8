package com.bralalin.mobile.videoplayer.datasource

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import com.bralalin.mobile.videoplayer.util.track.MediaTrack
import com.bralalin.mobile.videoplayer.util.track.TrackEntity

internal class TrackSelectorDataSource(val context: Context) {
    /**
     * Lazy and shared, so the player built in PlayerRepository uses this same selector and sees
     * the overrides set here.
     */
    val trackSelector by lazy { DefaultTrackSelector(context) }

    /** Selects the track at [selectedIndex] (1-based, 0 = OFF) after clearing the overrides of the tracks' type. Returns the selected [MediaTrack], or null for OFF. */
    fun selectTrack(selectedIndex: Int, tracks: List<MediaTrack>): MediaTrack? {
        // Index 0, negatives and values above tracks.size all give null, meaning OFF.
        val selectedTrack = if (selectedIndex in 1..tracks.size) tracks[selectedIndex - 1] else null
        trackSelector.parameters = trackSelector.parameters.buildUpon().apply {
            // All tracks in the list are expected to share one type; an empty list clears no
            // overrides.
            tracks.firstOrNull()?.let { firstTrack ->
                clearOverridesOfType(firstTrack.trackIndex)
            }
            selectedTrack?.let { selected ->
                // The override names the group that holds the selected track's format and the
                // format's place in that group; the list's index counts neither.
                val group = (0 until selected.trackGroupArray.length).map { selected.trackGroupArray[it] }
                    .first { it.indexOf(selected.format) != C.INDEX_UNSET }
                addOverride(
                    TrackSelectionOverride(
                        group,
                        ImmutableList.of(group.indexOf(selected.format))
                    )
                )
            }
        }.build()
        return selectedTrack
    }

    /** Returns the track selection entities to highlight the current selection. */
    fun toTrackEntities(tracks: List<MediaTrack>, selectedTrack: MediaTrack?, offLabelRes: Int): List<TrackEntity>? {
        // Returns null, not a lone OFF entry, when there is nothing to choose.
        if (tracks.isEmpty()) return null
        val options = tracks.map { TrackEntity(title = it.name, isSelected = selectedTrack == it) }.toMutableList()
        // OFF sits at position 0, so list positions match the 1-based index selectTrack takes.
        options.add(0, TrackEntity(title = context.getString(offLabelRes), isSelected = selectedTrack == null))
        return options
    }
}
