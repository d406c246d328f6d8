/*
 * Serializable gate that must have a pattern and a message; its display name and version range may
 * be null.
 */
package core.bralalin.utils.updateutils.model

import kotlinx.serialization.Serializable

@Serializable
class Gate(
    val displayName: String? = null,
    val pattern: String,
    val message: String,
    val versionRange: VersionRange? = null
)
