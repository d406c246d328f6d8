/*
 * Serializable gate in which every field has a default: not forced, an empty message and no
 * version range.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable

@Serializable
class GeneralGate(
    val force: Boolean = false,
    val message: String? = "",
    val versionRange: VersionRange? = null
)
