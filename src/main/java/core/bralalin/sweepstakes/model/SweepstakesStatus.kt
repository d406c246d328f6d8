package core.bralalin.sweepstakes.model

import kotlinx.serialization.Serializable

/**
 * Whether the sweepstakes entry was taken.
 */
@Serializable
class SweepstakesStatus(
    val success: Boolean = false
)
