/*
 * Turns a result value into a screen action through the presenter, with type choosing how p1 is
 * read. An order opens its details fragment. A saved registry bundle shows a snackbar with a view
 * action. A deletion toasts and goes back. A bundle goes to the add-to-lists result handler. A
 * Unit goes to toastAndGoBack. A transaction report status either toasts, opens the report list
 * and goes back, or shows a dialog. Each branch casts p1 to the type it expects, so a mismatched
 * value throws ClassCastException. Every branch except type 4 returns Unit.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.products.model.toastAndGoBack
import com.bralalin.mobile.receipts.TransactionReportListActivity
import com.melverix.Presenter
import com.melverix.Snackable
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.TransactionReportRequestStatus
import core.utils.appContext

class ResultCallback2(val presenter: Presenter, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> presenter.startFragment(
                MyOrderDetailsFragment.buildArguments(
                    p1 as AccountOrderResponse
                ), null
            )

            1 -> {
                val bundle = p1 as Bundle
                // showSnackbarById can return null, and then no action is attached and nothing is
                // shown.
                presenter.showSnackbarById(
                    R.string.registry_saved,
                    false
                )?.let { snackbar ->
                    snackbar.setAction(
                        "View Registry",
                        DispatchingClickListener(5, presenter, bundle)
                    ).show()
                }
            }

            2 -> Toast.makeText(
                appContext,
                "Registry Deleted",
                Toast.LENGTH_SHORT
            ).show().also {
                presenter.back()
            }

            3 -> AddItemToListsFragment.showAddedToListsResult(
                p1 as Bundle, presenter
            )

            4 -> return toastAndGoBack(presenter, p1 as Unit)

            else -> (p1 as TransactionReportRequestStatus).apply {
                when (this) {
                    TransactionReportRequestStatus.SUCCESS -> {
                        Toast.makeText(
                            appContext,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                        // REORDER_TO_FRONT brings an existing report list activity forward instead
                        // of starting a second copy.
                        presenter.startActivity(
                            Intent(
                                presenter.requireContext(),
                                TransactionReportListActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                            null
                        )
                        presenter.back()
                    }

                    else -> {
                        // Any status other than SUCCESS only shows its message in a dialog and
                        // stays on the current screen.
                        presenter.makeDialog(
                            null,
                            message
                        ).show(null)
                    }
                }
            }
        }
        return Unit
    }

}
