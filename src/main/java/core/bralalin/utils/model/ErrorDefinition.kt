/*
 * Serializable error descriptor carrying an optional id, which defaults to null.
 */
package core.bralalin.utils.model

import kotlinx.serialization.Serializable

@Serializable
class ErrorDefinition(val id: String? = null) {}
