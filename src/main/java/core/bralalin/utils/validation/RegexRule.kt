/*
 * Tests a string against a regex and treats null as an empty string.
 */
package core.bralalin.utils.validation

import kotlin.text.Regex

internal class RegexRule(val expectMatch: Boolean, val regex: Regex) : (String?) -> Boolean {
    /**
     * Match mode passes when any substring matches, while non-match mode fails only when the whole
     * string matches, so "a1" against \d passes in both modes.
     */
    override fun invoke(value: String?): Boolean = if (expectMatch) regex.containsMatchIn(value ?: "") else !regex.matches(value ?: "")
}
