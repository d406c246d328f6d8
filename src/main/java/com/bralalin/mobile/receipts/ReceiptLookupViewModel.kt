/*
 * Holds a transaction search for one chosen payment card and loads the results page by page. The
 * card list comes from a tenders request made with the guest account. The selected card's token
 * and the lookup type decide which query is sent: an unfiltered one, a date range, or a SKU/UPC
 * term. Each page response is published through pageable, which also tells the pager the next page
 * and whether more remain. Choosing a transaction fetches its receipt and opens the details screen
 * with that receipt and the card's token.
 */
package com.bralalin.mobile.receipts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import androidx.core.os.bundleOf
import com.melverix.Navigator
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
import core.utils.getCurrentDateTime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

import unnamed.CallbackFunction1
import unnamed.MultiCaseLambda
import unnamed.ResultSupplier

class ReceiptLookupViewModel : MelveRixViewModel(),
    PageableViewModel<Transaction, TransactionResponse> {

    val tenders = RequestedLiveData(
        TendieService.GetTenders(),
        this,
        AccountManager.guestAccount
    )
    @Suppress("UNCHECKED_CAST")
    val cardList = tenders.map(MultiCaseLambda(12)) as LiveData<List<CreditCard>>

    // First day of the current month
    var startDate: LocalDate = getCurrentDateTime().date.let { it.minus(it.dayOfMonth - 1, DateTimeUnit.DAY) }
    /**
     * Today's date at creation. Together with startDate this spans the month so far; for example,
     * on the 17th, startDate is today minus 16 days.
     */
    var endDate: LocalDate = getCurrentDateTime().date
    var skuOrUpc: String? = null
    var selectedCard: CreditCard? = cardList.value?.getOrNull(0)
    /**
     * Selects which query fetchTransactions builds, starting with the unfiltered one.
     */
    val lookupType = NonOptionalLiveData(ReceiptLookupType.NONE)
    override fun loadNextPage(completion: () -> Unit) {
        // Requests the page that the last response names as next, or page 1 when nothing has
        // loaded yet.
        fetchTransactions(pageLiveData.value?.nextPage ?: 1, completion)
    }

    val pageable = MutableLiveData<TransactionResponse?>()
    override val pageLiveData get() = pageable
    /**
     * This reports true before the first response, so the pager makes its first load.
     */
    override val moreToLoad get() = pageLiveData.value?.moreToLoad ?: true
    fun fetchTransactions(page: Int, completion: () -> Unit) {
        // Nothing is requested, and completion is not called, when no card is selected, the card
        // has no token, or a SKU/UPC lookup has no term.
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

    val transactionsLazy = lazy(ResultSupplier(this, 23))

    fun searchBySku(skuOrUpc: String) {
        // The term is kept for later pages and is used only when lookupType is SKU or UPC. The
        // search then restarts at page 1 with an empty completion.
        this.skuOrUpc = skuOrUpc
        fetchTransactions(1) {}
    }

    /** Fetches the transaction's receipt with the selected card's token and opens it with that token. */
    fun showTransactionDetails(navigator: Navigator, transaction: Transaction) {
        val card = selectedCard ?: return
        // The same token goes to the details screen, where the download button reads it from the
        // extras.
        sendRequest(ReceiptService.GetTransactionDetails(card.vantivToken, transaction)) { receipt ->
            navigator.startPresenter(
                ReceiptDetailsFragment::class.java,
                bundleOf(ReceiptDetailsFragment.RECEIPT_KEY to receipt, ReceiptDetailsFragment.TOKEN_KEY to card.vantivToken)
            )
        }
    }
}
