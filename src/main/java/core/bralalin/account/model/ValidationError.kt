/*
 * Serializable holder for an optional error description, null by default.
 */
package core.bralalin.account.model

import kotlinx.serialization.Serializable

@Serializable
class ValidationError(val errorDescription: String? = null)
