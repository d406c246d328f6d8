package unnamed

import advertising.StringDecoder
import androidx.compose.runtime.ComposerImpl

/**
 * Two helpers of [ValueUtils] that nothing calls and that stay out of the build: one reads a hidden
 * string through the advertising SDK's decoder, which the tree does not hold, and one calls
 * Compose runtime's internal composer by its lettered members.
 */
object ValueUtilsOutside {
    /**
     * Only a is decoded; b is appended as is. The result also includes whatever builder already
     * held.
     */
    @JvmStatic
    fun appendStringPair(a: String, b: String, builder: StringBuilder): String {
        builder.append(StringDecoder.decode(a))
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic
    fun applyComposerEffect(a: Int, composer: ComposerImpl, b: Int, block: Function2<Any?, Any?, Unit>) {
        composer.i0(a)
        composer.b(b, block)
    }
}
