/*
 * Hosts a full-screen video player: it lazily creates its bindings, repository and view model,
 * attaches the repository's player to the player view, and builds and loads a media item from the
 * view model's parameters only when the player has no current item. The view model's live data
 * then drive the playback state, the mute icon and whether the quality and subtitle buttons are
 * enabled. Fragment results under "QUALITIES" and "SUBTITLES" are routed to listeners registered
 * in onCreate. Playback is stopped in onPause and prepared again in onResume, where the system
 * bars are also hidden.
 */
package com.bralalin.mobile.videoplayer

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityPlayerBinding
import com.bralalin.mobile.databinding.ExoPlayerControlViewBinding
import com.bralalin.mobile.databinding.ExoPlayerViewBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.videoplayer.repository.PlayerRepository
import com.bralalin.mobile.videoplayer.util.track.TrackEntity
import com.bralalin.mobile.videoplayer.view.TrackSelectionDialog
import com.bralalin.mobile.view.setImageTint
import unnamed.ContentViewCallback
import unnamed.PlaybackStateHandler
import unnamed.PlayerBindingFactory
import unnamed.PlayerControlsClickListener
import unnamed.PlayerQualityResultListener
import unnamed.PlayerTrackClickListener

class PlayerActivity : ModalActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so none of these lazy properties may be first read
     * from two threads at once.
     */
    internal val activityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 0).invoke() as ActivityPlayerBinding
    }

    internal val exoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 1).invoke() as ExoPlayerViewBinding
    }

    internal val playerBinding by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 2).invoke()
    }

    internal val sharedPlayerState by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 3).invoke()
    }

    internal val playerRepository by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 4).invoke() as PlayerRepository
    }

    @get:JvmName("getViewModel")
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        PlayerBindingFactory(this, 5).invoke() as PlayerViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading activityBinding here creates it; its root must be the content view before the
        // insets listener is attached to android.R.id.content.
        setContentView(activityBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content), ContentViewCallback(14))

        exoPlayerBinding.controlView.setPlayerControlsClickListeners()

        activityBinding.setupPlayer()

        // Runs after setupPlayer, so the player the view shows is the same one the media item is
        // loaded into.
        loadMedia(viewModel)

        val stateHandler = PlaybackStateHandler(this, 10)
        viewModel.stateLiveData.observe(this) { playbackState ->
            stateHandler.invoke(playbackState)
        }

        // The method reference passes each emitted Boolean straight to the mute button.
        viewModel.muteLiveData.observe(this, exoPlayerBinding.controlView.mute::setMuteState)
        viewModel.qualityLiveData.observe(this) { track -> setupQualityButton(track) }
        viewModel.subtitleLiveData.observe(this) { track -> setupSubtitleButton(track) }

        // The listeners are registered in onCreate, so results delivered after the activity is
        // recreated still reach a listener.
        dialogFragmentManager.run {
            setFragmentResultListener("QUALITIES", this@PlayerActivity, PlayerQualityResultListener(this@PlayerActivity, 0))
            setFragmentResultListener("SUBTITLES", this@PlayerActivity, PlayerQualityResultListener(this@PlayerActivity, 1))
        }
    }

    private fun ActivityPlayerBinding.setupPlayer() {
        playerPpv.player = playerRepository.player
    }

    private fun loadMedia(viewModel: PlayerViewModel) {
        with(viewModel.playerRepository.player) {
            val currentMediaItem = currentMediaItem
            // When the player already has an item, nothing is rebuilt and the event listener is
            // not added again, so it is never registered twice.
            if (currentMediaItem == null) {
                // Destructuring takes the URL and subtitle list from PlayerParams's first two
                // components.
                val (url, subtitles) = viewModel.playerParams
                val uri = Uri.parse(url)
                val subtitleConfigurations = subtitles.map { subtitle ->
                    Uri.parse(subtitle.url).subtitleConfiguration()
                }
                MediaItem
                    .Builder()
                    .setUri(uri)
                    .setMimeType(uri.contentType())
                    .setSubtitleConfigurations(subtitleConfigurations)
                    .build().also {
                        // The item is set before prepare(), because prepare() loads whatever item
                        // the player holds at that moment.
                        setMediaItem(it)
                        prepare()
                    }
                viewModel.playerEventListener?.let { addListener(it) }
                // Setting this property calls setPlayWhenReady, which Media3 reports with the
                // user-request reason, so the listener added above maps it to PLAYING.
                playWhenReady = true
            }
        }
    }

    // Maps the inferred stream type to the mime type the player expects
    private fun Uri.contentType(): String =
        when (val type = Util.inferContentType(this)) {
            // For example, a path ending in .m3u8 is inferred as HLS and gets the M3U8 mime type;
            // anything Media3 cannot recognize as DASH, SmoothStreaming or HLS is treated as MP4,
            // and any other inferred value makes error() throw IllegalStateException.
            C.CONTENT_TYPE_DASH -> MimeTypes.APPLICATION_MPD
            C.CONTENT_TYPE_SS -> MimeTypes.APPLICATION_SS
            C.CONTENT_TYPE_HLS -> MimeTypes.APPLICATION_M3U8
            C.CONTENT_TYPE_OTHER -> MimeTypes.APPLICATION_MP4
            else -> error("Unsupported type: $type")
        }

    /**
     * Every subtitle URI is declared SubRip and labelled "English" whatever its content; the
     * autoselect flag lets the track selector choose it by default.
     */
    private fun Uri.subtitleConfiguration(): MediaItem.SubtitleConfiguration =
        MediaItem.SubtitleConfiguration
            .Builder(this)
            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
            .setLabel("English")
            .setSelectionFlags(C.SELECTION_FLAG_AUTOSELECT)
            .build()

    /**
     * Each control gets its own listener instance; all of them are created with this activity.
     */
    private fun ExoPlayerControlViewBinding.setPlayerControlsClickListeners() {
        skip10.setOnClickListener(PlayerControlsClickListener(this@PlayerActivity, 3))
        rewind10.setOnClickListener(PlayerControlsClickListener(this@PlayerActivity, 0))
        mute.setOnClickListener(PlayerControlsClickListener(this@PlayerActivity, 1))
        playAndPause.setOnClickListener(PlayerControlsClickListener(this@PlayerActivity, 2))
    }
    /**
     * Runs on every qualityLiveData emission: a non-empty list tints the button and makes it
     * clickable, while an empty list greys it out and removes the click listener so the button
     * does nothing.
     */
    private fun setupQualityButton(list: List<TrackEntity>) {
        with(exoPlayerBinding.controlView.quality) {
            if (list.isNotEmpty()) {
                setImageTint(this, R.color.emphasis_color)
                setOnClickListener(PlayerTrackClickListener(this@PlayerActivity, list, 1))
            } else {
                setImageTint(this, R.color.grayscale_9)
                setOnClickListener(null)
            }
        }
    }
    /**
     * Same pattern as setupQualityButton, for the subtitle button fed by subtitleLiveData.
     */
    private fun setupSubtitleButton(list: List<TrackEntity>) {
        with(exoPlayerBinding.controlView.cc) {
            if (list.isNotEmpty()) {
                setImageTint(this, R.color.emphasis_color)
                setOnClickListener(PlayerTrackClickListener(this@PlayerActivity, list, 0))
            } else {
                setImageTint(this, R.color.grayscale_9)
                setOnClickListener(null)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only detaches the player from the view; releasing the player happens in the view model's
        // onCleared.
        with(activityBinding.playerPpv) {
            removeAllViews()
            player = null
        }
    }

    override fun onPause() {
        super.onPause()
        // stop() keeps the media item and the playback position, so the prepare() in onResume
        // reloads the same content.
        activityBinding.playerPpv.player?.stop()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, loadMedia has already prepared the player, and Media3 ignores
        // prepare() unless the player is idle.
        activityBinding.playerPpv.player?.prepare()
        val view = activityBinding.root
        // API 30 and above use the insets controller; older versions fall back to the deprecated
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, view).run {
                hide(WindowInsetsCompat.Type.systemBars())
                // A swipe shows the bars only briefly, after which they hide again.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            //noinspection deprecation
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        }
    }

    /**
     * The list is placed in the dialog's arguments under "trackItems", and the tag names the
     * dialog in the support fragment manager.
     */
    fun showTrackDialog(tag: String, list: List<TrackEntity>) {
        TrackSelectionDialog().apply {
            arguments = bundleOf("trackItems" to list)
        }.show(supportFragmentManager, tag)
    }

    companion object {
        const val defaultIndex = 0
    }
}
