package com.bralalin.mobile.search.features.rayslist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.SearchBargainContainerBinding
import com.bralalin.mobile.search.features.SearchBaseAdapter
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SelectDTO
import core.utils.getAppContext
import unnamed.ClickActionListener2
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class RaysListResultsAdapter(val fragment: RaysListResultListFragment) :
    SearchBaseAdapter<SearchBargainContainerBinding>(emptyList()) {

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) = SearchBargainContainerBinding.inflate(inflater, parent, false)

    override fun bindItem(
        binding: SearchBargainContainerBinding,
        position: Int,
        adapterPosition: IndexProvider,
    ) {
        // items must be non-null while binding, and every item must be a SearchProduct or the cast
        // throws.
        val item = requireNotNull(items)[position] as SearchProduct
        // The tile's binding takes the item as its select variable (79) and the filter flag as
        // disabled (42), as the search results' rows do.
        binding.setVariable(79, item)
        // The filter flag is read once at bind time and changes only when the row is bound again.
        binding.setVariable(42, fragment.viewModel.hasFiltersLiveData.value)
        // Items that aren't SelectDTO stop here, with no click listener and no
        // executePendingBindings.
        val dto = item as? SelectDTO ?: return
        binding.root.setOnClickListener {
            onAddClick(binding, dto)
        }
        binding.executePendingBindings()
    }

    /** A tap on a bargain opens its details, its image shared with the details' pager. */
    private fun onAddClick(binding: SearchBargainContainerBinding, dto: SelectDTO) =
        ClickActionListener2(this, dto, binding, 13).onClick(binding.root)

    override fun onBindingRecycled(binding: SearchBargainContainerBinding) {
        super.onBindingRecycled(binding)
        // Cancels any image load so a reused row doesn't show the previous product's picture.
        Glide.with(getAppContext()).clear(binding.imageView)
    }
}
