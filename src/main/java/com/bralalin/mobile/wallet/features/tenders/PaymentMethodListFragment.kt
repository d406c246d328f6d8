/*
 * Lists a guest's payment cards, fetched from TendieService and shown through a newly built
 * PaymentMethodAdapter on each load. Adding a card, entering a PIN and editing run in other
 * activities through launchers registered when the fragment is constructed. Their results either
 * trigger another full fetch or, for a removed card, edit the adapter's grouped list in place and
 * notify it. The QUICK_TENDER extra switches to a mode with no add button and a filtered card
 * list, and in that mode the screen writes results back to the host activity.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat

import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.bralalin.mobile.databinding.ActivityPaymentMethodBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.FloatingActionButtonScrollListener
import com.bralalin.mobile.view.getLinearLayoutManager
import com.bralalin.mobile.view.setEmptyView
import com.bralalin.mobile.wallet.features.authpurchaser.VerifyPinActivity
import com.melverix.finishWithResult
import com.melverix.sendRequestDeferred

import core.bralalin.account.AccountManager
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard

import unnamed.ClickDispatcher
import unnamed.MultiLambdaRouter
import unnamed.PaymentMethodResultCallback
import unnamed.RequestErrorCallback

class PaymentMethodListFragment : BralalinBoundFragment<ActivityPaymentMethodBinding>(R.layout.activity_payment_method) {
    /**
     * The launchers are fields because AndroidX requires registerForActivityResult to be called
     * before the fragment is started. Each one gets a PaymentMethodResultCallback with its own
     * code, and the first two are paired with the activity class they launch.
     */
    private val addResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentMethodResultCallback(this, 0)
    ) to AddPaymentMethodActivity::class.java
    internal val pinResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentMethodResultCallback(this, 1)
    ) to VerifyPinActivity::class.java
    internal val editResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentMethodResultCallback(this, 2)
    )

    /**
     * onBindingCreated runs for each new binding, so every new view sets up the add button and
     * starts a fetch.
     */
    override fun getBinding(view: View): ActivityPaymentMethodBinding = ActivityPaymentMethodBinding.bind(view).also { it.onBindingCreated() }
    override val title: CharSequence get() = getString(R.string.payment_methods_title)

    private fun ActivityPaymentMethodBinding.onBindingCreated() {
        val layoutManager = creditCardLv.getLinearLayoutManager()
        // The add button reacts to scrolling only outside quick-tender mode and only when the list
        // has a linear layout manager; in every other case it is hidden.
        if (!extras.getBoolean(QUICK_TENDER, false) && layoutManager != null) {
            creditCardLv.addOnScrollListener(FloatingActionButtonScrollListener(layoutManager, addressFab))
        } else {
            addressFab.hide()
        }
        refreshTenders()
        // Add button taps go to ClickDispatcher with code 2.
        addressFab.setOnClickListener(ClickDispatcher(this@PaymentMethodListFragment, 2))
    }

    private fun refreshTenders() {
        TendieService.GetTenders().sendRequestDeferred(RequestErrorCallback(5), object : GimliCallbackJvm<GuestAccount> {
            override fun onCancel(): Boolean = false
            override fun handleResponse(response: GuestAccount) {
                // A response that arrives after the view is gone finds no binding and is dropped.
                binding?.let { handleCards(response, it) } ?: return
            }

            // Runs the default handling, then returns true.
            override fun handleMissingTwoFactor(gimliDto: GimliBooleanResponseDTO): Boolean {
                super.handleMissingTwoFactor(gimliDto)
                return true
            }
        })
    }

    fun handleCards(response: GuestAccount, binding: ActivityPaymentMethodBinding) {
        // A new adapter replaces the old one, so every fetch rebuilds the whole list from the
        // response.
        val adapter = PaymentMethodAdapter(this, response, extras.getBoolean(QUICK_TENDER, false))
        // In quick-tender mode, a non-business account with no rows at all gets a toast and leaves
        // the screen instead of seeing the empty view.
        if (adapter.itemCount == 0 && !AccountManager.isBusinessAccount() && extras.getBoolean(QUICK_TENDER, false)) {
            Toast.makeText(activityContext, "Card no longer authorized for in-store purchases", Toast.LENGTH_SHORT).show()
            back()
            return
        }
        adapter.setEmptyView(binding.noPaymentWarning)
        binding.creditCardLv.adapter = adapter
    }

    private fun addPayment() {
        launchForResult(addResult, MultiLambdaRouter(13))
    }

    companion object {
        /**
         * Result code set on the host activity in quick-tender mode when an edited card comes back
         * expired or a card is removed.
         */
        const val RESULT_INVALIDATE = 7
        const val QUICK_TENDER = "QUICK_TENDER"
        @JvmStatic
        fun PaymentMethodListFragment.onPinResult(result: ActivityResult) {
            // Only RESULT_OK triggers a refetch; any other result keeps the current list.
            result.takeIf { it.resultCode == Activity.RESULT_OK }?.apply { refreshTenders() }
        }

        @JvmStatic
        fun onAddButtonClick(fragment: PaymentMethodListFragment, it: View) {
            fragment.addPayment()
        }

        @JvmStatic
        fun PaymentMethodListFragment.onAddResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                refreshTenders()
            }
        }

        @JvmStatic
        fun PaymentMethodListFragment.onEditResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                // Null when the result has no data or no PASSED_CARD extra. In that case both
                // quick-tender checks fail and only the refetch runs.
                val card = result.data?.let { IntentCompat.getParcelableExtra(it, "PASSED_CARD", CreditCard::class.java) }
                if (extras.getBoolean(QUICK_TENDER, false)) {
                    // An expired card sets RESULT_INVALIDATE, but the screen stays open.
                    if (card?.isCardExpired == true) {
                        activityContext?.setResult(RESULT_INVALIDATE)
                    } else if (card?.isPiscable == true && binding?.creditCardLv?.adapter?.itemCount == 2) {
                        // edit returned card details, single card left, and it is piscable - close
                        activityContext?.finishWithResult(Activity.RESULT_OK, Intent().putExtra(QUICK_TENDER, card))
                    }
                }
                // Runs in both modes, including after finishWithResult has been called.
                refreshTenders()
            } else if (result.resultCode == 3) {
                // the returned card is taken out of the list
                val guestCard = result.data?.let { IntentCompat.getParcelableExtra(it, "PASSED_CARD", CreditCard::class.java) } ?: throw IllegalArgumentException("Required value was null.")
                val adapter: PaymentMethodAdapter? = binding?.creditCardLv?.adapter as PaymentMethodAdapter?
                adapter?.let {
                    var cards = it.cards
                    val authorizingGuestAccountId = guestCard.authorizingGuestAccountId
                    if (authorizingGuestAccountId == null) {
                        // remove one of the account's own cards and the header if it was the last one
                        cards[0].second.run {
                            // Works on group 0 only, so the account's own cards must be the first
                            // group. Adapter positions add 1 for that group's header at position
                            // 0, so removing the card at index 1 notifies position 2.
                            val position = indexOf(guestCard)
                            remove(guestCard)
                            it.notifyItemRemoved(position + 1)
                            // An emptied group also loses its header row, both in the adapter and
                            // in cards.
                            if (isEmpty()) {
                                it.notifyItemRemoved(0)
                                cards.removeAt(0)
                            }
                        }
                    } else {
                        // remove one of the authorized users cards and remove header if last card
                        val index = cards.indexOfFirst { it.second.any { it.creditTenderId == guestCard.creditTenderId } }
                        if (index != -1) {
                            cards[index].second.run {
                                // Adds the flat card index to index + 1 headers. With groups [A,
                                // B] and [C], removing C gives 2 + 1 + 1 = 4, the row after header
                                // 0, A, B and header 3.
                                val removeAt = cards.flatMap { it.second }.indexOf(guestCard) + index + 1
                                if (size == 1) {
                                    cards.removeAll { it.second.contains(guestCard) }
                                    // The group's last card takes its header with it, so the range
                                    // starts one row earlier and covers two rows.
                                    it.notifyItemRangeRemoved(removeAt - 1, 2)
                                } else {
                                    remove(guestCard)
                                    it.notifyItemRemoved(removeAt)
                                }
                            }
                        }
                    }
                }
                // Unlike the RESULT_OK path, no refetch runs here, so the list shown stays the
                // locally edited one.
                if (extras.getBoolean(QUICK_TENDER, false)) {
                    activityContext?.setResult(RESULT_INVALIDATE)
                }
            }
        }
    }
}
