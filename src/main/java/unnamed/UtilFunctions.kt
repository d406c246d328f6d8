@file:JvmName("UtilFunctions")

package unnamed

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.media3.common.util.Log

import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.sequences.Sequence


fun concatFive(str: String, string: String, extra: String, item: String, button: String) =
    str + string + extra + item + button

fun appendCharAndGet(builder: StringBuilder, string: String, char: Char) = builder
    .append(string)
    .append(char)
    .toString()

fun appendThreeAndGet(builder: StringBuilder, string: String, extra: String, item: String) = builder
    .append(string)
    .append(extra)
    .append(item)
    .toString()

fun logMessage(str: Int, string: String) = Log.w(
    "UtilFunctions",
    StringBuilder(string)
        .append(str).toString()
)

fun concatTwo(attr: String?, number: String?): String = attr + number

/** [value] then [suffix], a null one printing as "null" as a Java concatenation does. */
fun concat(value: Any?, suffix: String?): String = "$value$suffix"

fun appendToString(text: String?, suffix: String?): String = text + suffix

fun concatenateString(text: String?, suffix: String?): String = text + suffix

/** The same as [appendInt]: [prefix], then the number. */
fun withPrefix(value: Int, prefix: String) = appendInt(value, prefix)

fun concatInt(value: Int, prefix: String) = appendInt(value, prefix)

fun concatNumber(value: Int, prefix: String) = appendInt(value, prefix)

fun appendInt(str: Int, string: String) = StringBuilder(string).append(str).toString()

/**
 * The first three ints are summed and rotated left by item bits, and i is added to the result. Int
 * overflow wraps.
 */
fun mixHashes5(result: Int, string: Int, element: Int, item: Int, i: Int) =
    Integer.rotateLeft(result + string + element, item) + i

/**
 * Takes the next element (which must not be null) and returns a [ClassCastException] to throw.
 */
fun unsafeNextCast(extra: Iterator<*>): ClassCastException {
    // The element is consumed and must be non-null, else NullPointerException. The caller throws
    // the returned exception.
    extra.next()!!
    return ClassCastException()
}

/**
 * Kotlin's % keeps the dividend's sign, so (1 + 2 - 5) % 4 is -2, not 2. A button of 0 throws
 * ArithmeticException.
 */
fun wrapIndex(action: Int, textStyle: Int, item: Int, button: Int) =
    (action + textStyle - item) % button

fun mixHashes4(attr: Int, entry: Int, pos: Int, value: Int) =
    Integer.rotateLeft((attr + entry), pos) + value

fun appendLong(str: String, string: Long) = StringBuilder(str).append(string).toString()

fun appendColor(string: Long, str: String, builder: StringBuilder) {
    builder.append(Color(string.toULong()).toString())
    builder.append(str)
}

/**
 * Adds a config to [combination], stores [it] in [list] and returns a new, empty combination.
 */
fun addCombinationWithConfig(
    entry: SurfaceConfig.ConfigType,
    pos: SurfaceConfig.ConfigSize,
    combination: SurfaceCombination,
    list: ArrayList<SurfaceCombination>,
    it: SurfaceCombination
): SurfaceCombination {
    // The config goes into combination, but list receives it, which may be a different
    // combination.
    combination.addSurfaceConfig(SurfaceConfig.create(entry, pos))
    list.add(it)
    return SurfaceCombination()
}

/**
 * Stores [combination] in [list] and returns a new, empty combination.
 */
fun addAndCreateCombination(list: ArrayList<SurfaceCombination>, combination: SurfaceCombination): SurfaceCombination {
    list.add(combination)
    return SurfaceCombination()
}

/**
 * Each hash step is (entry + hash) * pos with wrapping Int overflow, e.g. entry 1, hash 2, pos 31
 * gives 93.
 */
fun combineTextStyleHash(entry: Int, pos: Int, item: TextStyle) = (entry + item.hashCode()) * pos
fun combineStringHash(entry: Int, pos: Int, item: String) = (entry + item.hashCode()) * pos
fun addSurfaceConfigs(
    entry: SurfaceConfig.ConfigType,
    pos: SurfaceConfig.ConfigSize,
    combination: SurfaceCombination,
    time: SurfaceConfig.ConfigType,
    params: SurfaceConfig.ConfigSize
) {
    combination.addSurfaceConfig(SurfaceConfig.create(entry, pos))
    combination.addSurfaceConfig(SurfaceConfig.create(time, params))
}
fun combineDoubleHash(entry: Int, pos: Int, item: Double) = (entry + item.hashCode()) * pos

/**
 * Returns normally only for null and throws for any other argument.
 */
fun throwIfNotNull(item: Any?) {
    if (item != null) {
        throw ClassCastException()
    }
}

/**
 * Checks both arguments for null under the given parameter names and returns the length.
 */
fun checkedLength(element: CharSequence?, elementName: String, function: Function1<*, *>?, functionName: String): Int {
    // Nulls throw, naming the given parameter, before the length is read, so the !! below cannot
    // fail.
    Intrinsics.checkNotNullParameter(element, elementName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return element!!.length
}

fun applyToCharAt(element: CharSequence, index: Int, function: (Char) -> Any?) =
    function(element[index])

fun replaceRegex(groupName: String, text: String, replacement: String) =
    groupName.toRegex().replace(text, replacement)

/**
 * The product keeps the low 64 bits, the same bits as a signed multiply, so -1 times 2 gives -2.
 */
fun multiplyULong(groupId: Long, other: Long) =
    groupId.toULong().times(other.toULong()).toLong()

/**
 * Reinterprets the bits as unsigned, so -1 reaches function as 18446744073709551615.
 */
fun applyToULongAt(groupId: LongArray, index: Int, function: (ULong) -> Any?) =
    function(groupId[index].toULong())

/**
 * Checks both arguments for null under the given parameter names and returns the sequence's iterator.
 */
fun iterateSequence(
    groupId: Sequence<Any?>?,
    reason: String,
    groupName: Function1<*, *>?,
    text: String
): Iterator<Any?> {
    Intrinsics.checkNotNullParameter(groupId, reason)
    Intrinsics.checkNotNullParameter(groupName, text)
    return groupId!!.iterator()
}

fun mutablePropertyOf(
    returnWindow: Class<*>,
    filterName: String,
    debugInfo: String,
    arg: Int
): KMutableProperty1<*, *> = Reflection.mutableProperty1(
    MutablePropertyReference1Impl(
        returnWindow,
        filterName,
        debugInfo,
        arg
    )
)

/**
 * The Long is appended before str, not after it.
 */
fun newBuilderWithLong(extra: String, str: String, number: Long) = StringBuilder(extra)
    .append(number)
    .append(str)

fun newBuilderFive(str: String, str1: String, attr: String, value: String, attrs: String) = StringBuilder(str)
    .append(str1)
    .append(attr)
    .append(value)
    .append(attrs)
