/*
 * Serializable fault whose error id defaults to zero and whose description is optional.
 */
package core.bralalin.account.model

import kotlinx.serialization.Serializable

@Serializable
class GimliFaultDTO(
    val errorId: Int = 0,
    val errorDescription: String? = null,
)
