/*
 * Shows products as a horizontal thumbnail strip. In limited mode, used for cart lines, it shows
 * only as many cells as fit the screen width. When there are more products than that, the last
 * cell becomes a "+ N" text cell. Otherwise every product gets an image cell.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.CartPreviewTextCellBinding
import com.bralalin.mobile.databinding.ProductPreviewImageCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding

import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.model.QuantifiableProduct
import core.utils.getAppContext
import core.utils.getAppResources

import kotlin.math.roundToInt

import unnamed.CallbackClickListener
import unnamed.DeferredViewProvider
import unnamed.IndexProvider
import unnamed.MultiCaseAction

class CartPreviewAdapter(
	val products: Array<QuantifiableProduct>, val limited: Boolean, val onClickAction: ((Any?) -> Unit)?,
): SimpleBoundAdapter<ViewBinding>() {
	constructor(products: Array<QuantifiableProduct>): this(products, false, null)

	/**
	 * The ShoppingCartLine list becomes an array of QuantifiableProduct, and the strip runs
	 * limited and clickable.
	 */
	constructor(lines: List<ShoppingCartLine>, onClickAction: (Any?) -> Unit): this(
		lines.toTypedArray<QuantifiableProduct>(), true, onClickAction)

	override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
		when (binding) {
			is ProductPreviewImageCellBinding -> binding.applyBinding(MultiCaseAction(this, position, 1))
			is CartPreviewTextCellBinding -> binding.textView.text = "+ ${products.size - visibleCount() + 1}"
		}
		// A null action sets a null listener, which clears any listener left on a reused cell.
		binding.root.setOnClickListener(onClickAction?.let { CallbackClickListener(0, it) })
	}

	override fun onBindingRecycled(binding: ViewBinding) {
		with(binding) {
			if (this is ProductPreviewImageCellBinding) imageView?.let { Glide.with(getAppContext()).clear(it) }
		}
	}

	/**
	 * The value 0 gives an image cell and any other value gives the text cell, matching the 0 and
	 * 1 from getItemViewType.
	 */
	override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
		return if (position == 0) ProductPreviewImageCellBinding.inflate(inflater, parent, false)
		else CartPreviewTextCellBinding.inflate(inflater, parent, false)
	}

	override fun getItemCount() = if (limited) products.size.coerceAtMost(visibleCount()) else products.size

	/**
	 * With 7 products and 4 visible, positions 0 to 2 are images and position 3 is text reading "+
	 * 4". The text cell counts itself plus the 3 products past it.
	 */
	override fun getItemViewType(position: Int) =
		if (limited && position == visibleCount() - 1 &&
			products.size > visibleCount()
		) {
			1
		}
		else 0

	companion object {
		/**
		 * Gives the number of cells that fit: screen width minus 24dp, divided by a 72dp cell,
		 * each rounded to pixels, with integer division. For example, 1080 px at density 3 gives
		 * 1008 / 216 = 4.
		 */
		fun visibleCount() = with(getAppResources().displayMetrics) {
			(widthPixels - 24 * density).roundToInt() / (72 * density).roundToInt()
		}
	}
}
