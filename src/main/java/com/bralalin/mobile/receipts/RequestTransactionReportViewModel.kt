package com.bralalin.mobile.receipts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData
import core.bralalin.account.AccountManager
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.wallet.TendieService
import core.utils.DateFormatType
import unnamed.MultiCaseLambda
import unnamed.TransactionReportSupplier

class RequestTransactionReportViewModel : MelveRixViewModel() {
    /**
     * The guest account is passed with the tender request; tenders below is derived from this
     * request.
     */
    val tendersRequest = RequestedLiveData(TendieService.GetTenders(), this, AccountManager.guestAccount)
    val tenders = Transformations.a(tendersRequest, MultiCaseLambda(14))
    /**
     * Starts as an empty list and is never null, so readers need no null check.
     */
    val selectedTenders = NonOptionalLiveData(emptyList<PurchaseHistoryTender>())
    val selectedTenderLive by lazy(RequestTransactionReportLiveDataFactory(this))
    /**
     * False until a report request starts.
     */
    val isProcessing = NonOptionalLiveData(false)
    val tenderLabels by lazy(TransactionReportSupplier(this, 0))
    val errorMessage = MutableLiveData<Any?>(null)
    val selectedReportTenders by lazy(TransactionReportSupplier(this, 1))
    val reportSelection = MutableLiveData<Any?>(null)
    val reportFilters by lazy(TransactionReportSupplier(this, 2))

    companion object {
        // One format shared by every instance.
        val dateFormat = DateFormatType.MMMDDYYYY
    }
}
