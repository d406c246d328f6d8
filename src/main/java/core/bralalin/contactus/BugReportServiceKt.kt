@file:JvmName("BugReportServiceKt")

package core.bralalin.contactus

/**
 * Transforms a raw class name (e.g. "NavigationDrawerFragment") into a
 * label with spaces between its words.
 *
 * Steps:
 *   1. Remove a trailing "Fragment", then a trailing "Activity", then a trailing "ViewController".
 *   2. Strip a trailing "View" suffix.
 *   3. Split the remainder before every uppercase letter.
 *   4. Join the resulting words with spaces.
 */
fun toReadableName(title: String): String {
    // The suffixes are removed in this order, so "ProductListViewFragment" becomes
    // "ProductListView", then "ProductList", then "Product List".
    val cleaned = title
        .removeSuffix("Fragment")
        .removeSuffix("Activity")
        .removeSuffix("ViewController")
        .replace(Regex("View$"), "")   // strip a trailing "View" left over

    // Split before each uppercase letter (CamelCase splitting).
    val words = cleaned
        .split(Regex("(?=[A-Z])"))     // lookahead split at uppercase letters
        .filter { it.isNotEmpty() }
        .joinToString(" ")

    return words
}
