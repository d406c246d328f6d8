/*
 * Accepts a non-null string whose length lies within minLength..maxLength inclusive and, when
 * digitsOnly is set, made up only of digits.
 */
package core.bralalin.utils.validation

internal class LengthRule(
    private val minLength: Int,
    private val maxLength: Int,
    private val digitsOnly: Boolean
) : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        if (value == null || value.length !in minLength..maxLength) return false

        if (digitsOnly && value.indices.any { !value[it].isDigit() }) return false

        return true
    }
}
