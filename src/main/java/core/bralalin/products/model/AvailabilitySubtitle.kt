/*
 * Holds a product's availability subtitle, parcelable for Android and serializable, and derives a
 * display text plus a flag saying whether extra information exists.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.isNotEmpty
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
@Parcelize
data class AvailabilitySubtitle(
    val text: String? = null,
    val subtext: String? = null,
    val placeholders: List<Placeholder> = listOf(),
    val additionalInformation: String? = null,
    val contentCategoryId: String? = null
) : Parcelable
{
    val fullText: String? get()
    {
        // Nulls become empty strings before the newline join, so text "A" with no subtext gives
        // "A"; when both are missing, trimming leaves nothing and the result is null.
        return ("${text ?: ""}\n${subtext ?: ""}").trim().takeIf { it.isNotEmpty() }
    }
    
    // Either field alone is enough to make this true.
    val showInfo: Boolean get() = isNotEmpty(additionalInformation) || isNotEmpty(contentCategoryId)
}
