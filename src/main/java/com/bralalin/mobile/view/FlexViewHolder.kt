/*
 * Declares an abstract RecyclerView view holder base with no members of its own.
 */
package com.bralalin.mobile.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class FlexViewHolder(view: View) : RecyclerView.ViewHolder(view)
