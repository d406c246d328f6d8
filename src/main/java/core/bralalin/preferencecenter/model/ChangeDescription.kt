/*
 * A serializable patch operation, made only through its remove and replace factories.
 */
package core.bralalin.preferencecenter.model

import kotlinx.serialization.Serializable

@Serializable
class ChangeDescription private constructor(
    val path: String = "/",
    val op: String,
    val value: String? = null,
) {

    companion object {
        fun removeValue(path: String) = ChangeDescription(path = path, op = "remove")
        fun replaceValue(
            path: String,
            value: String,
        ) = ChangeDescription(path = path, op = "replace", value = value)
    }

    /**
     * Equality and hashCode look only at path, so a set keeps one operation per path.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDescription) return false
        return path == other.path
    }

    override fun hashCode(): Int = path.hashCode()
}
