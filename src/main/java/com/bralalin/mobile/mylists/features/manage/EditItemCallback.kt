/*
 * Reverts an edit that was shown before saving, once the save fails: onFail writes updatedItem
 * back at index, sets mMyList's value again so its observers run, and posts item to messages.
 */
package com.bralalin.mobile.mylists.features.manage

import core.bralalin.list.model.MyListItem
import core.utils.http.Callback

class EditItemCallback(
    private val viewModel: MyListViewModel,
    private val item: MyListItem,
    private val index: Int,
    private val updatedItem: MyListItem,
) : Callback<Unit> {

    override fun handleResponse(response: Unit) {
    }

    override fun onFail(e: Throwable): Boolean {
        // editItem passes the item as it was before the edit as updatedItem, so this puts the old
        // item back; a null items list becomes empty instead.
        viewModel.mMyList.value?.items = viewModel.mMyList.value?.items?.toMutableList()?.apply { set(index, updatedItem) } ?: listOf()
        viewModel.mMyList.value = viewModel.mMyList.value
        viewModel.messages.value = item
        return false
    }

    override fun onCancel(): Boolean {
        return false
    }
}
