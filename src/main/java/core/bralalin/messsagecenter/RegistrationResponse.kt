/*
 * Deserialized registration reply; either field stays null when absent from the JSON.
 */
package core.bralalin.messsagecenter

import kotlinx.serialization.Serializable

@Serializable
class RegistrationResponse internal constructor(
    val contestId: String? = null,
    val referralUrl: String? = null,
)
