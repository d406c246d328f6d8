/*
 * Reacts to a date picked in a DatePickerDialog in one of three ways set by kind; holder and item
 * must have the types that branch casts them to. Kind 0 updates a checkout delivery group, kind 1
 * formats the date into Compose state and reports it, and any other kind requests a new preferred
 * delivery date for a shipping group.
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker

import androidx.compose.runtime.MutableState

import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter

import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.modelv2.DeliveryGroup

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.datetime.LocalDate

class DatePickedListener(private val kind: Int, private val holder: Any?, private val item: Any?) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(dialog: DatePicker?, year: Int, month: Int, day: Int) {
        when (kind) {
            0 -> {
                val groupsAdapter = holder as CheckoutDeliveryInnerGroupsAdapter
                val group = item as DeliveryGroup

                // The picker counts months from 0 and LocalDate from 1, hence month + 1: January
                // arrives as 0 and becomes 1. The string is LocalDate's ISO text.
                val selectedDate = LocalDate(year, month + 1, day).toString()
                groupsAdapter.viewModel.setDeliveryServicesAndDates(
                    group,
                    selectedDate,
                    groupsAdapter.form
                ) { CheckoutDeliveryAdapterAction(groupsAdapter, 1)() }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelection = holder as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val selectedDate = item as MutableState<String>

                // Calendar.set takes the 0-based month as is, so no +1 here; the pattern yields a
                // short month name, two-digit day and four-digit year in the device locale.
                val sdf: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                // The state is written before onSelection runs, so the callback and the UI see the
                // same text.
                selectedDate.value = sdf.format(calendar.time)
                onSelection(selectedDate.value)
            }

            else -> {
                val adapter = holder as ShippingAdapter
                val shippingGroup = item as ShippingGroup
                val viewModel: CheckoutViewModel = adapter.viewModel
                val newShippingDate = ShippingGroup.formatModelDate(year, month + 1, day)
                // Picking the date already stored sends no request; the comparison is on formatted
                // strings, so both sides must come from the same format.
                if (newShippingDate != shippingGroup.preferredDeliveryDate) {
                    viewModel.requestWithHandler(
                        PickupAndShippingService.UpdatePreferredDeliveryDate(
                            shippingGroup.shippingGroupId,
                            newShippingDate
                        ),
                        ShippingGroupCallback(shippingGroup, newShippingDate, viewModel, 0)
                    )
                }
            }
        }
    }
}
