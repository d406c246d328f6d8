@file:JvmName("CollectionUtilsKt")

package core.utils

fun List<String?>.containsIgnoreCase(value: String?): Boolean {
    return any { it.equals(value, ignoreCase = true) }
}

/**
 * Returns null for a null list or a missing element instead of -1.
 */
fun <T> List<T>?.indexOfOrNull(element: T): Int? {
    return this?.indexOf(element)?.takeIf { it != -1 }
}

/**
 * Treats each pair as a header (first) followed by its children (second) and returns the element at
 * the given index of that flattened sequence: a header as (first, null), a child as (null, child).
 */
fun Iterable<Pair<*, Iterable<*>>>.getFlatElement(requestedIndex: Int): Pair<Any?, Any?> {
    // Each header takes one index, then its children follow: for [(A,[a1,a2]),(B,[b1])], index 0
    // is (A,null), 1 is (null,a1) and 3 is (B,null).
    var runningIndex = requestedIndex
    this.forEach {
        if (runningIndex == 0) return it.first to null
        runningIndex -= 1
        if (runningIndex < it.second.count()) {
            return null to it.second.toList()[runningIndex]
        }
        runningIndex -= it.second.count()
    }
    throw IndexOutOfBoundsException("Index: $requestedIndex, Size: ${totalSize()}")
}

fun Iterable<Pair<*, Iterable<*>>>.totalSize(): Int {
    return this.map { it.second }.flatMap { it.toList() }.count() + this.count()
}

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    return this?.isNotEmpty() == true
}

fun <T> Iterable<T>.hasSameElements(other: Iterable<T>): Boolean {
    // Does not compare duplicate counts: [a,a,b] and [a,b,b] match.
    return count() == other.count() && subtract(other.toSet()).isEmpty()
}

fun <T> List<T>?.toArrayListOrEmpty(): ArrayList<T?> {
    return this?.let { ArrayList(this) } ?: ArrayList()
}

/** Whether [collection] holds at least one element; false for null. */
fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
