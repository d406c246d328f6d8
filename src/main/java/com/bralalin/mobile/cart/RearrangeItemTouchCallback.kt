/*
 * Lets the user drag rows up, down or sideways to reorder them; swiping stays off because both
 * swipe flags are zero. Each onMove runs a RearrangeItemMoveRunnable at once to reorder the
 * adapter's list. While held, the dragged row is half transparent; clearView brings it back to
 * full opacity.
 */
package com.bralalin.mobile.cart

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RearrangeItemTouchCallback : ItemTouchHelper.SimpleCallback(0, 0) {
    init {
        // The super constructor gets zero drag flags, so all four drag directions are set here.
        setDefaultDragDirs(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The move runs now, before true is returned; positions are read when it runs.
        RearrangeItemMoveRunnable(viewHolder, target, recyclerView).run()
        return true
    }

    /**
     * Left empty: with no swipe directions set, no swipe is started.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?, actionState: Int
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
    }
}
