/*
 * Returns the Int second value of a held Pair. A null pair gives null, and any other type throws
 * ClassCastException.
 */
package app.diagnostics

import unnamed.Helpers

internal class PairSecondExtractor(
    private val pair: Any?,
) {
    suspend fun extract(token: Any?): Int? {
        Helpers.checkSuspended(token, pair)
        return (pair as Pair<*, *>?)?.second as Int?
    }
}
