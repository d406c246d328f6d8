/*
 * Binds a fixed list of TrackEntity rows into RecyclerView items. Each row shows its title and
 * shows a mark only when the row is selected. Clicking a row reports its position to the dialog.
 */
package com.bralalin.mobile.videoplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.videoplayer.R
import com.bralalin.mobile.videoplayer.util.track.TrackEntity

internal class TrackAdapter(
    private val items: List<TrackEntity>,
    private val dialog: TrackSelectionDialog,
) : RecyclerView.Adapter<TrackViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = items[position]
        // For a list built by toTrackEntities, position 0 is the OFF row and position n is track
        // n, the same numbering that selectTrack takes.
        holder.itemView.setOnClickListener { dialog.onItemSelected(position) }

        // Set text
        holder.titleView.text = item.title

        // Set visibility of the icon based on the selected state
        holder.iconView.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        // The inflated layout must contain ivMark and tvTrackName, or TrackViewHolder cannot find
        // its views.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_video_track_selection, parent, false)
        return TrackViewHolder(view)
    }
}
