/*
 * Handles a click on one checkout shipping line in one of two ways, chosen by kind. It either
 * opens the delivery-service screen for the group containing the line, or sends a same-day switch
 * request and replaces the shipping form with the reply.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.bralalin.mobile.checkout.adapter.CheckoutLinesAdapter
import com.bralalin.mobile.checkout.fragment.SelectDeliveryServicesFragment

import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingLine

/**
 * Click handler for a checkout line; [kind] 0 opens the delivery service selection,
 * any other value switches the line to same-day delivery.
 */
class CheckoutLineClickListener(
    val adapter: CheckoutLinesAdapter,
    val line: ShippingLine,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A missing presenter or view model makes the click a no-op.
                val presenter = adapter.presenter ?: return
                val viewModel = adapter.viewModel ?: return
                val groups = viewModel.shippingForm.value?.groups ?: emptyList()
                // first throws NoSuchElementException when no group lists this line, which
                // includes the case of a null shipping form.
                val group = ArrayList(groups).first { it.lines.contains(line) }
                val bundle = Bundle()
                bundle.putString("groupId", group.shippingGroupId)
                bundle.putString("lineId", line.id)
                presenter.startFragment(SelectDeliveryServicesFragment::class.java to bundle, null)
            }
            else -> {
                val viewModel = adapter.viewModel ?: return
                // A null line id throws IllegalArgumentException here, before any request is sent.
                val id = requireNotNull(line.id)
                viewModel.sendRequest(
                    PickupAndShippingService.SwitchToSameDay(id)
                ) { form: ShippingForm -> viewModel.updateShippingForms(form) }
            }
        }
    }
}
