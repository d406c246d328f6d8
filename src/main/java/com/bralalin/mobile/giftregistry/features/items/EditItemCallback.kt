package com.bralalin.mobile.giftregistry.features.items

import core.bralalin.list.model.RegistryItem
import core.utils.http.Callback

internal class EditItemCallback(
        private val viewModel: GiftRegistryItemsViewModel,
        private val originalItem: RegistryItem,
        private val position: Int,
        private val newItem: RegistryItem
) : Callback<Unit> {
    override fun onCancel(): Boolean {
        return false
    }

    override fun handleResponse(response: Unit) = Unit

    /**
     * Writes originalItem into a copy of the list at position, which throws if position is out of
     * range. It then re-posts the registry so observers refresh. A null registry stays null.
     */
    override fun onFail(e: Throwable): Boolean {
        viewModel.registry.apply {
            value?.items = value?.items?.toMutableList()?.also { it[position] = originalItem }.orEmpty()
            value = value
        }

        // Fires once with originalItem for observers.
        viewModel.itemEvent.value = originalItem

        return false
    }
}
