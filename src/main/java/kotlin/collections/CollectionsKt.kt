/*
 * Forwards to Kotlin standard-library collection functions: bulk adds, binary search, flattening,
 * joining, min and max, in-place filtering, reversing, conversion to arrays or sets, and zipping.
 */
@file:JvmName("CollectionsKt")
@file:JvmMultifileClass

package kotlin.collections

import java.util.AbstractSet

// Where a function takes [defaults], each set bit selects the library default for the matching argument.

public fun <T> c(collection: MutableCollection<in T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

public fun <T> d(collection: MutableCollection<in T>, elements: kotlin.sequences.Sequence<T>) {
    collection.addAll(elements)
}

public fun <T> e(collection: MutableCollection<in T>, elements: Array<out T>) {
    collection.addAll(elements)
}

/**
 * The list must be sorted ascending; a miss gives minus the insertion point minus one.
 */
public fun <T : Comparable<T>> f(list: List<T?>, element: T?): Int = list.binarySearch(element)

public fun <T> g(lists: ArrayList<out Iterable<T>>): List<T> = lists.flatten()

/**
 * Returns -1 when element lies outside the range; 5 in 3..7 gives 2.
 */
public fun h(range: IntRange, element: Int): Int = range.indexOf(element)

/**
 * Here the bits are 2, 4, 16 and 64 for separator, prefix, limit and transform, while postfix and
 * truncated take the library defaults.
 */
public fun <T> i(iterable: Iterable<T>, buffer: StringBuilder, separator: CharSequence, prefix: CharSequence, transform: ((T) -> CharSequence)?, defaults: Int): Appendable =
        iterable.joinTo(buffer,
                separator = if (defaults and 2 != 0) ", " else separator,
                prefix = if (defaults and 4 != 0) "" else prefix,
                limit = if (defaults and 16 != 0) -1 else 0,
                transform = if (defaults and 64 != 0) null else transform)

/**
 * Traced: [1, 2, 3] with separator "-", prefix "[", postfix "]", limit 2, truncated "+" and
 * defaults 0 gives "[1-2-+]".
 */
public fun <T> j(iterable: Iterable<T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?, defaults: Int): String =
        iterable.joinToString(
                if (defaults and 1 != 0) ", " else separator,
                if (defaults and 2 != 0) "" else prefix,
                if (defaults and 4 != 0) "" else postfix,
                if (defaults and 8 != 0) -1 else limit,
                if (defaults and 16 != 0) "..." else truncated,
                if (defaults and 32 != 0) null else transform)

/**
 * Returns null for an empty list.
 */
public fun <T : Comparable<T>> k(list: ArrayList<T>): T? = list.maxOrNull()

public fun <T : Comparable<T>> l(list: ArrayList<T>): T? = list.maxOrNull()

public fun <T : Comparable<T>> m(list: ArrayList<T>): T? = list.minOrNull()

public fun <T : Comparable<T>> n(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Throws NoSuchElementException for an empty list.
 */
public fun <T : Comparable<T>> o(list: List<T>): T = list.min()

/**
 * 'a'..'c' plus 'x'..'y' gives [a, b, c, x, y].
 */
public fun p(range: CharRange, other: CharRange): List<Char> = range + other

public fun <T> q(list: MutableList<T>, predicate: (T) -> Boolean) {
    list.removeAll(predicate)
}

/**
 * Keeps only the elements that match predicate.
 */
public fun <T> r(set: AbstractSet<T>, predicate: (T) -> Boolean) {
    set.retainAll(predicate)
}

public fun <T> s(list: ArrayList<T>): List<T> = list.reversed()

/**
 * Throws unless the list has exactly one element.
 */
public fun <T> t(list: ArrayList<T>): T = list.single()

/**
 * A list shorter than 10 is returned whole.
 */
public fun <T> u(list: List<T>): List<T> = list.takeLast(10)

public fun v(list: ArrayList<Boolean>): BooleanArray = list.toBooleanArray()

public fun w(list: ArrayList<Char>): CharArray = list.toCharArray()

public fun <T> x(list: ArrayList<T>): HashSet<T> = list.toHashSet()

public fun y(list: ArrayList<Long>) {
    list.toLongArray()
}

/**
 * Stops at the shorter input, so 3 elements and 2 give 2 pairs.
 */
public fun <T, R> z(iterable: Iterable<T>, other: ArrayList<R>): List<Pair<T, R>> = iterable.zip(other)
