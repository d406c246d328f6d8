/*
 * A string-to-string map entry that also exposes its values as a Pair.
 */
package core.utils

interface TablePair: Map.Entry<String, String> {
    val pair: Pair<String, String>
}
