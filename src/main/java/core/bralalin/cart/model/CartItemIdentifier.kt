/*
 * Pairs a cart item name with an undo payload stored as a JSON string for parcelling; undoLine
 * decodes that string again on each access.
 */
package core.bralalin.cart.model

import android.os.Parcelable

import core.utils.http.json

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

@Parcelize
class CartItemIdentifier(
    val name: String,
    val undoLineString: String,
) : Parcelable {

    constructor(name: String, undoLine: JsonElement) : this(name, json.encodeToString(undoLine))

    val undoLine: JsonElement
        get() = json.decodeFromString(undoLineString)
}
