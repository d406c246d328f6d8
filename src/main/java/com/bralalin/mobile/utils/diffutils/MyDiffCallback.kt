/*
 * Base DiffUtil callback over a new and an old nullable list, both exposed as fields for
 * subclasses' comparisons; by default items match by equals, and contents reuse that item check.
 */
package com.bralalin.mobile.utils.diffutils

import androidx.recyclerview.widget.DiffUtil

/**
 * The new list comes first in the constructor, before the old one.
 */
abstract class MyDiffCallback<T>(val newList: List<T?>, val oldList: List<T?>) : DiffUtil.Callback() {
  override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
    areItemsTheSame(oldPosition, newPosition)

  override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
    oldList[oldPosition] == newList[newPosition]

  final override fun getNewListSize() = newList.size

  final override fun getOldListSize() = oldList.size
}
