/*
 * Callback that updates a shipping group and reports the change to the checkout view model, with
 * the branch chosen by kind. Kinds 0 and 1 behave the same: they ignore p1, store value as the
 * preferred delivery date and publish the group. Other kinds store value as the ship method id,
 * then apply the ShippingResponse passed in.
 */
package unnamed

import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingResponse

class ShippingGroupCallback(
    private val group: ShippingGroup,
    private val value: String,
    private val viewModel: CheckoutViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                group.preferredDeliveryDate = value
                viewModel.shippingGroupEvent.value = group
                Unit
            }

            1 -> {
                group.preferredDeliveryDate = value
                viewModel.shippingGroupEvent.value = group
                Unit
            }

            else -> {
                val it = p1 as ShippingResponse
                // The id is set before the response is applied, so the apply step sees the new
                // method.
                group.shipMethodId = value
                viewModel.applyShippingResponse(group, it)
                Unit
            }
        }
}
