/*
 * Shows a guest account's cards as one flat list of group header rows and card rows, and picks
 * each card cell's action button, hint text and colors. The card groups are copied into mutable
 * lists once, at construction, so the hosting fragment can remove cards in place and send the
 * notify calls itself. Rows are resolved by position through getFlatElement over that same grouped
 * list. View type 0 inflates the header layout and type 1 the card cell, and bindItem casts the
 * binding to match. Every action button and the image label hand a PaymentMethodClickListener the
 * adapter, the card and a small action code.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PaymentMethodCellBinding
import com.bralalin.mobile.databinding.TenderListHeaderBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setTextOrHide

import core.bralalin.account.AccountManager
import core.bralalin.account.model.GuestAccount
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.getFlatElement
import core.utils.totalSize

import unnamed.IndexProvider
import unnamed.PaymentMethodClickListener

class PaymentMethodAdapter(val fragment: PaymentMethodListFragment, account: GuestAccount, val quickTender: Boolean) : SimpleBoundAdapter<ViewBinding>() {
    /**
     * Each group pairs a nullable header with its cards. The inner lists are made mutable so
     * PaymentMethodListFragment.onEditResult can remove a card or a whole group. filtered follows
     * quickTender, so quick-tender mode asks for a filtered set.
     */
    val cards: MutableList<Pair<String?, MutableList<CreditCard>>> = account.cardGroups(
        true, filtered = quickTender, groupExpiredCards = true
    ).map { Pair(it.first, it.second.toMutableList()) }.toMutableList()

    /**
     * Counts over the same grouped list that getFlatElement indexes, so any edit to cards must be
     * followed by a matching notify call.
     */
    override fun getItemCount(): Int = cards.totalSize()
    override fun getItemViewType(position: Int): Int {
        val item = cards.getFlatElement(position)
        // A pair with a non-null first is a header and gets type 0. Any other pair is a card and
        // gets type 1, which createBinding maps back to the card cell layout.
        return if (item.first != null) 0 else 1
    }

    override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
        // A flat element carries either a header or a card. The second slot, named cardList here,
        // holds a single CreditCard, which is why it is cast straight to CreditCard below.
        val (header, cardList) = cards.getFlatElement(position)
        if (cardList != null) {
            val cardBinding = binding as PaymentMethodCellBinding
            cardBinding.apply {
                val card = cardList as CreditCard
                val leftImage = icon
                val leftImageLabel = this.leftImageLabel
                val cardDetails = cardDetails
                val subTextDetails = subTextDetails
                val tvExpirationDate = sequenceNumberLabel
                val addPaymentButton = addPaymentButton
                // Falls back to 0 when the card has no image resource.
                val imageResourceId = card.imageResource?.drawableResId ?: 0
                leftImage.setImageResource(imageResourceId)
                leftImage.contentDescription = card.cardTypeDisplay
                cardDetails.text = card.maskedCardNumber
                // Null when the card has no expiration display value, so setTextOrHide gets null
                // rather than the bare "Exp: " prefix.
                val expirationDate = card.expirationDateDisplayValue?.let { "Exp: $it" }
                tvExpirationDate.setTextOrHide(expirationDate)
                // Text colors are reset on every bind before the branches run. Cells are recycled,
                // so a branch could otherwise leave red or grey text from an earlier card.
                tvExpirationDate.setTextColor(appContext.getColor(if (card.isCardExpired) R.color.bralalin_red else R.color.c000000))
                cardDetails.setTextColor(appContext.getColor(R.color.c000000))
                subTextDetails.setTextColor(appContext.getColor(R.color.c000000))
                addPaymentButton.setTextColor(appContext.getColor(R.color.button_text))
                // Branches are checked in order and only the first match applies. For example, an
                // expired card with authorizedCard false that also lacks a billing address gets
                // the edit button, not the address button. Each branch sets the button, sub text
                // and expiredContainer visibility itself, since a recycled cell keeps whatever the
                // last bind left.
                when {
                    card.authorizingGuestAccountId != null && !card.authUserPinValidated -> {
                        addPaymentButton.text = fragment.getString(R.string.auth_enter_pin_btn_title)
                        addPaymentButton.setTextColor(appContext.getColor(R.color.bralalin_red))
                        // Action code 0. The codes 1 to 6 below tell the listener which branch or
                        // view created it.
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 0))
                        subTextDetails.text = fragment.getString(R.string.auth_enter_pin_desc)
                        addPaymentButton.isVisible = true
                        subTextDetails.isVisible = true
                        expiredContainer.isVisible = true
                    }

                    // Reached only when the PIN branch did not match, so an authorized card here
                    // has its PIN validated. A pending card of the account's own matches only for
                    // a business account.
                    card.isCardPending && (card.authorizingGuestAccountId != null || AccountManager.isBusinessAccount()) -> {
                        subTextDetails.text = fragment.getString(R.string.auth_pending_request)
                        addPaymentButton.isClickable = false
                        subTextDetails.setTextColor(appContext.getColor(R.color.c4C4C4C))
                        cardDetails.setTextColor(appContext.getColor(R.color.c4C4C4C))
                        subTextDetails.isVisible = true
                        expiredContainer.isVisible = true
                        // the button stays only for pending cards authorized by another guest account
                        if (card.authorizingGuestAccountId == null) {
                            addPaymentButton.isVisible = false
                        } else {
                            addPaymentButton.text = "Pending"
                            addPaymentButton.isVisible = true
                        }
                    }

                    // Cards with authorizedCard set skip this branch even when expired and fall
                    // through to the address, CVV, quick-tender and isPiscable checks.
                    card.isCardExpired && !card.authorizedCard -> {
                        addPaymentButton.setText(R.string.bill_me_option_edit)
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 1))
                        addPaymentButton.isVisible = true
                        expiredContainer.isVisible = false
                        subTextDetails.isVisible = false
                    }

                    card.hasBillingAddress.not() -> {
                        addPaymentButton.setText(R.string.missing_address_header)
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 2))
                        addPaymentButton.isVisible = true
                        expiredContainer.isVisible = false
                        subTextDetails.isVisible = false
                    }

                    card.cvvRequired -> {
                        addPaymentButton.setTextColor(appContext.getColor(R.color.bralalin_red))
                        addPaymentButton.setText("Enter CVV")
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 3))
                        addPaymentButton.isVisible = true
                        expiredContainer.isVisible = false
                        subTextDetails.isVisible = false
                    }

                    // In quick-tender mode every card that passed the earlier checks gets this
                    // button, so isPiscable is consulted only outside quick-tender mode.
                    quickTender -> {
                        addPaymentButton.setText(R.string.quick_tender_btn)
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 4))
                        addPaymentButton.isVisible = true
                        expiredContainer.isVisible = false
                        subTextDetails.isVisible = false
                    }

                    card.isPiscable -> {
                        addPaymentButton.setText(fragment.getString(R.string.use_btn))
                        addPaymentButton.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 5))
                        addPaymentButton.isVisible = true
                        subTextDetails.isVisible = false
                        expiredContainer.isVisible = false
                    }

                    else -> {
                        // No action applies, so the cell shows only the image, number and
                        // expiration.
                        addPaymentButton.isVisible = false
                        subTextDetails.isVisible = false
                        expiredContainer.isVisible = false
                    }
                }
                // Set on every card cell whatever branch ran, with action code 6.
                leftImageLabel.setOnClickListener(PaymentMethodClickListener(this@PaymentMethodAdapter, card, 6))
            }
        } else {
            val headerBinding = binding as TenderListHeaderBinding
            // Header rows have a null second slot. The header string may be null and is set as the
            // root view's text.
            headerBinding.root.text = header as String?
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Any type other than 1 gets the header layout, matching the 0 that getItemViewType
        // returns for headers.
        if (viewType != 1) {
            val binding = inflater.inflate(R.layout.tender_list_header, parent, false)
            return TenderListHeaderBinding.bind(binding)
        }
        return inflater.inflate(R.layout.payment_method_cell, parent, false).let { view ->
            PaymentMethodCellBinding.bind(view)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
