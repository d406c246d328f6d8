/*
 * Function object that reads a BufferedReader to its end and returns the whole text, with a shared
 * instance kept in the companion. invoke and the forwarding branch each pass a key to dispatch,
 * and only the reading branch touches the reader.
 */
package app.diagnostics

import java.io.BufferedReader
import kotlin.io.readText

internal class ReadAllText : (BufferedReader) -> String? {
    override fun invoke(reader: BufferedReader): String? = dispatch(24195, reader)

    companion object {
        @JvmField
        val instance: ReadAllText = ReadAllText()

        @JvmStatic
        fun dispatch(key: Int, vararg args: Any?): String? {
            val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
            if (index != 3) {
                if (index != 4) {
                    return null
                }
                val reader = args[0] as BufferedReader
                return reader.readText()
            }
            return dispatch(18436, args[0] as BufferedReader)
        }
    }
}
