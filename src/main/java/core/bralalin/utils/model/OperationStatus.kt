/*
 * Serializable status holding a list of OperationError entries, which defaults to empty.
 */
package core.bralalin.utils.model

import kotlinx.serialization.Serializable

@Serializable
class OperationStatus(val operationErrors: List<OperationError> = emptyList()) {}
