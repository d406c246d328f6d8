/*
 * Holds a list of designs and an operation status, each defaulting when absent.
 */
package core.bralalin.designit.model

import core.bralalin.utils.model.OperationStatus
import kotlinx.serialization.Serializable

@Serializable
class DesignResponse(val designs: List<Design> = emptyList(), val operationStatus: OperationStatus? = null)
