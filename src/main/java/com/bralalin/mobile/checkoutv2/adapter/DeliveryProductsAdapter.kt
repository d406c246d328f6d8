/*
 * Shows one cell per checkout line, each with a product preview, the line's non-blank custom
 * properties and a nested list of that line's delivery services. A new option chosen in any nested
 * list is passed on to the optional callback.
 */
package com.bralalin.mobile.checkoutv2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.databinding.CheckoutDeliveryProductCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.disableNestedScrolling
import com.bralalin.mobile.view.setTextOrGone
import core.bralalin.checkout.modelv2.CheckoutLine
import unnamed.CallbackAction
import unnamed.IndexProvider

class DeliveryProductsAdapter(val lines: ArrayList<CheckoutLine>, val callback: CallbackAction?) : SimpleBoundAdapter<CheckoutDeliveryProductCellBinding>() {
    override fun getItemCount(): Int = lines.size

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): CheckoutDeliveryProductCellBinding {
        val binding = CheckoutDeliveryProductCellBinding.inflate(inflater, parent, false)
        binding.deliveryServices.disableNestedScrolling()
        return binding
    }

    override fun bindings(binding: CheckoutDeliveryProductCellBinding, position: Int, adapterPosition: IndexProvider) {
        val line = lines[position]
        binding.productPreview.setProduct(line)
        // Blank properties are dropped and the rest joined one per line, so ["Size M", " ", "Red"]
        // gives "Size M\nRed"; if nothing remains, null is passed instead of an empty string.
        binding.customProperties.setTextOrGone(line.customProperties.filterNot { it.isBlank() }.joinToString("\n") { it }.ifEmpty { null })
        // A new nested adapter is built on every bind; if callback is null, option changes are not
        // reported further.
        binding.deliveryServices.adapter = DeliveryServiceAdapterV2(line) { callback?.invoke() }
    }
}
