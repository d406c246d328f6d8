/*
 * Holds a list co-owner that can be passed as an Android Parcelable and serialized with
 * kotlinx.serialization.
 */
package core.bralalin.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CoOwner(
    val listId: Int? = 0,
    val coOwnerId: Int? = 0,
    val coOwnerEmail: String,
    val coOwnerActive: Boolean? = false,
) : Parcelable {
    /**
     * Builds a co-owner from an email alone, with both ids set to 0 and active left false.
     */
    constructor(coOwnerEmail: String) : this(0, 0, coOwnerEmail)
}
