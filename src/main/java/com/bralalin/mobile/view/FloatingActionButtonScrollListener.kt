/*
 * Shows or hides a floating action button as a list scrolls. Scrolling toward later items hides it
 * and scrolling back shows it. Once the list is no longer being dragged, it reappears if the first
 * item is fully visible.
 */
package com.bralalin.mobile.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingActionButtonScrollListener(val layoutManager: LinearLayoutManager, val fab: FloatingActionButton) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Position 0 means the list is at its top; any other position, including no position,
            // leaves the button as it is.
            if (firstVisiblePosition == 0) fab.show()
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 -> fab.hide()
            dy < 0 -> fab.show()
        }
    }
}
