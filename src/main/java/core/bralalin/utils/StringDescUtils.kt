package core.bralalin.utils

import dev.icerock.moko.resources.desc.Composition
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.plus

/**
 * The items as one text: [prefix] (when given), then each item's text from [transform] (a
 * [StringDesc]) joined by [separator]; null when there are no items.
 */
fun <T> Iterable<T>.joinToStringDesc(
    separator: String = ", ",
    prefix: StringDesc? = null,
    transform: (T) -> Any?,
): StringDesc? {
    val parts = map { transform(it) as StringDesc }
    if (parts.isEmpty()) return null
    val joined = StringDesc.Composition(parts, separator)
    return if (prefix != null) prefix.plus(joined) else joined
}
