package core.bralalin.wallet.model

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/wallet/model/CardSorter.kt: the
 * preferred payment card first, then cards that have not expired. The wallet part (issue 14)
 * deletes this file when it brings the real one into the build.
 */
class CardSorter(private val withPiscOnTop: Boolean) : Comparator<CreditCard> {
    override fun compare(a: CreditCard, b: CreditCard): Int = when {
        a.preferredPaymentMethod -> -1
        b.preferredPaymentMethod -> 1
        else -> a.isCardExpired().compareTo(b.isCardExpired())
    }
}
