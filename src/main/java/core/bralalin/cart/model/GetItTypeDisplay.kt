/*
 * Pairs a GetItType with display text and a menu-inclusion flag that defaults to true.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GetItTypeDisplay(
    val getItType: GetItType,
    val displayText: String,
    val includeInMenu: Boolean = true
) : Parcelable
