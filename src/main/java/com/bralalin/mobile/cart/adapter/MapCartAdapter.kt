/*
 * Lists map cart lines in data-bound cells, and the base adapter sets each line as the layout's
 * line variable. Tapping a cell opens a quantity dialog over the presenter fragment and sends the
 * chosen number to the view model, together with the presenter and the line. Every inflation path
 * goes through the companion inflateBinding, and recycling cancels any Glide load on the cell
 * image.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.fragment.MapCartViewModel
import com.bralalin.mobile.cart.fragment.MapProductPreviewFragment
import com.bralalin.mobile.databinding.MapCartCellBinding
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.applyBinding
import com.melverix.BottomSheetFragment
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.model.MapCartLine
import core.utils.appContext

class MapCartAdapter(
    presenter: MapProductPreviewFragment,
    viewModel: MapCartViewModel,
    items: List<MapCartLine>
) : BoundListAdapter<MapCartCellBinding, MapCartLine>(R.layout.map_cart_cell, BR.line, items) {

    /**
     * Held under its supertype BottomSheetFragment. It hosts the quantity dialog and is passed on
     * to updateItemQuantity.
     */
    val presenter: BottomSheetFragment = presenter
    val viewModel = viewModel

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): MapCartCellBinding {
        return inflateBinding(inflater, parent)
    }

    override fun onBindingRecycled(binding: MapCartCellBinding) {
        super.onBindingRecycled(binding)
        Glide.with(appContext).clear(binding.imageView)
    }

    override fun bindItem(binding: MapCartCellBinding, value: MapCartLine) {
        // super binds the line to the layout first. The click listener is then replaced on every
        // bind so that it captures the current value, not a line from an earlier use of this cell.
        super.bindItem(binding, value)
        binding.applyBinding {
            binding.root.setOnClickListener { showQuantityDialog(value) }
        }
    }

    /**
     * Inflates the same way as createBinding, so both base-class hooks produce the same binding
     * type.
     */
    override fun inflateBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return inflateBinding(inflater, parent)
    }

    /**
     * The dialog starts at the line's current quantity, with "QTY" as its tag. The chosen value is
     * passed to updateItemQuantity for this line.
     */
    private fun showQuantityDialog(line: MapCartLine) {
        UpdateQuantityFragment
            .newInstance(line.quantity)
            .showWhenLifecycleReady(presenter, "QTY") {
                viewModel.updateItemQuantity(presenter, line, it.getInt("qty"))
            }
    }

    companion object {
        fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): MapCartCellBinding {
            return MapCartCellBinding.inflate(inflater, parent, false)
        }
    }
}
