/*
 * Builds one of six objects that a player screen depends on, chosen by the kind passed with the
 * activity; every call to invoke() constructs a new object. Several kinds read earlier results
 * back through the activity. Kind 1 uses activity.activityBinding.root, kind 4 reads
 * activity.sharedPlayerState, and kind 5 reads activity.playerBinding, sharedPlayerState and
 * playerRepository, so those properties must be obtainable when these kinds run. View lookups go
 * through ViewBindings.findChildViewById and stop at the first absent id with a
 * NullPointerException naming that resource.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import androidx.viewbinding.ViewBindings
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityPlayerBinding
import com.bralalin.mobile.databinding.ExoPlayerControlViewBinding
import com.bralalin.mobile.databinding.ExoPlayerViewBinding
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.PlayerViewModel
import com.bralalin.mobile.videoplayer.argument.PlayerParams
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource
import com.bralalin.mobile.videoplayer.repository.PlayerRepository
import com.bralalin.mobile.videoplayer.view.MuteButton
import com.bralalin.mobile.videoplayer.view.PlayPauseControlButton
import java.io.Serializable

class PlayerBindingFactory(val activity: PlayerActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        // Kinds 0 to 4 each have their own branch; any other value, negative or above 4, builds
        // the view model.
        return when (kind) {
            0 -> activityBinding(activity)
            1 -> playerBinding(activity)
            2 -> playerParams(activity)
            3 -> sharedPlayerState(activity)
            4 -> playerRepository(activity)
            else -> playerViewModel(activity)
        }
    }

    /**
     * Reports a missing view by its full resource name, such as package:id/player_ppv, looked up
     * through the view's resources. It is declared Nothing so it can end an elvis chain.
     */
    private fun throwMissing(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun activityBinding(activity: PlayerActivity): ActivityPlayerBinding {
        // Inflated with no parent and not attached, so the binding alone owns the new root view.
        val root = activity.layoutInflater.inflate(R.layout.activity_player, null, false)
        val containerIdRes = R.id.player_ppv
        val player = ViewBindings.findChildViewById(root, containerIdRes) as PlayerView? ?: throwMissing(root, containerIdRes)
        val progressBarIdRes = R.id.player_progress_bar
        val progressBar = ViewBindings.findChildViewById(root, progressBarIdRes) as ProgressBar? ?: throwMissing(root, progressBarIdRes)
        // The root is cast to CoordinatorLayout, so a layout whose top-level view is another type
        // fails here with ClassCastException.
        return ActivityPlayerBinding(root as CoordinatorLayout, player, progressBar)
    }

    private fun playerBinding(activity: PlayerActivity): ExoPlayerViewBinding {
        // Looks up views under the root of activity.activityBinding, so that binding must be
        // obtainable before this kind runs.
        val root = activity.activityBinding.root
        val aspectRatioFrameIdRes = R.id.exo_content_frame
        // Several lookups keep no result. They only assert that the view exists, throwing if it
        // does not, so removing such a view from the layout breaks binding even though nothing
        // here uses it.
        ViewBindings.findChildViewById(root, aspectRatioFrameIdRes) as AspectRatioFrameLayout? ?: throwMissing(root, aspectRatioFrameIdRes)
        val controlViewIdRes = R.id.exo_control_view
        val controlViewRoot = ViewBindings.findChildViewById(root, controlViewIdRes) as View? ?: throwMissing(root, controlViewIdRes)
        val controlViewId = R.id.cc
        // Control views are searched under exo_control_view, not under the root, so each must be a
        // descendant of that view.
        val artworkImageView = ViewBindings.findChildViewById(controlViewRoot, controlViewId) as AppCompatImageView? ?: throwMissing(controlViewRoot, controlViewId)
        // The control view root must be a ConstraintLayout; otherwise this cast throws
        // ClassCastException.
        val controlLayout = controlViewRoot as ConstraintLayout
        val controlViewId2 = R.id.exo_duration
        ViewBindings.findChildViewById(controlViewRoot, controlViewId2) as TextView? ?: throwMissing(controlViewRoot, controlViewId2)
        val controlViewId3 = R.id.exo_ffwd
        ViewBindings.findChildViewById(controlViewRoot, controlViewId3) as ImageButton? ?: throwMissing(controlViewRoot, controlViewId3)
        val controlViewId4 = R.id.exo_position
        ViewBindings.findChildViewById(controlViewRoot, controlViewId4) as TextView? ?: throwMissing(controlViewRoot, controlViewId4)
        val controlViewId5 = R.id.exo_progress
        ViewBindings.findChildViewById(controlViewRoot, controlViewId5) as DefaultTimeBar? ?: throwMissing(controlViewRoot, controlViewId5)
        val controlViewId6 = R.id.exo_rew
        ViewBindings.findChildViewById(controlViewRoot, controlViewId6) as ImageButton? ?: throwMissing(controlViewRoot, controlViewId6)
        val controlViewId7 = R.id.mute
        val muteButton = ViewBindings.findChildViewById(controlViewRoot, controlViewId7) as MuteButton? ?: throwMissing(controlViewRoot, controlViewId7)
        val controlViewId8 = R.id.play_and_pause
        val playButton = ViewBindings.findChildViewById(controlViewRoot, controlViewId8) as PlayPauseControlButton? ?: throwMissing(controlViewRoot, controlViewId8)
        val controlViewId9 = R.id.quality
        val rewindButton = ViewBindings.findChildViewById(controlViewRoot, controlViewId9) as ImageButton? ?: throwMissing(controlViewRoot, controlViewId9)
        val controlViewId10 = R.id.rewind10
        val fastForwardButton = ViewBindings.findChildViewById(controlViewRoot, controlViewId10) as ImageButton? ?: throwMissing(controlViewRoot, controlViewId10)
        val controlViewId11 = R.id.skip10
        val vrButton = ViewBindings.findChildViewById(controlViewRoot, controlViewId11) as ImageButton? ?: throwMissing(controlViewRoot, controlViewId11)
        // After the layout, the arguments are the views found for cc, mute, play_and_pause,
        // quality, rewind10 and skip10, in that order, whatever their local names; go by the ids
        // when changing this.
        val controlView = ExoPlayerControlViewBinding(
            controlLayout,
            artworkImageView,
            muteButton,
            playButton,
            rewindButton,
            fastForwardButton,
            vrButton
        )
        val adOverlayFrameIdRes = R.id.exo_overlay
        ViewBindings.findChildViewById(root, adOverlayFrameIdRes) as FrameLayout? ?: throwMissing(root, adOverlayFrameIdRes)
        val shutterViewIdRes = R.id.exo_shutter
        val shutterView = ViewBindings.findChildViewById(root, shutterViewIdRes) as View? ?: throwMissing(root, shutterViewIdRes)
        val subtitleViewIdRes = R.id.exo_subtitles
        ViewBindings.findChildViewById(root, subtitleViewIdRes) as SubtitleView? ?: throwMissing(root, subtitleViewIdRes)
        // Only the root, the control binding and the shutter view are kept; the other views found
        // above are not retained.
        return ExoPlayerViewBinding(root, controlView, shutterView)
    }

    private fun playerParams(activity: PlayerActivity): PlayerParams {
        // Reads the extra under key playerParamsExtra as a PlayerParams. An absent extra, or one
        // of another class, yields null, and the branch then throws IllegalArgumentException.
        val serializable: Serializable = IntentCompat.getSerializableExtra(activity.intent, "playerParamsExtra", PlayerParams::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
        return serializable as PlayerParams
    }

    private fun sharedPlayerState(activity: PlayerActivity): TrackSelectorDataSource {
        // Receives the application context, not the activity itself.
        return TrackSelectorDataSource(activity.applicationContext)
    }

    /**
     * The repository is built from the shared state, so that state is made before the repository
     * exists.
     */
    private fun playerRepository(activity: PlayerActivity): PlayerRepository {
        // Casts the activity's sharedPlayerState, so that property must hold a
        // TrackSelectorDataSource or this throws ClassCastException.
        return PlayerRepository(activity.sharedPlayerState as TrackSelectorDataSource)
    }

    /**
     * Dependencies are made in argument order: the parameters, shared state, then repository.
     */
    private fun playerViewModel(activity: PlayerActivity): PlayerViewModel {
        // The view model gets no view or context directly, only the three values read from the
        // activity, and each of those must be obtainable at this point.
        return PlayerViewModel(
            activity.playerBinding as PlayerParams,
            activity.sharedPlayerState as TrackSelectorDataSource,
            activity.playerRepository
        )
    }
}
