/*
 * Shows saved-for-later lines in a list that the user can rearrange and prune, held in an
 * AsyncListDiffer seeded with the lines passed to the constructor. Removing a line replaces the
 * differ's list with a copy that lacks it. Each new holder's drag handle gets a
 * SavedForLaterTouchListener built from this adapter and that holder.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.SavedForLaterRearrangeCellBinding
import com.bralalin.mobile.utils.diffutils.ContentDiffCallback2
import com.bralalin.mobile.view.BoundViewHolder
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding
import core.bralalin.cart.model.SavedForLaterLine
import core.utils.appContext
import unnamed.IndexProvider
import unnamed.SavedForLaterTouchListener

class SavedForLaterRearrangeAdapter(
    lines: List<SavedForLaterLine>,
    val helper: ItemTouchHelper
) : SimpleBoundAdapter<SavedForLaterRearrangeCellBinding>() {

    val differ: AsyncListDiffer<SavedForLaterLine> = AsyncListDiffer(this, ContentDiffCallback2())

    init {
        differ.submitList(lines)
    }

    override fun bindItem(binding: SavedForLaterRearrangeCellBinding, position: Int, adapterPosition: IndexProvider) {
        val item = differ.currentList[position]
        binding.applyBinding { binding.line = item }
        // The empty-string fallback clears any text a reused cell may still hold from its previous
        // line.
        binding.titleView.text = item.getUnitPriceText(true)?.toString(appContext) ?: ""
        // List minus builds a new list without the first element equal to item. The differ then
        // diffs it against the old list and sends the removal to this adapter.
        binding.removeButton.setOnClickListener { differ.submitList(differ.currentList - item) }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
        SavedForLaterRearrangeCellBinding.inflate(inflater, parent, false)

    override fun getItemCount() = differ.currentList.size

    override fun onBindingRecycled(binding: SavedForLaterRearrangeCellBinding) {
        super.onBindingRecycled(binding)
        Glide.with(appContext).clear(binding.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundViewHolder<SavedForLaterRearrangeCellBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)

        val binding = holder.binding as SavedForLaterRearrangeCellBinding
        // The listener is attached once per holder, at creation rather than on each bind, so the
        // same listener object serves every line the holder is later bound to.
        binding.dragHandle.setOnTouchListener(SavedForLaterTouchListener(this, holder))

        return holder
    }
}
