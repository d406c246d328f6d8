/*
 * Wraps one image button in a frame sized to its content. Both constructors run initComponents,
 * which shows the unmuted icon before adding the button. setMuteState then swaps the icon and the
 * spoken label together, and clicks are routed to the inner button.
 */
package com.bralalin.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * The player's sound switch: shows whether the video is muted. Clicks set on this view go to the
 * inner button.
 */
internal class MuteButton : FrameLayout {
    /**
     * Property initializers run before either constructor's body, so initComponents can use this.
     */
    private val button = AppCompatImageView(context)

    constructor(context: Context) : super(context) {
        initComponents()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initComponents()
    }

    private fun initComponents() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setMuteState(false)
        addView(button)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setMuteState(muted: Boolean) {
        button.setImageResource(
            if (muted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
        // The label names what a tap would do, so a muted button reads "Unmute".
        button.contentDescription = if (muted) "Unmute" else "Mute"
    }
}
