/*
 * Compares two nullable lists by position: the same reference counts as unchanged, a null on only
 * one side counts as changed, and otherwise contentEquals decides; item identity comes from the
 * base's equals.
 */
package com.bralalin.mobile.utils.diffutils

import core.utils.ContentEquality

class ContentDiffCallback<T : ContentEquality>(newList: List<T?>, oldList: List<T?>) :
  MyDiffCallback<T?>(newList, oldList) {
  override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    val oldItem = oldList[oldPosition]
    val newItem = newList[newPosition]
    if (oldItem === newItem) return true
    return if (oldItem == null || newItem == null)
      false
    else
      oldItem.contentEquals(newItem)
  }
}
