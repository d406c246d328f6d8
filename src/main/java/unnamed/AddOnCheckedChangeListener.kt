/*
 * Handles a checked-state change for one of three adapters, with the branch chosen by kind and the
 * meaning of item and extra set by that branch. Kind 0 updates a delivery add-on on a delivery
 * group, but only sends a request when the add-on's selection differs from the new state. Kind 1
 * keeps an email list's per-row selections within the adapter's maxSelected limit. Any other kind
 * updates a shipping add-on through the shipping view model. A kind whose adapter, item or extra
 * has a different runtime type fails with a ClassCastException at the first cast.
 */
package unnamed

import android.widget.CompoundButton
import android.widget.Toast
import com.bralalin.mobile.checkout.SelectShippingAddOnCallback
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter
import com.bralalin.mobile.databinding.EmailYourListCellBinding
import com.bralalin.mobile.mylists.features.EmailYourListAdapter
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.melverix.performRequest
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShippingAddOn
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.modelv2.DeliveryAddOn
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.utils.getAppContext

class AddOnCheckedChangeListener(
    private val adapter: SimpleBoundAdapter<*>,
    private val item: Any,
    private val extra: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        checked: Boolean,
    ) {
        when (kind) {
            0 -> {
                val adapter = adapter as CheckoutDeliveryInnerGroupsAdapter
                val addOn = item as DeliveryAddOn
                val group = extra as DeliveryGroup
                val viewModel = adapter.viewModel
                val form = adapter.form
                // The same action object is invoked directly on the no-change path and is also
                // handed to the dispatcher for the request path.
                val listener = CheckoutDeliveryAdapterAction(adapter, 4)
                // The add-on is already in the requested state: only notify the listener
                if (group.deliveryAddOns.any { it.type == addOn.type && it.selected == checked }) {
                    listener.invoke()
                    return
                }
                // Reached only when no add-on of this type already has the requested selection.
                viewModel.requestWithHandler(
                    PickUpAndDeliveryServiceV2.UpdateDeliveryAddOns(group.groupId, addOn.type, checked),
                    LambdaDispatcher3(7, viewModel, listener, group, form),
                )
            }

            1 -> {
                val adapter = adapter as EmailYourListAdapter
                val positionProvider = item as DeferredViewProvider
                val item = extra as EmailYourListCellBinding
                with(adapter) {
                    // With maxSelected 3 and three rows selected, checking an unselected row
                    // resets its switch and shows the toast. Checking an already-selected row, or
                    // any uncheck, is stored.
                    if (selections.count { it } >= maxSelected &&
                        checked &&
                        !selections[(positionProvider.invoke() as Number).toInt()]
                    ) {
                        item.emailSwitch.isChecked = false
                        Toast.makeText(getAppContext(), "Only $maxSelected emails can be selected", Toast.LENGTH_SHORT).show()
                    } else selections[(positionProvider.invoke() as Number).toInt()] = checked
                }
            }

            else -> {
                val adapter = adapter as ShippingAdapter
                val group = item as ShippingGroup
                val addOn = extra as ShippingAddOn
                // Throws a NullPointerException if the add-on has no type.
                val type = addOn.type!!
                with(group.getShippingAddOn(type)) {
                    // Unlike kind 0, nothing runs when the state already matches; a group without
                    // an add-on of this type always gets a request.
                    if (this == null || this.selected != checked) {
                        adapter.viewModel.performRequest(
                            PickupAndShippingService.UpdateShippingAddOns(group.shippingGroupId, type, checked),
                            SelectShippingAddOnCallback(adapter.viewModel, group),
                        )
                    }
                }
            }
        }
    }
}
