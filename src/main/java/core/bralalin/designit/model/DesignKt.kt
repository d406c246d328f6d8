/*
 * Timestamps are compared as strings, and designs without a modification timestamp sort last.
 */
@file:JvmName("DesignKt")

package core.bralalin.designit.model

// Newest modification first.
fun List<Design>.getSorted(): List<Design> {
    return this.sortedWith { o1, o2 ->
        compareValues(o2.modifiedTimestamp, o1.modifiedTimestamp)
    }
}
