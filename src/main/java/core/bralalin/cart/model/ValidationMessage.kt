/*
 * Holds an optional typed validation message that can be serialized and parcelled, classified by
 * its type.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ValidationMessage(
    val validationMessageType: ValidationMessageType? = null,
    val message: String? = null
) : Parcelable {
    /**
     * Only INCOMPLETE is an error; a null type is neither.
     */
    fun isError() = validationMessageType == ValidationMessageType.INCOMPLETE
    fun isInformational() = validationMessageType == ValidationMessageType.INFORMATIONAL

    enum class ValidationMessageType { EDITED, INCOMPLETE, INFORMATIONAL, RESOLVED, DELETED }
}
