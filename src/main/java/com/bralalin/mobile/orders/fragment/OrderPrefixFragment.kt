/*
 * Collects a four-character order prefix and a verification value, then starts an order lookup
 * with them. getBinding prefills verification from the fragment extras and prefix from saved
 * special orders, then routes the submit button to onSubmitClick. onSubmitClick validates both
 * fields and, only when both pass, builds the order number from the prefix and the "fullPo" extra.
 */
package com.bralalin.mobile.orders.fragment

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.OrderEnterPrefixLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.orderLookup
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getLayoutText
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.textLength
import core.bralalin.orders.OrderTrackerDatabase
import core.bralalin.utils.validation.ValidationFields

class OrderPrefixFragment : BralalinBoundFragment<OrderEnterPrefixLayoutBinding>(R.layout.order_enter_prefix_layout) {
    override val title: CharSequence get() = "Order Entry"

    override fun getBinding(view: View) = OrderEnterPrefixLayoutBinding.bind(view).apply {
        setLayoutText(validation, extras.getString("verification"))
        // Prefill the prefix only when all saved special orders share the same one
        setLayoutText(
            prefix,
            OrderTrackerDatabase.getOrdersFlow().value.map { it.specialOrderList.firstOrNull()?.take(4)?.uppercase() }
                .filterNotNull().distinct().singleOrNull()
        )

        submitButton.setOnClickListener { onSubmitClick(this) }
    }

    internal fun onSubmitClick(binding: OrderEnterPrefixLayoutBinding) = with(binding) {
            // Length is the only prefix check. For example, "AB" has length 2, so it shows the
            // error and fails, while "ABCD" passes. Resetting error to null clears a message left
            // over from an earlier failed submit.
            val prefixValid = if (textLength(prefix) < 4) {
                prefix.error = "Please enter 4 letter prefix"
                false
            } else {
                prefix.error = null
                true
            }
            // Both checks run so each field shows its own error
            if (prefixValid and validateLayout(ValidationFields.FIELD_REQUIRED, validation)) {
                hideSoftKeyboard()
                // The order number is the prefix text followed directly by the "fullPo" extra. For
                // example, "ABCD" and "1234" give "ABCD1234".
                orderLookup(
                    this@OrderPrefixFragment,
                    prefix.getLayoutText() + extras.getString("fullPo"),
                    validation.getLayoutText(),
                    false
                )
            }
    }

    companion object
}
