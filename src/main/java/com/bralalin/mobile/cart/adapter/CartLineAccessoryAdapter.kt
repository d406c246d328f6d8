/*
 * Binds each cart accessory into a cell through the generic bound list adapter, using the
 * cart_line_accessory_cell layout. It then wires the remove button and the whole cell to click
 * listeners that receive this adapter and the accessory. When a cell is recycled, its Glide image
 * request on the app context is cleared so a late image cannot land in a reused cell.
 */
package com.bralalin.mobile.cart.adapter

import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.databinding.CartLineAccessoryCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import com.melverix.Presenter

import core.bralalin.cart.model.CartAccessory
import core.utils.getAppContext

import unnamed.AccessoryClickListener

class CartLineAccessoryAdapter(
	val presenter: Presenter,
	accessories: List<CartAccessory>,
	val viewModel: CartViewModel,
): BoundListAdapter<CartLineAccessoryCellBinding, CartAccessory>(R.layout.cart_line_accessory_cell, 2, accessories) {
	override fun bindItem(binding: CartLineAccessoryCellBinding, variable: CartAccessory) {
		super.bindItem(binding, variable)
		binding.removeButton.setOnClickListener(AccessoryClickListener(this@CartLineAccessoryAdapter, variable))
		binding.accessoryContainer.setOnClickListener(AccessoryClickListener(variable, this@CartLineAccessoryAdapter))
	}

	override fun onRecycled(binding: CartLineAccessoryCellBinding) {
		super.onRecycled(binding)
		Glide.with(getAppContext()).clear(binding.accessoryImage)
	}
}
