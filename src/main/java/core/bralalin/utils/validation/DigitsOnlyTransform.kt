/*
 * Keeps only digit characters, so "a1-b2" becomes "12".
 */
package core.bralalin.utils.validation

import kotlin.text.Regex

internal class DigitsOnlyTransform : (String) -> String {
    override fun invoke(value: String): String = value.replace(Regex("[^\\d]"), "")
}
