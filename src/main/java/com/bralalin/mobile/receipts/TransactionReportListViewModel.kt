/*
 * Holds the reports request, made on its first read and kept after.
 */
package com.bralalin.mobile.receipts

import com.melverix.MelveRixViewModel
import unnamed.SwitchedFunction02

class TransactionReportListViewModel : MelveRixViewModel() {
    val reportsRequest by lazy(SwitchedFunction02(this, 2))
}
