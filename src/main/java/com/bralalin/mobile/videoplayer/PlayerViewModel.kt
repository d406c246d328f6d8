/*
 * Holds the player parameters, the track selector data source and the repository, along with the
 * live data the activity observes. It creates its own PlayerEventListener, which fills the
 * lateinit subtitle and quality lists the first time the player becomes READY; the isInitialized
 * getters let the listener do this only once. onCleared unregisters the listener and releases the
 * player.
 */
package com.bralalin.mobile.videoplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralalin.mobile.R
import com.bralalin.mobile.videoplayer.argument.PlayerParams
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource
import com.bralalin.mobile.videoplayer.repository.PlayerRepository
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState
import com.bralalin.mobile.videoplayer.util.track.MediaTrack
import com.bralalin.mobile.videoplayer.util.track.TrackEntity

internal class PlayerViewModel(
    val playerParams: PlayerParams,
    val trackSelectorDataSource: TrackSelectorDataSource,
    val playerRepository: PlayerRepository
) : ViewModel() {
    val stateLiveData by lazy { MutableLiveData<CustomPlaybackState>() }
    val muteLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Created eagerly with this view model; it is set to null in onCleared so the reference is
     * dropped.
     */
    var playerEventListener: PlayerEventListener? = PlayerEventListener(this)

    /**
     * Reading this before the listener assigns it throws UninitializedPropertyAccessException, so
     * selectSubtitle depends on the listener having run first.
     */
    lateinit var subtitles: List<MediaTrack>
    val subtitleLiveData by lazy { MutableLiveData<List<TrackEntity>>() }

    lateinit var qualities: List<MediaTrack>
    val qualityLiveData by lazy { MutableLiveData<List<TrackEntity>>() }

    val isSubtitlesInitialized: Boolean
        get() = ::subtitles.isInitialized

    val isQualitiesInitialized: Boolean
        get() = ::qualities.isInitialized

    fun selectSubtitle(index: Int) {
        if (subtitles.isEmpty() || index > subtitles.size) return
        // The selected track is passed to toTrackEntities, so the emitted list reflects the new
        // selection.
        val selectTrack = trackSelectorDataSource.selectTrack(index, subtitles)
        trackSelectorDataSource
            .toTrackEntities(subtitles, selectTrack, subtitleTitleRes)
            ?.also { subtitleLiveData.value = it }
    }

    override fun onCleared() {
        super.onCleared()
        with(playerRepository) {
            playerEventListener?.let {
                // The listener is removed before the items are cleared and the player released, so
                // transitions caused by clearing are not written to the live data.
                player.removeListener(it)
            }
            playerEventListener = null
            player.clearMediaItems()
            // Released last, because the player cannot be used after release().
            player.release()
        }
    }

    companion object {
        // String resource ids used when mapping tracks for display
        const val qualityTitleRes = R.string.video_quality_auto
        const val subtitleTitleRes = R.string.video_subtitles_off
    }
}
