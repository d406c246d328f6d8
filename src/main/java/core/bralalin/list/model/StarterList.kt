/*
 * Parcelable, serializable starter list whose computed getters read through the optional category
 * and image, yielding null when either is absent; items can be reassigned.
 */
package core.bralalin.list.model

import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.utils.unescapeHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StarterList(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val starterListCategory: StarterListCategory? = null,
    val active: Boolean = true,
    val displayOrder: Int = 0,
    var items: List<StarterListItem> = emptyList()
) : Parcelable {

    val categoryId: String?
        get() = starterListCategory?.id

    /**
     * Recomputed on each read, passing the category name through unescapeHtml.
     */
    val categoryName: String?
        get() = starterListCategory?.name?.unescapeHtml()

    /**
     * A null image stays null; otherwise resolveMediaUrl runs on every read.
     */
    val imageUrl: String?
        get() = image?.resolveMediaUrl()
}
