/*
 * Lowercases, then trims, so "  AbC " becomes "abc".
 */
package core.bralalin.utils.validation

internal class LowercaseTrimTransform : (String) -> String {
    override fun invoke(value: String): String = value.lowercase().trim()
}
