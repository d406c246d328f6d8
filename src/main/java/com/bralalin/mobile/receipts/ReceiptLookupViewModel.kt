package com.bralalin.mobile.receipts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.melverix.PageableViewModel
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData

import core.bralalin.account.AccountManager
import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.Transaction
import core.bralalin.orders.model.TransactionResponse
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard
import core.utils.Pageable
import core.utils.getCurrentDateTime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

import unnamed.AuthRepository
import unnamed.CallbackFunction1
import unnamed.ModelSerializerProvider
import unnamed.MultiCaseLambda
import unnamed.SwitchedSupplier

class ReceiptLookupViewModel : MelveRixViewModel(),
    PageableViewModel<Transaction, TransactionResponse> {

    val tenders = RequestedLiveData(
        TendieService.GetTenders(),
        this,
        AccountManager.guestAccount
    )
    val cardList = Transformations.map(tenders, MultiCaseLambda(12))

    // First day of the current month
    var startDate: LocalDate = getCurrentDateTime().date.let { it.minus(it.dayOfMonth - 1, DateTimeUnit.DAY) }
    var endDate: LocalDate = getCurrentDateTime().date
    var skuOrUpc: String? = null
    /**
     * Taken once at construction. It is null while cardList has no value or the list is empty.
     */
    var selectedCard: CreditCard? = cardList.value?.getOrNull(0)
    val lookupType = NonOptionalLiveData(ReceiptLookupType.NONE)
    override fun loadPage(completion: SwitchedSupplier) {
        // When no page has loaded yet, loading starts at page 1.
        fetchTransactions(getPageLiveData().value?.nextPage ?: 1, completion)
    }

    val pageable = MutableLiveData<Pageable>()
    override fun getPageLiveData() = pageable
    /**
     * Reports more to load until a page says otherwise, so the first load can start.
     */
    override fun getMoreToLoad() = getPageLiveData().value?.moreToLoad ?: true
    fun fetchTransactions(page: Int, completion: () -> Unit) {
        // Nothing is requested when the selected card has no token, or when a SKU/UPC lookup has
        // no term. In that case completion is not called.
        val service = selectedCard?.vantivToken?.let { token ->
            when (lookupType.value) {
                ReceiptLookupType.NONE ->
                    ReceiptService.FindTransactionsForCard(page, token)

                ReceiptLookupType.DATE -> ReceiptService.FindTransactionsForCard(
                    page,
                    token,
                    startDate,
                    endDate,
                )

                ReceiptLookupType.SKU, ReceiptLookupType.UPC ->
                    skuOrUpc?.let { ReceiptService.FindTransactionsForCard(page, token, it) }
            }
        } ?: return
        makePagedRequest(service, page, CallbackFunction1(page, this, completion))
    }

    val transactionsLazy = lazy(AuthRepository(this, 23))

    fun searchBySku(skuOrUpc: String) {
        // Stored so that later pages repeat the same search term.
        this.skuOrUpc = skuOrUpc
        fetchTransactions(1, ModelSerializerProvider(21))
    }
}
