/*
 * Serializable container grouping pattern gates, general and sign-in GeneralGates, and feature
 * flags; when fields are absent, the lists default to empty and the GeneralGates to null.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable

@Serializable
class UpdateGate(
    val gates: List<Gate> = emptyList(),
    val generalGate: GeneralGate? = null,
    val signInGate: GeneralGate? = null,
    val featureFlags: List<FeatureFlag> = emptyList(),
)
