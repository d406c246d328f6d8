/*
 * Splits co-owners by whether their email exactly matches an authorized user's email. The two
 * functions return complementary subsets in input order.
 */
package core.bralalin.wallet.model

@Deprecated("Not needed anymore")
fun List<CoOwner>.getAuthorizedCoOwners(authorizedUsers: List<AuthorizedUser>): List<CoOwner> {
    val coOwners = mutableListOf<CoOwner>()
    // Each co-owner scans the whole user list, and duplicate co-owners are kept.
    forEach { coOwner ->
        if (authorizedUsers.any { authUser -> authUser.email == coOwner.coOwnerEmail }) coOwners.add(coOwner)
    }
    return coOwners
}

@Deprecated("Not needed anymore")
fun List<CoOwner>.getFreeformCoOwners(authorizedUsers: List<AuthorizedUser>): List<CoOwner> {
    val coOwners = mutableListOf<CoOwner>()

    forEach { coOwner ->
        val found = authorizedUsers.any { authUser -> authUser.email == coOwner.coOwnerEmail }
        // If authorizedUsers is empty, every co-owner is returned.
        if (!found) coOwners.add(coOwner)
    }
    return coOwners
}
