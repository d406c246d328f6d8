/*
 * Moves one row of a SavedForLaterRearrangeAdapter from one holder's position to another's. It
 * copies the differ's current list, reorders the copy and submits it. Positions are read when run
 * executes, not when the object is built, and a holder with no position stops the move.
 */
package com.bralalin.mobile.cart

import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter

class RearrangeItemMoveRunnable(
    private val fromHolder: RecyclerView.ViewHolder,
    private val toHolder: RecyclerView.ViewHolder,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        val fromPosition = fromHolder.bindingAdapterPosition
        val toPosition = toHolder.bindingAdapterPosition
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return
        val differ = (recyclerView.adapter as SavedForLaterRearrangeAdapter).differ
        val mList = differ.currentList.toMutableList()
        val line = mList[fromPosition]
        mList.removeAt(fromPosition)
        mList.add(toPosition, line)
        differ.submitList(mList, null)
    }
}
