/*
 * Serializable response carrying an optional operation status and preference layout, plus two
 * string constants.
 */
package core.bralalin.preferencecenter.model

import core.bralalin.utils.model.OperationStatus
import kotlinx.serialization.Serializable

@Serializable
data class PreferenceCenterResponse(
    val operationStatus: OperationStatus? = null,
    val layout: PreferenceLayout? = null
)

const val REPLACE = "replace"
const val REMOVE = "remove"
