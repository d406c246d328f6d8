/*
 * Serializable wrapper around one optional ErrorDefinition, which defaults to null when omitted.
 */
package core.bralalin.utils.model

import kotlinx.serialization.Serializable

@Serializable
class OperationError(val errorDefinition: ErrorDefinition? = null) {}
