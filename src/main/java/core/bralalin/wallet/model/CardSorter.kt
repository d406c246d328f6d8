package core.bralalin.wallet.model

/**
 * Sort Cards:
 * 1) Preferred payment method
 * 2) Preferred in-store card, when [withPiscOnTop] is set
 * 3) Cards that are not expired before expired ones
 * 4) By card type sort value, highest first (cards without a known type first)
 */
class CardSorter(private val withPiscOnTop: Boolean): Comparator<CreditCard> {
    /**
     * Rules apply in order and the first match decides. Example: unexpired cards with sort values
     * 5 and 2 order 5 before 2.
     */
    override fun compare(a: CreditCard, b: CreditCard): Int = when {
        a.preferredPaymentMethod -> -1
        b.preferredPaymentMethod -> 1

        // The preferred in-store card is only lifted when withPiscOnTop is set.
        withPiscOnTop && a.preferredInStoreCard -> -1
        withPiscOnTop && b.preferredInStoreCard -> 1

        else -> a.isCardExpired.compareTo(b.isCardExpired).takeIf { it != 0 }
            ?: (b.cardTypeEnum?.sortValue ?: Int.MAX_VALUE).compareTo(a.cardTypeEnum?.sortValue ?: Int.MAX_VALUE)
    }
}
