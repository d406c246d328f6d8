/*
 * Handles clicks on a checkout delivery group, and the mode chooses between picking a delivery
 * method and picking a delivery day. Mode 0 opens a method list built from the group's delivery
 * methods. Other modes open a calendar picker when only an earliest date is known, and a list of
 * the group's available dates otherwise. Picked results flow back through listeners built from the
 * inner groups adapter and the group, and the adapter's fragment hosts every dialog.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter
import com.bralalin.mobile.checkoutv2.fragment.SelectDeliveryMethodFragment
import com.melverix.showWhenLifecycleReady
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.isNotEmpty
import core.utils.parseLocalDateTimeOrNull
import core.utils.toArrayListOrEmpty
import kotlinx.datetime.LocalDate

class DeliveryGroupClickListener(
    @JvmField val deliveryGroup: DeliveryGroup,
    @JvmField val innerGroupsAdapter: CheckoutDeliveryInnerGroupsAdapter,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = SelectDeliveryMethodFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("ship_methods", deliveryGroup.deliveryMethods.toArrayListOrEmpty())
                fragment.arguments = bundle
                // The list is shown under the "ship_methods" tag on the adapter's fragment, and
                // CategoryResultCallback(23, ...) receives the result.
                fragment.showWhenLifecycleReady(innerGroupsAdapter.fragment, "ship_methods", CategoryResultCallback(23, innerGroupsAdapter, deliveryGroup))
            }
            else -> {
                val fragment = innerGroupsAdapter.fragment
                // The calendar is used only when an earliest date exists and there is no list of
                // fixed dates; otherwise the list dialog below is shown.
                if (deliveryGroup.earliestPossibleDeliveryDate.isNotEmpty() && deliveryGroup.availableDeliveryDates.isEmpty()) {
                    try {
                        // The picker starts at the preferred date when one is set, else at the
                        // earliest date. Both are parsed as YYYYMMDD, and only the date part is
                        // kept.
                        val date: LocalDate? = if (!deliveryGroup.preferredDeliveryDate.isNullOrEmpty()) {
                            deliveryGroup.preferredDeliveryDate?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)?.date
                        } else {
                            deliveryGroup.earliestPossibleDeliveryDate?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)?.date
                        }
                        // requireNotNull throws IllegalArgumentException, so an unparsable start
                        // date falls into the catch.
                        requireNotNull(date)
                        // The earliest date is passed again as the third argument, and
                        // DatePickedListener with code 0 receives the choice.
                        fragment.showDatePickerDialog(date, true, deliveryGroup.earliestPossibleDeliveryDate?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)?.date, DatePickedListener(0, innerGroupsAdapter, deliveryGroup))
                    } catch (e: Exception) {
                        // A date that cannot be parsed leaves the picker closed
                    }
                } else {
                    // Dates are shown as MMDDYYYY, but the index picks from the original YYYYMMDD
                    // list. Because map keeps order, index 2 in the dialog is
                    // availableDeliveryDates[2].
                    fragment.makeDialog(R.string.label_choose_a_day, deliveryGroup.availableDeliveryDates.map {
                        it.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYYYY)
                    }.toTypedArray()).showWithListener { index ->
                        // The picked day is sent as the group's date, then the groups are shown again.
                        innerGroupsAdapter.viewModel.setDeliveryServicesAndDates(
                            deliveryGroup, deliveryGroup.availableDeliveryDates[index], innerGroupsAdapter.form
                        ) { CheckoutDeliveryAdapterAction(innerGroupsAdapter, 3)() }
                    }
                }
            }
        }
    }
}
