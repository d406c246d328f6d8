/*
 * Name and value pair that is both serializable and Android-parcelable; lineId is null unless
 * supplied.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CartLineCustomProperty(val name: String, val value: String, val lineId: String? = null) : Parcelable
