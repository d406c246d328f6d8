/*
 * Declares what a selectable option exposes: identifier, plain and HTML text.
 */
package core.utils

interface SingleSelection {
    val identifier: String
    val displayText: String
    val htmlFormattedDisplayText: String
    val hasHtmlFormattedText: Boolean
}
