/*
 * Lists the add-ons of one shipping group as check boxes, each reflecting item.selected. Check
 * changes go to an AddOnCheckedChangeListener that holds the parent ShippingAdapter, the group and
 * the add-on, passing 2 as its last argument.
 */
package com.bralalin.mobile.checkout.adapter

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutShippingAddOnCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.checkout.model.ShippingAddOn
import core.bralalin.checkout.model.ShippingGroup
import unnamed.AddOnCheckedChangeListener

class ShippingAddOnAdapter(val adapter: ShippingAdapter, val group: ShippingGroup, addOns: List<ShippingAddOn>) :
    BoundListAdapter<CheckoutShippingAddOnCellBinding, ShippingAddOn>(
        R.layout.checkout_shipping_add_on_cell, 3, addOns
    ) {
    override fun bindItem(
        binding: CheckoutShippingAddOnCellBinding,
        item: ShippingAddOn,
    ) {
        super.bindItem(binding, item)
        binding.apply {
            // The checked state comes from the add-on on every bind, and a new listener bound to
            // this row's add-on is attached each time.
            checkBox.isChecked = item.selected
            checkBox.setOnCheckedChangeListener(AddOnCheckedChangeListener(adapter, group, item, 2))
        }
    }
}
