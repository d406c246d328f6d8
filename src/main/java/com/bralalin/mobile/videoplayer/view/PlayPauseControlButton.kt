/*
 * Wraps one image button in a wrap-content FrameLayout and matches its icon and visibility to a
 * playback state. Both constructors run initComponents, which adds the button. setState shows the
 * play icon when paused and the pause icon when playing, and hides the button otherwise.
 */
package com.bralalin.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bralalin.mobile.videoplayer.R
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState

internal class PlayPauseControlButton : FrameLayout {
    /**
     * Created during field initialization, which runs after the super constructor, so context is
     * set; it is only added to the layout in initButton.
     */
    private var button = AppCompatImageView(context)

    constructor(context: Context) : super(context) {
        initComponents()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initComponents()
    }

    private fun initButton() {
        // The layout editor shows the play icon as a preview; at runtime the button starts GONE
        // until setState makes it visible.
        if (button.isInEditMode) {
            button.setImageResource(R.drawable.ic_control_play_button)
        } else {
            button.visibility = View.GONE
        }
        addView(button)
    }

    private fun initComponents() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initButton()
    }

    /**
     * The listener goes to the inner image, not to the frame itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setState(playbackState: CustomPlaybackState) {
        when (playbackState) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between states.
            CustomPlaybackState.LOADING -> button.visibility = INVISIBLE
            CustomPlaybackState.PAUSED -> {
                button.setImageResource(R.drawable.ic_control_play_button)
                button.visibility = VISIBLE
            }

            CustomPlaybackState.PLAYING -> {
                button.setImageResource(R.drawable.ic_control_pause_button)
                button.visibility = VISIBLE
            }

            CustomPlaybackState.ENDED -> button.visibility = INVISIBLE
            CustomPlaybackState.ERROR -> button.visibility = INVISIBLE
        }
    }
}
