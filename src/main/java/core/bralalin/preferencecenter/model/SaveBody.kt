/*
 * Serializable request body holding preference changes, an optional email, a suppression-removal
 * flag and the logged-in email.
 */
package core.bralalin.preferencecenter.model

import core.bralalin.account.AccountManager
import kotlinx.serialization.Serializable

/**
 * emailLoggedIn defaults to AccountManager.email as read when each instance is constructed;
 * removeFromSuppression has no default.
 */
@Serializable
internal class SaveBody(
    val changeDescriptions: Set<ChangeDescription> = emptySet(),
    val email: String? = null,
    val removeFromSuppression: Boolean,
    val emailLoggedIn: String? = AccountManager.email
)
