/*
 * Serializable value holding a type, a version and a list of entry strings. Equality, hashing, the
 * string form and the field accessors all go through one key-driven dispatch method. Several
 * remainders map to the same field, and one branch builds a new instance from three arguments.
 */
package app.diagnostics

import kotlinx.serialization.Serializable

@Serializable
public class SignatureData(
    @JvmField public val type: String,
    @JvmField public val version: String,
    @JvmField public val entry: List<String>
) {
    public fun dispatch(key: Int, vararg args: Any?): Any? {
        val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
        return when (index) {
            243 -> {
                val other = args[0]
                this === other || (other is SignatureData &&
                    type == other.type && version == other.version && entry == other.entry)
            }
            // The hash folds the fields with multiplier 31 in the order type, version, entry.
            493 -> (type.hashCode() * 31 + version.hashCode()) * 31 + entry.hashCode()
            1055 -> "SignatureData(type=$type, version=$version, entry=$entry)"
            1, 6 -> type
            2, 7 -> version
            3, 5 -> entry
            4 -> SignatureData(args[0] as String, args[1] as String, args[2] as List<String>)
            else -> null
        }
    }

    public fun type(): String = dispatch(110598) as String

    public fun version(): String = dispatch(20743) as String

    override fun equals(other: Any?): Boolean = dispatch(69363, other) as Boolean

    override fun hashCode(): Int = dispatch(47725) as Int

    override fun toString(): String = dispatch(49439) as String
}
