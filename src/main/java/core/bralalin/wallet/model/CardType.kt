package core.bralalin.wallet.model

import com.bralalin.mobile.R
import core.bralalin.utils.validation.ValidationFields
import dev.icerock.moko.resources.ImageResource

/**
 * The kinds of payment card, by the name the server gives a card's cardType (any case) and the id
 * it gives its cardTypeId. The store's own cards (private label) sort first and are the ones that
 * offer financing. [prefixes] are the leading digits of a card number of this kind.
 */
enum class CardType(
    val id: Int,
    val sortValue: Int,
    val hasFinancingOptions: Boolean,
    private val prefixes: List<IntRange>,
    val imageResource: ImageResource,
) {
    VISA(1, 1, false, listOf(4..4), ImageResource(R.drawable.card_type_visa)),
    MASTERCARD(2, 1, false, listOf(51..55, 2221..2720), ImageResource(R.drawable.card_type_mastercard)),
    AMEX(3, 1, false, listOf(34..34, 37..37), ImageResource(R.drawable.card_type_amex)),
    DISCOVER(4, 1, false, listOf(6011..6011, 644..649, 65..65), ImageResource(R.drawable.card_type_discover)),
    BIGCARD(5, 3, true, listOf(6035..6035), ImageResource(R.drawable.card_type_bigcard)),
    CONTRACTOR(6, 2, true, listOf(6036..6036), ImageResource(R.drawable.card_type_contractor));

    /** The kind's name as the guest reads it: VISA gives "Visa". */
    val displayName: String get() = name.lowercase().replaceFirstChar { it.uppercase() }

    /** The check of a card number of this kind. */
    val cardNumberValidation: ValidationFields get() = ValidationFields.CARD_NUMBER

    /** The check of this kind's security code: four digits on the front of an AMEX card, three on others. */
    val securityCodeValidation: ValidationFields
        get() = if (this == AMEX) ValidationFields.SECURITY_CODE_AMEX else ValidationFields.SECURITY_CODE

    /** Whether [card]'s cardType names this kind. */
    fun isThisType(card: Card): Boolean = fromName(card.cardType) == this

    private fun matches(digits: String): Boolean = prefixes.any { range ->
        val length = range.first.toString().length
        digits.length >= length && digits.take(length).toInt() in range
    }

    companion object {
        /** The kind [name] names, ignoring case; null for none. */
        fun fromName(name: String?): CardType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }

        /** The kind of card whose number starts as [number] does (spaces and dashes ignored); null for none. */
        fun detectTypeFromNumber(number: String?): CardType? {
            val digits = number.orEmpty().filter { it.isDigit() }
            return entries.firstOrNull { it.matches(digits) }
        }

        /** The store's own cards: the big card and the contractor card. */
        fun isPrivateLabel(card: Card): Boolean = BIGCARD.isThisType(card) || CONTRACTOR.isThisType(card)
    }
}
