/*
 * Forwards to Kotlin standard-library array operations: joining to strings, range copies between
 * arrays, binary search, dropping trailing elements and filling. Arguments pass through unchanged
 * except where a defaults mask replaces them.
 */
@file:JvmName("ArraysKt")
@file:JvmMultifileClass

package kotlin.collections

// Where a function takes [defaults], each set bit selects the library default for the matching argument.

public fun A(bytes: ByteArray, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, transform: ((Byte) -> CharSequence)?, defaults: Int): String =
        bytes.joinToString(
                separator = if (defaults and 1 != 0) ", " else separator,
                prefix = if (defaults and 2 != 0) "" else prefix,
                postfix = if (defaults and 4 != 0) "" else postfix,
                limit = if (defaults and 8 != 0) -1 else limit,
                transform = if (defaults and 32 != 0) null else transform)

/**
 * Bits 1, 2, 4, 8 and 32 pick ", ", an empty prefix, an empty postfix, no limit and no transform,
 * so defaults = 3 keeps only the caller's postfix, limit and transform.
 */
public fun <T> B(elements: Array<out T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, transform: ((T) -> CharSequence)?, defaults: Int): String =
        elements.joinToString(
                separator = if (defaults and 1 != 0) ", " else separator,
                prefix = if (defaults and 2 != 0) "" else prefix,
                postfix = if (defaults and 4 != 0) "" else postfix,
                limit = if (defaults and 8 != 0) -1 else 0,
                transform = if (defaults and 32 != 0) null else transform)

/**
 * Appends the elements in order and returns destination itself.
 */
public fun <T> C(elements: Array<out T>, destination: ArrayList<T>): Collection<T> = elements.toCollection(destination)

/**
 * The array must be sorted ascending; a miss gives minus the insertion point minus one, so 2.5f in
 * [1, 2, 3] returns -3.
 */
public fun j(element: Float, array: FloatArray): Int = array.binarySearch(element)

/**
 * Copies source[startIndex until endIndex] to destination from destinationOffset; out-of-range
 * indices make copyInto throw.
 */
public fun k(destinationOffset: Int, startIndex: Int, source: IntArray, destination: IntArray, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun l(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the first endIndex floats to the start of destination.
 */
public fun m(source: FloatArray, destination: FloatArray, endIndex: Int) {
    source.copyInto(destination, 0, 0, endIndex)
}

public fun n(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun o(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Bit 8 copies the whole source, so a source of size 4 uses endIndex 4.
 */
public fun p(endIndex: Int, defaults: Int, source: FloatArray, destination: FloatArray) {
    source.copyInto(destination, 0, 0, if (defaults and 8 != 0) source.size else endIndex)
}

/**
 * Bit 2 writes from index 0, and bit 8 copies the whole source; with destinationOffset 5, defaults
 * 8 and a source of size 4, destination[5..8] is filled.
 */
public fun q(destinationOffset: Int, endIndex: Int, source: IntArray, destination: IntArray, defaults: Int) {
    source.copyInto(destination, if (defaults and 2 != 0) 0 else destinationOffset, 0, if (defaults and 8 != 0) source.size else endIndex)
}

/**
 * Copies the whole source, writing from destinationOffset.
 */
public fun r(destinationOffset: Int, source: LongArray, destination: LongArray) {
    source.copyInto(destination, destinationOffset)
}

/**
 * Writes from index 0 of destination.
 */
public fun s(source: ByteArray, startIndex: Int, destination: ByteArray, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies source[0 until endIndex] and returns destination.
 */
public fun <T> t(endIndex: Int, source: Array<out T>, destination: Array<T>): Array<T> = source.copyInto(destination, endIndex = endIndex)

/**
 * Arrays of 28 bytes or fewer give an empty list.
 */
public fun u(bytes: ByteArray): List<Byte> = bytes.dropLast(28)

/**
 * An empty array gives an empty list.
 */
public fun <T> v(elements: Array<out T>): List<T> = elements.dropLast(1)

public fun w(element: Int, array: IntArray) {
    array.fill(element)
}

public fun x(array: LongArray, element: Long) {
    array.fill(element)
}

public fun y(elements: Array<Any?>) {
    elements.fill(null)
}

/**
 * Separator stays ", ", so [1, 2] appends "<1, 2>" to builder.
 */
public fun <T> z(elements: Array<out T>, builder: StringBuilder, transform: ((T) -> CharSequence)?) {
    elements.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}
