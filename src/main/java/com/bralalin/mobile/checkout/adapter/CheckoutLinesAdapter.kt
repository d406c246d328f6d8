package com.bralalin.mobile.checkout.adapter

import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.UpdateValidationAdapter
import com.bralalin.mobile.databinding.CheckoutLineItemCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setOptionalText
import com.melverix.Presenter
import core.bralalin.MR
import core.bralalin.checkout.model.ShippingLine
import core.utils.getAppContext
import dev.icerock.moko.resources.format
import unnamed.CheckoutLineClickListener

class CheckoutLinesAdapter(lines: List<ShippingLine>, val presenter: Presenter?, val viewModel: CheckoutViewModel?) :
    BoundListAdapter<CheckoutLineItemCellBinding, ShippingLine>(R.layout.checkout_line_item_cell, 38, lines),
    UpdateValidationAdapter {
    /**
     * Latest validation flag from onValidationResult; each bind copies it into isExpanded.
     */
    private var servicesDecided = false

    override fun onValidationResult(validating: Boolean) {
        // Rebinds only when the flag actually changes. Only lines whose services are still
        // undecided are rebound; the rest pick up the flag when next bound.
        if (servicesDecided != validating) {
            servicesDecided = validating
            items?.forEachIndexed { index, line -> if (!line.areServicesDecided) notifyItemChanged(index) }
        }
    }

    override fun onBindingRecycled(binding: CheckoutLineItemCellBinding) {
        super.onBindingRecycled(binding)
        // Cancels any pending image load so it cannot land in a cell reused for another line.
        Glide.with(getAppContext()).clear(binding.iconView)
    }

    override fun bindItem(binding: CheckoutLineItemCellBinding, item: ShippingLine) {
        super.bindItem(binding, item)
        binding.apply {
            isHighlighted = this@CheckoutLinesAdapter.presenter != null
            // A zero or negative quantity gives null rather than a label.
            val quantityDesc = if (item.quantity > 0) MR.strings.quantity_label_item.format(item.quantity) else null
            quantity.setOptionalText(quantityDesc?.toString(getAppContext()))
            isExpanded = servicesDecided

            // 0 and 1 let the shared listener class tell a tap on the row from a tap on the action
            // button.
            rootLayout.setOnClickListener(CheckoutLineClickListener(this@CheckoutLinesAdapter, item, 0))
            actionButton.setOnClickListener(CheckoutLineClickListener(this@CheckoutLinesAdapter, item, 1))
        }
    }
}
