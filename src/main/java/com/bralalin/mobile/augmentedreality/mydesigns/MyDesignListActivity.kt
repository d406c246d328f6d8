/*
 * Lists the user's designs from DesignItService and narrows them by design number as the user
 * types in a search field. The full list sits in designs. filteredDesigns is derived from it and
 * filterText on each read. A change to either is pushed to the adapter through submitDesigns,
 * which swaps the adapter's list and redraws every row. Each row shows a design's details and gets
 * an edit action. Door designs also get a door action.
 */
package com.bralalin.mobile.augmentedreality.mydesigns

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.internal.TextWatcherAdapter
import com.bralalin.mobile.databinding.DesignInfoBinding
import com.bralalin.mobile.databinding.MyDesignsScreenBinding
import com.bralalin.mobile.databinding.SearchDesignBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.addDecoration
import com.bralalin.mobile.view.setOptionalText
import com.melverix.sendRequestDefault
import core.bralalin.designit.DesignItService
import core.bralalin.designit.model.Design
import core.utils.toList
import unnamed.DesignClickListener
import unnamed.IndexProvider

class MyDesignListActivity : ModalActivity() {

    private val screenBinding by lazy { MyDesignsScreenBinding.inflate(layoutInflater) }
    private val searchBinding by lazy { SearchDesignBinding.inflate(layoutInflater) }
    /**
     * Empty until the request below returns.
     */
    var designs = emptyList<Design>()
    /**
     * Recomputed on each read. With filter "12", designId "A123" is kept and an empty designId is
     * dropped. The match is case-sensitive, and an empty filter returns designs unchanged.
     */
    val filteredDesigns: List<Design>
        get() = if (filterText.isNotEmpty()) designs.filter { it.designId.isNotEmpty() && it.designId.contains(filterText) } else designs
    private var filterText = ""
    /**
     * Built on first use from the list at that moment; after that it changes only through
     * submitDesigns.
     */
    val adapter by lazy { MyDesignAdapter(filteredDesigns) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(screenBinding)
        screenBinding.myDesignsListview.apply {
            addDecoration(DividerItemDecoration(this@MyDesignListActivity, DividerItemDecoration.VERTICAL))
            adapter = this@MyDesignListActivity.adapter
            val typedValue = TypedValue()
            // Gives the list the theme's fallback window background colour.
            theme.resolveAttribute(android.R.attr.windowBackgroundFallback, typedValue, true)
            setBackgroundColor(typedValue.data)
        }
        searchBinding.setSearchEnabled(true)
        searchBinding.searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterText = s.toString()
                // Each text change filters the full list again and rebinds all rows.
                adapter.submitDesigns(filteredDesigns)
            }
        })
        // A null response counts as empty, and the current filter is applied again, so text typed
        // before the response arrives still takes effect.
        DesignItService.GetMyDesigns().toList().sendRequestDefault { data ->
            designs = data.orEmpty()
            adapter.submitDesigns(filteredDesigns)
        }
    }

    /**
     * Inner, so row listeners can pass the enclosing activity.
     */
    inner class MyDesignAdapter(data: List<Design>) : SimpleBoundAdapter<DesignInfoBinding>() {
        /**
         * Shadows the activity's designs; here it holds the filtered list.
         */
        var designs: List<Design> = data

        fun submitDesigns(designs: List<Design>) {
            this.designs = designs
            notifyDataSetChanged()
        }

        override fun getItemCount() = designs.size

        override fun bindItem(binding: DesignInfoBinding, position: Int, adapterPosition: IndexProvider) {
            with(designs[position]) {
                binding.appName.text = applicationName
                binding.modifiedDate.text = lastModifiedDate
                binding.designNumber.text = "Design# $designId"
                binding.designName.setOptionalText(jobDescription)
                // Rows for non-door designs hide the door action with INVISIBLE, so it keeps its
                // space in the layout.
                when {
                    isDoorDesign() -> {
                        binding.doorCreationDate.visibility = View.VISIBLE
                        binding.doorCreationDate.setOnClickListener(DesignClickListener(this@MyDesignListActivity, this, 1))
                    }

                    else -> binding.doorCreationDate.visibility = View.INVISIBLE
                }
                // Every row's edit action gets index 0, while the door action uses 1.
                binding.editDesignAction.setOnClickListener(DesignClickListener(this@MyDesignListActivity, this, 0))
            }
        }

        /**
         * The row is not attached here, because the RecyclerView adds it to the parent itself.
         */
        override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): DesignInfoBinding = DesignInfoBinding.inflate(inflater, parent, false)
    }
}
