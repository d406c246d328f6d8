/*
 * Binds each delivery service in a list with its price or coverage note and a dropdown of its
 * options, reporting choices through onOptionSelected. For each row it asks the service which
 * other service in the same list covers it; if one does, the row is marked selected and shows that
 * service's title instead of the price. The spinner gets a new EmptySpinnerAdapter on every bind.
 * onOptionSelected is lateinit, so it must be assigned before the user picks any option.
 */
package com.bralalin.mobile.checkout.adapter

import android.view.View
import android.widget.AdapterView
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.adapter.EmptySpinnerAdapter
import com.bralalin.mobile.databinding.CheckoutDeliveryServiceCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.MR
import core.bralalin.checkout.model.CheckoutDeliveryService
import core.bralalin.checkout.model.DeliveryOption
import core.utils.getAppContext
import dev.icerock.moko.resources.format
import unnamed.IndexProvider

class DeliveryServiceAdapter(
    layoutId: Int,
    variableId: Int,
    items: List<CheckoutDeliveryService>?,
) : BoundListAdapter<CheckoutDeliveryServiceCellBinding, CheckoutDeliveryService>(layoutId, variableId, items) {
    /**
     * Receives the service, its list position and the chosen option; calling it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onOptionSelected: (CheckoutDeliveryService, Int, DeliveryOption) -> Unit

    override fun bindings(binding: CheckoutDeliveryServiceCellBinding, position: Int, adapterPosition: IndexProvider) {
        super.bindings(binding, position, adapterPosition)
        // A null list fails here with IllegalArgumentException, and a position past the end throws
        // from get.
        val service = requireNotNull(list?.get(position))
        val covered = service.getDeliveryServiceThatCoversThis(list.orEmpty())
        binding.apply {
            isSelected = covered != null
            // A covering service with no title shows "-"; with no covering service the price gets
            // a "+" prefix, so priceString "4.99" shows "+4.99".
            priceText.text = covered?.let { deliveryService ->
                MR.strings.covered_by_service.format(deliveryService.title ?: "-").toString(getAppContext())
            } ?: "+${service.priceString}"

            val spinnerAdapter = EmptySpinnerAdapter(
                getAppContext().getString(R.string.delivery_service_select_option),
                root.context,
                ArrayList(service.options.map { it.displayValue }),
                service.isSelected,
                android.R.layout.simple_dropdown_item_1line
            )
            serviceSpinner.apply {
                adapter = spinnerAdapter
                // A negative selectedOptionIndex, such as -1, is clamped to row 0.
                setSelection(service.selectedOptionIndex.coerceAtLeast(0))
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        arrayPosition: Int,
                        id: Long
                    ) {
                        // Rows the spinner adapter reports as disabled are ignored.
                        if (spinnerAdapter.isEnabled(arrayPosition)) {
                            // Without a preset selection the list starts with the placeholder row.
                            val actual = when {
                                // For example, with no preset, picking row 2 maps to options[1];
                                // with a preset, row 2 maps to options[2].
                                !spinnerAdapter.hasPreset -> arrayPosition - 1
                                else -> arrayPosition
                            }
                            onOptionSelected(service, position, service.options[actual])
                        }
                    }

                    // Clearing the selection reports nothing to onOptionSelected.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
        }
    }
}
