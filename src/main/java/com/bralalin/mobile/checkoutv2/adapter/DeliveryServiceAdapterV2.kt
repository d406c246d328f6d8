/*
 * Lists each delivery service of one checkout line as a titled spinner of its options. Spinner
 * rows come from EmptySpinnerAdapter, which puts a placeholder first when the service has no
 * default option. Both bind and the listener translate between spinner position and option index.
 * Choosing a new option rewrites the selected flags in the shared CheckoutLine data, rebinds the
 * list and calls spinnerSelector.
 */
package com.bralalin.mobile.checkoutv2.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SelectDeliveryServiceCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.checkout.modelv2.CheckoutDeliveryServiceV2
import core.bralalin.checkout.modelv2.CheckoutLine
import core.utils.PriceUtilsJvm
import core.utils.appContext
import core.utils.unescapeHtml
import kotlin.math.max
import unnamed.IndexProvider

class DeliveryServiceAdapterV2(val line: CheckoutLine, val spinnerSelector: () -> Unit) : SimpleBoundAdapter<SelectDeliveryServiceCellBinding>() {
    /**
     * Maps a spinner pick back to one service's options; adapterOwner lets it rebind the whole
     * list and pass the change on.
     */
    class BindingsListener(
        val spinnerAdapter: EmptySpinnerAdapter,
        val services: CheckoutDeliveryServiceV2,
        val adapterOwner: DeliveryServiceAdapterV2
    ) : AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
            val options = services.options
            // Without a preset, position 0 is the placeholder and is disabled, so picking it
            // changes nothing.
            if (spinnerAdapter.isEnabled(position)) {
                // Without a preset the placeholder entry shifts all positions by one
                val option = options[if (spinnerAdapter.hasPreset) position else position - 1]
                // Picking the option that is already selected does nothing, so no rebind or
                // callback follows.
                if (!option.selected) {
                    // Afterwards exactly one option of this service is marked selected.
                    options.forEach { it.selected = false }
                    option.selected = true
                    adapterOwner.notifyDataSetChanged()
                    adapterOwner.spinnerSelector()
                }
            }
        }
    }

    override fun getItemCount() = line.deliveryServices.size

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): SelectDeliveryServiceCellBinding = SelectDeliveryServiceCellBinding.inflate(inflater, parent, false)

    override fun bindings(binding: SelectDeliveryServiceCellBinding, position: Int, adapterPosition: IndexProvider) {
        val services = line.deliveryServices[position]
        val options = services.options
        val optionLabels: ArrayList<String> = ArrayList(options.size)
        // Labels keep option order, so label index equals option index. An option costing at least
        // 0.01 gets " + " and its formatted price appended; cheaper options show only the label. A
        // null label throws.
        options.forEach { option ->
            optionLabels.add("${requireNotNull(option.label).unescapeHtml()}${if (option.unitPrice >= .01) " + " + PriceUtilsJvm.formatPrice(option.unitPrice, true, true) else ""}")
        }
        binding.title.text = services.title
        // hasPreset is true exactly when the service has a default option; only then is the
        // placeholder left out.
        val adapter = EmptySpinnerAdapter(appContext.getString(R.string.bralalin_select), binding.root.context, optionLabels, services.defaultOption != null, R.layout.dropdown_item_selected_view_light_text)
        binding.spinner.adapter = adapter
        binding.spinner.backgroundTintList = if (services.defaultOption != null) null else ColorStateList.valueOf(appContext.getColor(R.color.bralalin_black))
        // If nothing is selected, indexOfFirst returns -1, which maps to position 0.
        binding.spinner.setSelection(if (adapter.hasPreset) max(options.indexOfFirst { it.selected }, 0) else options.indexOfFirst { it.selected } + 1)
        // The listener is attached after setSelection and holds this bind's adapter, so its
        // hasPreset matches the position mapping used here.
        binding.spinner.onItemSelectedListener = BindingsListener(adapter, services, this)
    }
}
