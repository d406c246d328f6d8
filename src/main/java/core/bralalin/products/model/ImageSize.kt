/*
 * Orders image sizes from SMALL to XLARGE and rewrites image paths from one size folder to
 * another. Ordinal order drives stepping with plus and the maxOf and minOf helpers.
 */
package core.bralalin.products.model

import core.utils.normalize

enum class ImageSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE;

    val path: String
        get() = "Product$sizeName/"

    val sizeName: String
        get() = name.normalize()

    operator fun plus(value: Int): ImageSize {
        // Steps by ordinal and keeps this size when the result is out of range, so LARGE + 1 is
        // XLARGE but XLARGE + 1 stays XLARGE.
        return entries.getOrNull(ordinal + value) ?: this
    }

    /**
     * Only the first other size found is swapped, including all its occurrences, and a path with
     * no size folder comes back unchanged.
     */
    fun replacePath(path: String): String {
        var result = path
        for (size in entries) {
            if (size == this) {
                continue
            } else if (result.startsWith(size.path)) {
                return result.replace(size.path, this.path)
            } else if (result.contains("/" + size.path)) {
                result = result.replace("/" + size.path, "/" + this.path)
                break
            }
        }
        return result
    }

    companion object {
        fun maxOf(size: ImageSize, vararg sizes: ImageSize): ImageSize {
            return entries[maxOf(size.ordinal, *sizes.map { it.ordinal }.toIntArray())]
        }

        fun minOf(size: ImageSize, vararg sizes: ImageSize): ImageSize {
            return entries[minOf(size.ordinal, *sizes.map { it.ordinal }.toIntArray())]
        }
    }
}
