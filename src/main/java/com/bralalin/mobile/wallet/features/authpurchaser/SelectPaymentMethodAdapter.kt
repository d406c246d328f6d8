/*
 * Binds a sorted list of credit cards as checkable rows for choosing authorized payment methods,
 * and reports each tap to SelectAuthorizedCardsActivity.buttonClicked with the row position.
 * selectedStates runs parallel to cards by index and is seeded from the authorized tenders passed
 * in; bindItem reads it to check rows. A card that cannot be an auth card is greyed out and
 * clickable only while selected, so it can be unselected but not picked.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SelectedPaymentMethodCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.CardSorter
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext

internal class SelectPaymentMethodAdapter(
    val presenter: SelectAuthorizedCardsActivity,
    cards: ArrayList<CreditCard>?,
    authorizedTenders: ArrayList<AuthorizedTender>?
) : SimpleBoundAdapter<SelectedPaymentMethodCellBinding>() {
    /**
     * The cards are sorted with CardSorter(false) before the selection states are built, so
     * selectedStates follows this order, not the input order.
     */
    val cards: List<CreditCard> = cards?.sortedWith(CardSorter(false))?.toMutableList() ?: ArrayList()
    val authorizedTenders = authorizedTenders ?: ArrayList()
    val selectedStates = ArrayList<Boolean>()
    var enabled = true

    init {
        // A card starts selected when its tender is among the given authorized tenders
        for (card in this.cards) {
            // Every card needs a non-null creditTenderId. Matching relies on AuthorizedTender
            // equality with an instance that carries only that id. A null tender list leaves every
            // card unselected.
            val isContained = authorizedTenders?.contains(
                AuthorizedTender(
                    creditTenderId = card.creditTenderId!!
                )
            ) == true
            selectedStates.add(isContained)
        }
    }

    override fun bindItem(binding: SelectedPaymentMethodCellBinding, position: Int, adapterPosition: () -> Int) {
        val card = cards[position]
        if (!card.canBeSelectedAsAuthCard) {

            //  If card cannot be selected, disable it.
            binding.cardText.setTextColor(appContext.getColor(R.color.disabled))
            binding.cardImage.setColorFilter(appContext.getColor(R.color.disabled))

            // But if it is already selected, leave it clickable so that it can be deselected
            if (selectedStates[adapterPosition()] == true) {
                binding.cardText.setOnClickListener { presenter.buttonClicked(adapterPosition().toLong()) }
            } else {
                binding.cardText.isClickable = false
            }

            binding.cardText.isChecked = false
        } else {
            // Rows are recycled, so this branch restores the colour and clears any filter that a
            // disabled card left behind.
            binding.cardText.setTextColor(appContext.getColor(R.color.astDark))
            binding.cardImage.colorFilter = null
            binding.cardText.setOnClickListener {
                presenter.buttonClicked(adapterPosition().toLong())
            }
        }

        binding.apply {
            cardText.isChecked = selectedStates[position]
            // Keeps the last four characters of the masked number, so a number masked as ending in
            // 1234 shows as the card type followed by - 1234.
            val cardNumber = card.maskedCardNumber?.let { it.substring(it.length - 4) }
            var displayString = "${card.cardTypeDisplay} - $cardNumber"
            if (card.billingAddressId == null) {
                displayString += "\n An address must be selected or added for this Payment Method"
            }
            cardText.text = displayString
            // Passes 0 when the card has no image resource.
            cardImage.setImageResource(card.imageResource?.drawableResId ?: 0)
            cardImage.contentDescription = card.cardTypeDisplay
        }
    }

    override fun createBindingForView(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = SelectedPaymentMethodCellBinding.inflate(inflater, parent, false)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first row reports type 0 and every other row type 1.
        return when (position) {
            0 -> 0
            else -> 1
        }
    }
}
