/*
 * Shows a shipping form as one row per group plus a final summary row, choosing the pickup or
 * shipping group layout from form.isPickup. Binding is handed to applyBinding with a
 * MultiCaseAction carrying this adapter and the position. onValidationResult stores the validating
 * flag in servicesDecided and, when it changes, redraws only groups not valid for checkout. form
 * is a var that getItemCount and getItemViewType read on each call.
 */
package com.bralalin.mobile.checkout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.UpdateValidationAdapter
import com.bralalin.mobile.checkout.fragment.CheckoutFormState
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.databinding.CheckoutFullSummaryBinding
import com.bralalin.mobile.databinding.CheckoutPickupGroupBinding
import com.bralalin.mobile.databinding.CheckoutShippingGroupBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding
import core.bralalin.checkout.model.ShippingForm
import unnamed.IndexProvider
import unnamed.MultiCaseAction

class ShippingAdapter(var form: ShippingForm, val fragment: PickupAndShippingFormFragment) :
    SimpleBoundAdapter<ViewDataBinding>(), UpdateValidationAdapter {
    val viewModel: CheckoutViewModel = fragment.viewModel
    /**
     * Last validating flag received; only onValidationResult changes it.
     */
    internal var servicesDecided = false

    override fun onValidationResult(validating: Boolean) {
        if (servicesDecided != validating) {
            servicesDecided = validating
            // Group i sits at adapter position i, so the loop index is also the row to refresh;
            // the trailing summary row is never refreshed here.
            for (i in 0 until form.groups.size) {
                if (!form.groups[i].isValidForCheckout) notifyItemChanged(i)
            }
        }
    }

    override fun bindings(binding: ViewDataBinding, position: Int, adapterPosition: IndexProvider) {
        binding.applyBinding(MultiCaseAction(this, position, 3))
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return when (viewType) {
            shippingViewType -> CheckoutShippingGroupBinding.inflate(inflater, parent, false)
            // getItemViewType only returns 0, 1 or 2, so the else branch builds the summary for
            // type 2.
            1 -> CheckoutPickupGroupBinding.inflate(inflater, parent, false)
            else -> CheckoutFullSummaryBinding.inflate(inflater, parent, false).apply {
                // The summary's form state is fixed from form.isPickup at the moment the binding
                // is inflated.
                setFormState(if (form.isPickup) CheckoutFormState.PICKUP else CheckoutFormState.SHIPPING)
            }
        }
    }

    override fun onBindingRecycled(binding: ViewDataBinding) {
        super.onBindingRecycled(binding)
        binding.apply {
            // Detaches the nested lists' adapters so a recycled group row drops the previous
            // group's data; the summary row has nothing to clear.
            when (this) {
                is CheckoutPickupGroupBinding -> cellList.adapter = null
                is CheckoutShippingGroupBinding -> {
                    itemsList.adapter = null
                    addOnsList.adapter = null
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the summary, so an empty groups list still shows one row.
        return form.groups.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, with 3 groups itemCount is 4: position 3 is the summary (2), and
            // positions 0 to 2 are pickup (1) or shipping (0).
            position == itemCount - 1 -> 2
            form.isPickup -> 1
            else -> shippingViewType
        }
    }

    companion object {
        const val shippingViewType = 0
    }
}
