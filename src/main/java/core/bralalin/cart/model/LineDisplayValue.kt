/*
 * Holds an optional header and text, with equality and hashing defined by both fields together.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class LineDisplayValue(
    val header: String? = null,
    val text: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineDisplayValue) return false

        return this.header == other.header && this.text == other.text
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so a value whose header and text are both null hashes to 0.
        return (this.header.hashCode() * 31) + this.text.hashCode()
    }
}
