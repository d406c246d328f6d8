package com.bralalin.mobile.contentmanagement

import android.view.View

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.R

/**
 * Keeps the view type so notifyItemsByType can filter holders by it.
 */
class ContentViewHolder(val viewType: Int, view: View) : RecyclerView.ViewHolder(view) {
    /** Releases a video cell's player (one is built on every bind), so a recycled row keeps none running. */
    fun recycle() {
        itemView.findViewById<PlayerView>(R.id.playerView)?.let { playerView ->
            playerView.player?.release()
            playerView.player = null
        }
    }
}
