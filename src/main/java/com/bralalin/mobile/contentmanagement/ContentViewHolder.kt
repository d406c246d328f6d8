package com.bralalin.mobile.contentmanagement

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the view type so notifyItemsByType can filter holders by it.
 */
internal class ContentViewHolder(val viewType: Int, view: View) : RecyclerView.ViewHolder(view)
