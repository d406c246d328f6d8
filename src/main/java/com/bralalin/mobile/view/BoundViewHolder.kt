package com.bralalin.mobile.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView row that keeps the binding of its view.
 */
open class BoundViewHolder<K : ViewBinding>(val binding: K) : RecyclerView.ViewHolder(binding.root)
