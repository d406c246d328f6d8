/*
 * Click listener for a checkout shipping group, where the kind value picks one of six actions
 * reached through the shipping adapter and its fragment. Kind 0 registers a listener for the
 * select_address result and then opens either an add-address screen or an address picker. The
 * picker lists the group's registry addresses followed by the form's saved addresses. Kind 1 opens
 * the selected address for editing, kind 2 accepts the delivery terms and kind 3 shows their
 * message. Kind 4 lets the user choose a preferred delivery date, and the default kind opens a
 * shipping method selector once the fragment's lifecycle is ready.
 */
package unnamed

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkout.fragment.AddCheckoutAddressFragment
import com.bralalin.mobile.checkout.fragment.ModifyCheckoutAddressFragment
import com.bralalin.mobile.checkout.fragment.SelectCheckoutAddressFragment
import com.bralalin.mobile.checkout.fragment.SelectShippingMethodFragment
import com.melverix.showWhenLifecycleReady
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShippingGroup
import core.utils.isNotNullOrEmpty
import core.utils.toArrayListOrEmpty
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

class ShippingGroupClickListener(
    val adapter: ShippingAdapter,
    val group: ShippingGroup,
    val kind: Int
) : View.OnClickListener {

    /**
     * This secondary constructor takes the group before the adapter and maps onto the primary one,
     * so callers can pass either order.
     */
    constructor(group: ShippingGroup, adapter: ShippingAdapter, kind: Int) : this(adapter, group, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(adapter.fragment) {
                    // The result listener is registered before the picker starts, so the address
                    // chosen there is delivered back for this group.
                    backStackFragmentManager.setFragmentResultListener(
                        "select_address",
                        this,
                        ShippingAddressResultListener(
                            23,
                            adapter,
                            group,
                        )
                    )

                    // This works on a copy, so prepending registry addresses leaves the form's
                    // list unchanged.
                    val addresses = adapter.form.shippingAddresses.toMutableList()
                    if (group.registryAddresses.isNotNullOrEmpty())
                        // Inserting at 0 while iterating in reverse keeps the registry addresses
                        // in their own order at the front. For example, registry [R1, R2] with
                        // saved [S1] gives [R1, R2, S1].
                        group.registryAddresses.asReversed().forEach {
                            addresses.add(0, it)
                        }

                    // With nothing to choose from, the user goes straight to adding an address for
                    // this group.
                    if (addresses.isEmpty()) {
                        val args = Bundle().apply { putString("selectedShippingGroupId", group.shippingGroupId) }
                        startFragment(AddCheckoutAddressFragment::class.java to args, null)
                    } else {
                        startFragment(
                            SelectCheckoutAddressFragment.buildArguments(
                                group.shippingGroupId,
                                addresses
                            ),
                            null
                        )
                    }
                }
            }
            1 -> {
                // Without an address id there is nothing to modify, so the click does nothing.
                if (group.addressId != null)
                    with(adapter.fragment) {
                        val address = group.getSelectedAddress(adapter.form.shippingAddresses)
                        val args = Bundle().apply { putParcelable("address", address) }
                        startFragment(ModifyCheckoutAddressFragment::class.java to args, null)
                    }
            }
            2 -> adapter.viewModel.acceptDeliveryTerms(group)
            3 -> with(adapter.fragment) {
                makeDialog(null, group.deliveryTerms?.message).show(null)
            }
            4 -> {
                with(adapter.fragment) {
                    if (group.hasOptionalDeliveryDate)
                        // Any exception while building or showing the picker, including a null
                        // preselected date reaching the !! below, is swallowed and no dialog
                        // appears.
                        try {
                            // The earliest delivery date is used when no preferred date is set.
                            // Otherwise the parsed preferred date is used.
                            val preselectedDate = group.preferredDeliveryDate.let { date ->
                                if (date.isNullOrEmpty()) group.earliestDeliveryDate
                                else group.preferredDeliveryDateAsDate
                            }

                            // DatePickerDialog months are zero-based while monthNumber runs from 1
                            // to 12, so March is passed as 2.
                            DatePickerDialog(
                                requireContext(),
                                DatePickedListener(2, adapter, group),
                                preselectedDate!!.year,
                                preselectedDate.monthNumber - 1,
                                preselectedDate.dayOfMonth
                            ).apply {
                                // Days before the earliest delivery date, taken from local
                                // midnight, cannot be picked. With no earliest date the minimum is
                                // 0.
                                datePicker.minDate = group.earliestDeliveryDate
                                    ?.atStartOfDayIn(TimeZone.currentSystemDefault())
                                    ?.toEpochMilliseconds()
                                    ?: 0L
                            }.show()
                        } catch (ignored: Exception) {
                        }
                    else
                        this.makeDialog(
                            R.string.select_availability_message,
                            group.formattedAvailableDeliveryDates.toTypedArray()
                        )
                            .showWithListener { index ->
                                // The picked day becomes the group's preferred date unless it already is.
                                val newDate = group.availableDeliveryDates[index]
                                if (newDate != group.preferredDeliveryDate) adapter.viewModel.requestWithHandler(
                                    PickupAndShippingService.UpdatePreferredDeliveryDate(group.shippingGroupId, newDate),
                                    ShippingGroupCallback(group, newDate, adapter.viewModel, 1)
                                )
                            }
                }
            }
            else -> {
                val fragment = SelectShippingMethodFragment()
                fragment.arguments = Bundle().apply {
                    // A null list of ship methods is passed as an empty ArrayList.
                    putParcelableArrayList("ship_methods", group.shipMethods.toArrayListOrEmpty())
                }
                // The same ship_methods string serves as the tag here and as the argument key
                // above. The lambda receives the adapter and the group.
                showWhenLifecycleReady(
                    fragment,
                    adapter.fragment,
                    "ship_methods",
                    DispatchingLambda(8, adapter, group)
                )
            }
        }
    }
}
