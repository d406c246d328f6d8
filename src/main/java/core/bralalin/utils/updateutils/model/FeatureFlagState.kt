/*
 * A flag's state in the update gate; only ON enables it.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable

@Serializable
enum class FeatureFlagState {
    ON,
    OFF,
}
