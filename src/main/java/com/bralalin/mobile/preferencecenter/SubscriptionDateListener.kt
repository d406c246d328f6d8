/*
 * Handles a date picked for one date subscription. It writes the date as MMDDYYYY text into the
 * cell's field. When that text differs from the subscription's dateString, it queues the text in
 * the adapter's view model pendingChanges and stores it as the subscription's value.
 */
package com.bralalin.mobile.preferencecenter

import android.widget.DatePicker
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.PreferenceCenterDateCellBinding
import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import core.bralalin.preferencecenter.model.Subscription
import core.utils.DateFormatType
import core.utils.format
import kotlinx.datetime.LocalDate

class SubscriptionDateListener(
    val binding: ViewBinding, val adapter: SimplePreferenceAdapter, val subscription: Subscription
) : BralalinDateSetListener {
    override fun onDateSelected(view: DatePicker, date: LocalDate) {
        val strDate = date.format(DateFormatType.MMDDYYYY)
        (binding as PreferenceCenterDateCellBinding).dateEditText.setText(strDate)
        adapter.viewModel.takeIf { strDate != subscription.dateString }?.let {
            it.pendingChanges[subscription] = strDate
            subscription.value = strDate
        }
    }
}
