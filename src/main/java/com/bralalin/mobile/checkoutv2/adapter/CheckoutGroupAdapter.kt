/*
 * Shows a flat list of fulfillment groups. Each row has a validation message, title, icon, summary
 * and a grid previewing the group's items. The list passed in is read directly for every bind and
 * for the item count, with no copy taken.
 */
package com.bralalin.mobile.checkoutv2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bralalin.mobile.cart.adapter.CartPreviewAdapter
import com.bralalin.mobile.checkout.spannedBulletedPoint
import com.bralalin.mobile.databinding.CheckoutFullfillmentGroupBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.enableLinks
import com.bralalin.mobile.view.setOptionalText
import core.bralalin.checkout.modelv2.CheckoutFulfillmentGroup
import core.bralalin.products.model.QuantifiableProduct
import unnamed.IndexProvider

class CheckoutGroupAdapter(val groups: List<CheckoutFulfillmentGroup>) :
    SimpleBoundAdapter<CheckoutFullfillmentGroupBinding>() {

    override fun bindings(
        binding: CheckoutFullfillmentGroupBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val group = groups[position]
        val warning = binding.validationMessage
        val productRecycler = binding.products
        // The message is set on every bind, with null when the group has none, so a recycled row
        // is always given this group's value.
        warning.setOptionalText(group.validationMessage?.spannedBulletedPoint())
        warning.enableLinks(true)
        binding.title.text = group.title
        binding.icon.setImageResource(group.icon.drawableResId)
        binding.summary.text = group.summary()
        // Unlike the inner groups adapter, this adapter builds the grid's layout manager anew on
        // each bind, with its span count taken from CartPreviewAdapter.visibleCount().
        productRecycler.layoutManager = GridLayoutManager(productRecycler.context, CartPreviewAdapter.visibleCount())
        productRecycler.adapter = group.items.toTypedArray<QuantifiableProduct>().let(::CartPreviewAdapter)
    }

    override fun onBindingRecycled(binding: CheckoutFullfillmentGroupBinding) {
        super.onBindingRecycled(binding)
        // Detaching the preview adapter lets a recycled row drop this group's items.
        binding.products.adapter = null
    }

    override fun getItemCount() = groups.size

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CheckoutFullfillmentGroupBinding =
        CheckoutFullfillmentGroupBinding.inflate(inflater, parent, false)
}
