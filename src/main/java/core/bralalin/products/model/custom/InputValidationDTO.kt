/*
 * Carries parcelable, serializable text-input rules and derives whether typed text should be
 * forced to one letter case.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize @Serializable
class InputValidationDTO(
    val allowNumbers: Boolean = false,
    val allowWhitespace: Boolean = false,
    val allowedCharacters: String? = null,
    val maxInputLength: Int = Int.MAX_VALUE,
    val allowedInputCase: CaseType = CaseType.ANY,
) : Parcelable {

    /**
     * An explicit case mode decides outright; only under NONE is it inferred from the letters in
     * allowedCharacters, e.g. "ab1" gives true, "aB" false, null false.
     */
    val shouldLowercaseText: Boolean
        get() = when {
            allowedInputCase == CaseType.ONLY_LOWERCASE  -> true
            allowedInputCase != CaseType.NONE -> false
            // select lowercase if all char allowed lowercase
            else -> allowedCharacters?.filter { it.isLetter() }?.let { letters ->
                letters.length == letters.filter { it.isLowerCase() }.length
            } ?: false
        }
    /**
     * Under NONE with a letterless set such as "12", both flags are true, since zero letters equal
     * zero matches.
     */
    val shouldUppercaseText: Boolean
        get() = when {
            allowedInputCase == CaseType.ONLY_UPPERCASE -> true
            allowedInputCase != CaseType.NONE -> false
            // select uppercase if all char allowed uppercase
            else -> allowedCharacters?.filter { it.isLetter() }?.let { letters ->
                letters.length == letters.filter { it.isUpperCase() }.length
            } ?: false
        }
}
