/*
 * Ignores its argument and kind and returns the channel it was built with.
 */
package unnamed

import io.ktor.utils.io.ByteReadChannel

class ReplaceResponseFunction(val channel: ByteReadChannel, val kind: Int) : (Any?) ->Any?{
    override fun invoke(response: Any?): Any? {
        return channel
    }
}
