/*
 * Removes every non-digit character, so "(12) 3-4" becomes "1234".
 */
package core.bralalin.utils.validation

import kotlin.text.Regex

internal class DigitsOnlyAlternateTransform : (String) -> String {
    override fun invoke(value: String): String = value.replace(Regex("[^\\d]"), "")
}
