/*
 * Merges CheckResult values through CheckResults.combiner, either a whole Iterable or a pair of
 * results. Both public helpers hand their inputs to dispatch, which picks one of four combiner
 * calls by the key's remainder and returns null for any other remainder.
 */
package app.diagnostics

public object CheckCombinators {
    @JvmStatic
    public fun dispatch(goal: Int, vararg args: Any?): CheckResult? {
        // Branches 1 and 4 take two results; branches 2 and 3 copy an Iterable into a List; each
        // passes its own tag to combine.
        val i = goal % (KeyTable.seed() xor 0x8ee9e259.toInt())
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return null
                    }
                    val candidates = args[0] as CheckResult
                    val preferred = args[1] as CheckResult
                    return CheckResults.combiner.combine(59908, arrayOf(candidates, preferred))
                }
                val candidates = args[0] as Iterable<CheckResult>
                return CheckResults.combiner.combine(61059, candidates.toList())
            }
            val candidates = args[0] as Iterable<CheckResult>
            return CheckResults.combiner.combine(46081, candidates.toList())
        }
        val candidates = args[0] as CheckResult
        val preferred = args[1] as CheckResult
        return CheckResults.combiner.combine(49538, arrayOf(candidates, preferred))
    }

    @JvmStatic
    public fun combineAll(candidates: Iterable<CheckResult>): CheckResult? {
        return dispatch(3458, candidates)
    }

    @JvmStatic
    public fun combinePair(first: CheckResult, preferred: CheckResult): CheckResult? {
        return dispatch(19585, first, preferred)
    }
}
