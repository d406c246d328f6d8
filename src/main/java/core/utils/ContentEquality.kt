/*
 * Same instance or two nulls match, one null never does; otherwise equality1's contentEquals
 * decides.
 */
package core.utils

interface ContentEquality {
    fun contentMatches(equality1: ContentEquality?, equality2: ContentEquality?): Boolean {
        if (equality1 === equality2) return true
        return equality1?.contentEquals(equality2 ?: return false) ?: return false
    }
    fun contentEquals(other: Any): Boolean
}
