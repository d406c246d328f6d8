/*
 * Item callback for list adapters: items match by equals, and matched items count as unchanged
 * only when contentEquals agrees, so edited items get a change update.
 */
package com.bralalin.mobile.utils.diffutils

import androidx.recyclerview.widget.DiffUtil

import core.utils.ContentEquality

class ContentDiffCallback2<T : ContentEquality> : DiffUtil.ItemCallback<T>() {
  public override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
    return oldItem.contentEquals(newItem)
  }
}
