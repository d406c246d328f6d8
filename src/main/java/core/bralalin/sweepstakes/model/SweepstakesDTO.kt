/*
 * Serializable request body that pairs an optional device name with the registration details.
 */
package core.bralalin.sweepstakes.model

import kotlinx.serialization.Serializable

@Serializable
data class SweepstakesDTO(
    val deviceName: String? = null,
    val registerInfo: SweepstakesRegisterInfo
)
