/*
 * A serializable, parcelable store department with optional contact fields; displayName unescapes
 * HTML entities in name and stays null when name is null.
 */
package core.bralalin.store.model

import android.os.Parcelable
import core.utils.unescapeHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Department(
    val id: String,
    val name: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val areaCode: String? = null,
) : Parcelable {
    val displayName: String? get() = name?.unescapeHtml()
}
