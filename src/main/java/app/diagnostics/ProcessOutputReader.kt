/*
 * Reads a process's whole standard output as UTF-8 text and blocks until that stream ends.
 */
package app.diagnostics

import java.io.InputStreamReader

internal object ProcessOutputReader : Function1<Process, String> {

    override fun invoke(process: Process): String {
        val inputString = InputStreamReader(process.inputStream, Charsets.UTF_8).readText()
        return inputString
    }
}
