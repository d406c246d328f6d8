/*
 * Returns a new list of authorized users in their natural order.
 */
package core.bralalin.wallet.model

fun List<AuthorizedUser>.sortedUsers() = sorted()
