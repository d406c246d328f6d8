/*
 * Lists the saved cards passed in CARD_LIST and lets the user choose which become authorized
 * tenders, starting from the AUTHORIZED_TENDERS already chosen. SelectPaymentMethodAdapter holds
 * the cards, per-row selectedStates and the mutable tender list. Row taps come back through
 * buttonClicked, and the menu action toggles all rows at once. Save puts the adapter's tender list
 * into the intent as AUTHORIZED_TENDERS and returns RESULT_OK; onPause writes the same list into
 * the intent too.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivitySelectCardBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.addDivider
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.CreditCard
import core.utils.isNotNullOrEmpty

class SelectAuthorizedCardsActivity : ModalActivity() {
    // @formatter:off
    private val binding by lazy { ActivitySelectCardBinding.inflate(layoutInflater) }
    val recyclerView by lazy { binding.cardsRecyclerView }
    // @formatter:on
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        val errorMsg = binding.noPaymentWarning
        val saveButton = binding.saveCardsButton
        val cardList = BundleCompat.getParcelableArrayList(extras, "CARD_LIST", CreditCard::class.java)
        // With no cards only the warning shows and the save button is hidden, so this screen
        // offers no way to return a selection.
        if (!cardList.isNullOrEmpty()) {
            errorMsg.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            saveButton.visibility = View.VISIBLE
        } else {
            errorMsg.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            saveButton.visibility = View.GONE
        }
        recyclerView.addDivider(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        val authorizedTenders = BundleCompat.getParcelableArrayList(extras, "AUTHORIZED_TENDERS", AuthorizedTender::class.java)
        recyclerView.adapter = SelectPaymentMethodAdapter(this, cardList, authorizedTenders)
        saveButton.setOnClickListener {
            (recyclerView.adapter as? SelectPaymentMethodAdapter)?.let { intent.putExtra("AUTHORIZED_TENDERS", ArrayList(it.authorizedTenders)) }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.authorized_card_menu, menu)
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // When adapter.enabled is true, each non-expired card with a billing address is
            // selected and its tender added once; otherwise all rows are cleared with all tenders.
            // Each branch flips adapter.enabled for the next press.
            R.id.enable_disable -> {
                if (recyclerView.adapter != null) {
                    val adapter = (recyclerView.adapter as SelectPaymentMethodAdapter)
                    val authorizedTenders = adapter.authorizedTenders
                    val cards = adapter.cards
                    val enabledStates = adapter.selectedStates
                    if (enabledStates.isNotNullOrEmpty()) {
                        if (adapter.enabled)
                            enabledStates.indices.forEach {
                                if (!cards[it].isCardExpired) {
                                    if (cards[it].billingAddressId != null) {
                                        enabledStates[it] = true
                                        // creditTenderId is asserted non-null, so a card without
                                        // one throws here.
                                        AuthorizedTender(cards[it].creditTenderId!!).let { tender ->
                                            if (!authorizedTenders.contains(tender)) authorizedTenders.add(tender)
                                        }
                                    }
                                }
                                adapter.enabled = false
                            }
                        else enabledStates.indices.forEach { index ->
                            enabledStates[index] = false
                            authorizedTenders.clear()
                            adapter.enabled = true
                        }
                    }
                    // Any row may have changed, so the whole list is redrawn.
                    adapter.notifyDataSetChanged()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** Selects or clears the card of row [position], adding or removing its tender among the authorized ones. */
    fun buttonClicked(position: Long) {
        // The Long position is narrowed to an index into both cards and selectedStates, so the two
        // lists must line up. A tender is added only if absent, so repeated selects never
        // duplicate it, and removal depends on AuthorizedTender equality.
        val adapter = recyclerView.adapter as? SelectPaymentMethodAdapter ?: return
        val index = position.toInt()
        val tender = AuthorizedTender(adapter.cards[index].creditTenderId!!)
        adapter.selectedStates[index] = !adapter.selectedStates[index]
        if (!adapter.selectedStates[index]) adapter.authorizedTenders.remove(tender)
        else if (!adapter.authorizedTenders.contains(tender)) adapter.authorizedTenders.add(tender)
        adapter.notifyItemChanged(index)
    }

    override fun onPause() {
        super.onPause()
        // Writes the current tenders into the activity's intent on every pause, so the intent
        // carries them even when the screen is left without saving.
        setIntent(intent.apply {
            recyclerView.adapter?.let { adapter ->
                adapter as SelectPaymentMethodAdapter
                putExtra("AUTHORIZED_TENDERS", ArrayList(adapter.authorizedTenders))
            }
        })
    }
    companion object
}
