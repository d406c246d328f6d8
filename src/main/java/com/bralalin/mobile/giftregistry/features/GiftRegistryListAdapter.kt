package com.bralalin.mobile.giftregistry.features

import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ListGiftRegistryBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.list.model.Registry
import unnamed.IndexProvider

/**
 * Binds each Registry to list_gift_registry through the registry binding variable.
 */
class GiftRegistryListAdapter(
    searchResults: List<Registry>,
) : BoundListAdapter<ListGiftRegistryBinding, Registry>(
    layoutId = R.layout.list_gift_registry,
    variableId = BR.registry,
    list = searchResults
) {
    /** The registries shown; setting them binds the rows again. */
    var items: List<Registry>?
        get() = list
        set(value) = submitList(value)

    /** Called with a row's registry, position and binding when the row is tapped. */
    var onItemClick: ((Registry, Int, ListGiftRegistryBinding) -> Unit)? = null

    /** Called when a row is long pressed; true when the press was handled. */
    var onItemLongClick: ((Registry, Int, ListGiftRegistryBinding) -> Boolean)? = null

    override fun bindItem(binding: ListGiftRegistryBinding, position: Int, adapterPosition: IndexProvider) {
        super.bindItem(binding, position, adapterPosition)
        binding.root.setOnClickListener {
            val index = adapterPosition()
            list?.getOrNull(index)?.let { onItemClick?.invoke(it, index, binding) }
        }
        binding.root.setOnLongClickListener {
            val index = adapterPosition()
            list?.getOrNull(index)?.let { onItemLongClick?.invoke(it, index, binding) } ?: false
        }
    }
}
