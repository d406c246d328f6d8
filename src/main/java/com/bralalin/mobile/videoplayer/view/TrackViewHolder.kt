/*
 * Looks up a row's mark icon and title view once, so each bind can reuse them without searching
 * the view again.
 */
package com.bralalin.mobile.videoplayer.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.videoplayer.R

internal class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.ivMark)
    val titleView: TextView = view.findViewById(R.id.tvTrackName)
}
