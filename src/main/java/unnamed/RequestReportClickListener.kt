/*
 * Handles the clicks on the transaction report request screen, one kind per control. Kinds 0 and 1
 * open a date picker that starts on the stored start or end date, or on today when none is set. In
 * both pickers the earliest allowed date is seven years before today. Kind 2 opens the card
 * selection fragment and kind 3 shows a help dialog. Any other kind checks the chosen cards and
 * dates before sending a ledger request.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.bralalin.mobile.receipts.RequestTransactionReportActivity
import com.bralalin.mobile.receipts.SelectCardsForReportFragment
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.PurchaseHistoryTender
import core.utils.getCurrentDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

class RequestReportClickListener(
  private val activity: RequestTransactionReportActivity,
  private val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // The start date is held in startDate and the end date in endDate, as the
        // submit branch reads them.
        val value = activity.viewModel.startDate.value as LocalDate?
        val date = value ?: getCurrentDateTime().date
        val today = getCurrentDateTime().date
        // The lower bound is today minus seven years, so with today on a given day of year Y,
        // nothing before that day in Y minus 7 can be picked.
        activity.showDatePickerDialog(date, false, today.minus(7, DateTimeUnit.YEAR), RequestTransactionReportActivity.StartDateListener(activity))
        return
      }
      1 -> {
        val value = activity.viewModel.endDate.value as LocalDate?
        val date = value ?: getCurrentDateTime().date
        val today = getCurrentDateTime().date
        activity.showDatePickerDialog(date, false, today.minus(7, DateTimeUnit.YEAR), RequestTransactionReportActivity.EndDateListener(activity))
        return
      }
      2 -> {
        with(activity) { SelectCardsForReportFragment().show() }
        return
      }
      3 -> {
        activity.makeDialog(null, ManagedVerbiage.TAP_TO_PAY_HELP.message()).show(null)
        return
      }
      else -> {
        val model = activity.viewModel
        val endDateLive = model.endDate
        val startDateLive = model.startDate
        val selectedTenders = model.selectedTenderLive
        // The selected tenders are a LiveData holding another LiveData, so the card collection is
        // the inner value.
        val value = (selectedTenders.value as LiveData<*>).value as Collection<*>?
        if (value != null && value.isNotEmpty()) {
          val startDate = startDateLive.value as LocalDate?
          val endDate = endDateLive.value as LocalDate?
          if (startDate == null) {
            Toast.makeText(activity, "Please select a start date", 1).show()
          } else if (endDate == null) {
            Toast.makeText(activity, "Please select an end date", 1).show()
          } else if (endDate < startDate) {
            Toast.makeText(activity, "Start date must not be later than end date", 1).show()
          } else {
            // Both dates are read again from their LiveData instead of reusing the checked values;
            // if either was cleared meanwhile, this throws.
            val date = startDateLive.value ?: throw IllegalArgumentException("Required value was null.")
            val endValue = endDateLive.value ?: throw IllegalArgumentException("Required value was null.")
            @Suppress("UNCHECKED_CAST")
            val selectedCards = (selectedTenders.value as LiveData<*>).value as List<PurchaseHistoryTender>?
            val list = selectedCards ?: emptyList()
            // The request result is handled by ResultCallback2 with kind 5.
            model.requestWithHandler(ReceiptService.RequestAccountLedger(date as LocalDate, endValue as LocalDate, list), ResultCallback2(activity, 5))
          }
        } else {
          Toast.makeText(activity, "Please select one or more cards", 1).show()
        }
        return
      }
    }
  }
}
