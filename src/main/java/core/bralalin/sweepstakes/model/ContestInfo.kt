/*
 * Serializable contest and location identifiers, each defaulting to 1 when not given.
 */
package core.bralalin.sweepstakes.model

import kotlinx.serialization.Serializable

@Serializable
class ContestInfo(
    val contestId: Int = 1,
    val locationId: Int = 1
)
