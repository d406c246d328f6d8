/*
 * Strips whitespace; values without @ keep only digits, emails stay otherwise intact.
 */
package core.bralalin.orders

internal fun normalizeValidation(validation: String): String {
    return validation.replace("\\s".toRegex(), "").let {
        if (it.contains("@")) it else {
            it.replace("[^0-9]".toRegex(), "")
        }
    }
}
