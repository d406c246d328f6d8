package com.bralalin.mobile.giftregistry.features

import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ListGiftRegistryBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.list.model.Registry

/**
 * Binds each Registry to list_gift_registry through the registry binding variable.
 */
class GiftRegistryListAdapter(
    searchResults: List<Registry>,
) : BoundListAdapter<ListGiftRegistryBinding, Registry>(
    layoutId = R.layout.list_gift_registry,
    variableId = BR.registry,
    modelList = searchResults
)
