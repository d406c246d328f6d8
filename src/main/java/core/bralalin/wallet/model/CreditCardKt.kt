/*
 * Returns a new list of cards ordered by a CardSorter built from withPiscOnTop.
 */
@file:JvmName("CreditCardKt")

package core.bralalin.wallet.model

fun List<CreditCard>.sorted(withPiscOnTop: Boolean): List<CreditCard> = sortedWith(CardSorter(withPiscOnTop))
