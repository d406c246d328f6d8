package com.bralalin.mobile.receipts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData
import core.bralalin.account.AccountManager
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.wallet.TendieService
import core.utils.DateFormatType
import kotlinx.datetime.LocalDate
import unnamed.MultiCaseLambda
import unnamed.TransactionReportSupplier

class RequestTransactionReportViewModel : MelveRixViewModel() {
    /**
     * The guest account is passed with the tender request; tenders below is derived from this
     * request.
     */
    val tendersRequest = RequestedLiveData(TendieService.GetTenders(), this, AccountManager.guestAccount)
    @Suppress("UNCHECKED_CAST")
    val tenders = tendersRequest.map(MultiCaseLambda(14)) as LiveData<List<PurchaseHistoryTender>>
    /**
     * Starts as an empty list and is never null, so readers need no null check.
     */
    val selectedTenders = NonOptionalLiveData(emptyList<PurchaseHistoryTender>())
    val selectedTenderLive = lazy(RequestTransactionReportLiveDataFactory(this))
    /** The cards a report covers while "all cards" is checked: every tender. */
    val checkedValue: LiveData<List<PurchaseHistoryTender>> get() = tenders
    /** The cards a report covers while it is unchecked: the ones chosen. */
    val uncheckedValue: LiveData<List<PurchaseHistoryTender>> get() = selectedTenders
    /**
     * The all-cards box, both ways: true while it is ticked.
     */
    val isProcessing = NonOptionalLiveData(false)
    val tenderLabels by lazy(TransactionReportSupplier(this, 0))
    /** The chosen start date, null until one is picked. */
    val startDate = MutableLiveData<LocalDate?>(null)
    val selectedReportTenders by lazy(TransactionReportSupplier(this, 1))
    /** The chosen end date, null until one is picked. */
    val endDate = MutableLiveData<LocalDate?>(null)
    val reportFilters by lazy(TransactionReportSupplier(this, 2))

    companion object {
        // One format shared by every instance.
        @JvmField
        val dateFormat = DateFormatType.MMMDDYYYY
    }
}
