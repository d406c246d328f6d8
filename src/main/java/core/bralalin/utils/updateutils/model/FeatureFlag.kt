/*
 * Serializable model pairing a feature name with its state; unless given, the state is OFF and the
 * versions span 0 to Long.MAX_VALUE.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    val feature: String,
    val state: FeatureFlagState = FeatureFlagState.OFF,
    val minVersion: Long = 0L,
    val maxVersion: Long = Long.MAX_VALUE,
)
