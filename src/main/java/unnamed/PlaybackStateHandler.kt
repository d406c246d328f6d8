package unnamed

import androidx.core.view.isVisible
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState

/**
 * Shows a playback state on the player screen (PlayerActivity observes its view model's state
 * with kind 10): the spinner while loading, and the play/pause button for the state.
 */
class PlaybackStateHandler(val activity: PlayerActivity, val kind: Int) : (CustomPlaybackState) -> Unit {
    override fun invoke(state: CustomPlaybackState) {
        activity.activityBinding.progressBar.isVisible = state == CustomPlaybackState.LOADING
        activity.exoPlayerBinding.controlView.playAndPause.setState(state)
    }
}
