/*
 * Binds checkout shipping lines to a RecyclerView. The first binding adds a divider decoration and
 * creates a CheckoutLinesAdapter, and later bindings only submit the new list.
 */
package com.bralalin.mobile.checkout

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.checkout.adapter.CheckoutLinesAdapter
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.setItemDecoration
import core.bralalin.checkout.model.ShippingLine

@BindingAdapter(value = ["app:lines", "app:form", "app:model"], requireAll = true)
fun RecyclerView.bindCheckoutLines(
    lines: List<ShippingLine>?,
    formFragment: PickupAndShippingFormFragment?,
    model: CheckoutViewModel?
) {
    // A null list starts the adapter empty, and an adapter of any other type is left as it is.
    when (adapter) {
        null -> {
            setItemDecoration(BottomlessDividerItemDecoration(this.context))
            adapter = CheckoutLinesAdapter((lines ?: emptyList()), formFragment, model)
        }

        is CheckoutLinesAdapter -> (adapter as CheckoutLinesAdapter).submitList(lines)
        else -> return
    }
}
