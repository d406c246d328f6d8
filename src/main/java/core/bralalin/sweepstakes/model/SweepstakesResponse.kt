/*
 * Holds a sweepstakes reply; both parts default to empty objects, so the checks below read them
 * without null handling.
 */
package core.bralalin.sweepstakes.model

import core.bralalin.utils.model.OperationStatus
import kotlinx.serialization.Serializable

@Serializable
class SweepstakesResponse(
    var sweepstakesResponse: SweepstakesStatus = SweepstakesStatus(),
    var operationStatus: OperationStatus = OperationStatus()
) {

    fun isDuplicateEntry(): Boolean {

        // Any error with definition ID "1" counts; no errors gives false.
        return operationStatus.operationErrors.any {
            it.errorDefinition?.id == "1" // error ID 1 is a duplicate entry
        }

    }

    fun isSuccessful() = sweepstakesResponse.success

}
