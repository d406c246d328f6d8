/*
 * Builds one of five values lazily from the captured value, with index choosing which: a track
 * selector, two view bindings inflated from layouts, live data over a ledger-status request, or a
 * web fragment's passed-in URL. Each branch first casts value to the type it expects, so a
 * mismatched pair throws ClassCastException. Every index other than 0 to 3, including negatives,
 * falls through to the weekly-ad binding.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewbinding.ViewBindings

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.TransactionReportListBinding
import com.bralalin.mobile.databinding.WeeklyAdItemInformationBinding
import com.bralalin.mobile.receipts.TransactionReportListActivity
import com.bralalin.mobile.receipts.TransactionReportListViewModel
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource
import com.bralalin.mobile.webactivity.WebFragment
import com.bralalin.mobile.weeklyads.WeeklyAdItemActivity
import com.melverix.livedata.RequestedLiveData

import core.bralalin.orders.ReceiptService
import core.utils.toList

/**
 * Each invoke builds a fresh result, so callers that want one shared instance must cache it, for
 * example through a lazy delegate.
 */
class SwitchedFunction02(val value: Any?, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(index) {
            0 -> {
                val source = value as TrackSelectorDataSource
                // The adaptive factory lets the selector switch between tracks of a group instead
                // of holding one fixed track.
                DefaultTrackSelector(source.context, AdaptiveTrackSelection.Factory())
            }
            1 -> {
                val activity = value as TransactionReportListActivity
                // Inflating with a null parent and attachToRoot false returns the layout root
                // unattached, and that root becomes the binding's root.
                val view = activity.layoutInflater.inflate(R.layout.transaction_report_list, null, false)
                // missingId always holds the ID being looked up, so the first failed lookup leaves
                // it pointing at that view. For example, if account_id is found but
                // confirm_date_range is not, the error names confirm_date_range.
                var missingId = R.id.account_id
                val accountId = ViewBindings.findChildViewById<View>(view, R.id.account_id) as TextView?
                if (accountId != null) {
                    missingId = R.id.confirm_date_range
                    val confirmDateRange = ViewBindings.findChildViewById<View>(view, R.id.confirm_date_range) as Button?
                    if (confirmDateRange != null) {
                        missingId = R.id.date_range_description
                        val dateRangeDescription = ViewBindings.findChildViewById<View>(view, R.id.date_range_description) as TextView?
                        if (dateRangeDescription != null) {
                            missingId = R.id.no_transactions
                            val noTransactions = ViewBindings.findChildViewById<View>(view, R.id.no_transactions) as TextView?
                            if (noTransactions != null) {
                                missingId = R.id.transaction_recycler_view
                                val transactionRecyclerView =
                                    ViewBindings.findChildViewById<View>(view, R.id.transaction_recycler_view) as RecyclerView?
                                if (transactionRecyclerView != null) {
                                    // The root cast throws ClassCastException if the layout's top
                                    // view is not a NestedScrollView.
                                    return TransactionReportListBinding(
                                        view as NestedScrollView,
                                        accountId,
                                        confirmDateRange,
                                        dateRangeDescription,
                                        noTransactions,
                                        transactionRecyclerView,
                                    )
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric ID into its full resource name so the error
                // names the absent view.
                val name = view.resources.getResourceName(missingId)
                throw java.lang.NullPointerException("Missing required view with ID: " + name)
            }
            2 -> {
                val model = value as TransactionReportListViewModel
                // The ledger-status request, converted by toList, is paired with the view model to
                // build the live data.
                RequestedLiveData(ReceiptService.GetAccountLedgerStatus().toList(), model)
            }
            // The property is read at the moment of the call, so the result reflects the
            // fragment's current value.
            3 -> (value as WebFragment).passedInUrl
            else -> {
                val activity = value as WeeklyAdItemActivity
                val view = activity.layoutInflater.inflate(R.layout.weekly_ad_item_information, null, false)
                var missingId = R.id.end_date
                val endDate = ViewBindings.findChildViewById<View>(view, R.id.end_date) as TextView?
                if (endDate != null) {
                    missingId = R.id.expired_icon
                    // The expired icon is only required to exist and is not passed to the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.expired_icon) as ImageView? != null) {
                        missingId = R.id.start_date
                        val startDate = ViewBindings.findChildViewById<View>(view, R.id.start_date) as TextView?
                        if (startDate != null) {
                            // The root cast throws ClassCastException if the layout's top view is
                            // not a LinearLayout.
                            return WeeklyAdItemInformationBinding(
                                view as LinearLayout,
                                endDate,
                                startDate,
                            )
                        }
                    }
                }
                // This is reached only after a lookup returned null, and missingId names that
                // view.
                val name = view.resources.getResourceName(missingId)
                throw java.lang.NullPointerException("Missing required view with ID: " + name)
            }
        }
    }
}
