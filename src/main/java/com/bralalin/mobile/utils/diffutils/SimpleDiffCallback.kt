/*
 * Diffs two nullable lists by position with plain equals through the equalityCheck receiver
 * lambda, so null matches only null.
 */
package com.bralalin.mobile.utils.diffutils

class SimpleDiffCallback<T>(newList: List<T?>, oldList: List<T?>) :
  MyDiffCallback<T>(newList, oldList) {
  val equalityCheck = fun T?.(newItem: T?): Boolean =
    this == newItem

  override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
    oldList[oldPosition].equalityCheck(newList[newPosition])
}
