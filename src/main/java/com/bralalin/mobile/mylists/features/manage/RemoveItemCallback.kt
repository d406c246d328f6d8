/*
 * Finishes an item deletion whose removal was already shown on screen. Success offers an UNDO
 * snackbar when a presenter exists. Failure puts the item back into mMyList at its old index.
 */
package com.bralalin.mobile.mylists.features.manage

import com.melverix.MelveRixViewModel
import com.melverix.Presenter
import core.bralalin.list.model.MyListItem
import core.utils.http.Callback
import unnamed.ClickActionListener2

class RemoveItemCallback(
    private val presenter: Presenter?,
    private val viewModel: MyListViewModel,
    private val listId: String,
    private val removedItem: MyListItem,
    private val index: Int,
    private val item: MyListItem,
) : Callback<Unit> {

    override fun handleResponse(response: Unit) {
        // With a null presenter, or a null snackbar from it, no undo is offered; the removal still
        // stands.
        presenter?.showSnackbar("Item removed successfully")?.let { snackbar ->
            snackbar.setAction("UNDO", ClickActionListener2(viewModel, listId, removedItem, 5))
            snackbar.show()
        }
    }

    override fun onFail(e: Throwable): Boolean {
        undoRemoval()
        return false
    }

    override fun onCancel(): Boolean {
        return false
    }

    /**
     * index is the item's position before removal, so inserting there restores the original order.
     */
    private fun undoRemoval() {
        MelveRixViewModel.updateValue(viewModel.mMyList) {
            items = items.toMutableList().apply { add(index, item) }
        }
    }
}
