/*
 * Turns HTML text into cleaned HTML or plain text: toLineBreakTags turns raw newlines into spaces
 * and collapses redundant break tags, cleanHtml adds entity unescaping, head removal and space
 * collapsing, and htmlToPlainText builds on cleanHtml to turn paragraph and break tags into spaces
 * and then strip the remaining tags.
 */
package core.utils


/**
 * Applies basic cleanup to HTML text and returns it as plain string.
 */
fun String.cleanHtml(): String {
    val cleaned = this
        .toLineBreakTags()
        .unescapeHtml()
        .replace(Regex("(?i)<head.*>.*</head>"), "")
        .replace(Regex(" {2,}"), " ")
        .trim()
    return cleaned
}

fun String.toLineBreakTags(): String {
    // Raw CR/LF pairs and newlines become spaces, so only tags mark line breaks from here on.
    var tags = replace("\\r\\n".toRegex(), " ")
    tags = "\\n".toRegex().replace(tags, " ")
    // Two or more breaks next to a paragraph boundary collapse, e.g. </p><br><br> becomes
    // </p><br/>, and a single break between paragraphs is dropped.
    tags = "(?i)</p>(\\s*)(<br(\\s?)(/?)>(\\s*)){2,}".toRegex().replace(tags, "</p><br/>")
    tags = "(?i)(<br(\\s?)(/?)>(\\s*)){2,}(\\s*)<p(\\s?)>".toRegex().replace(tags, "<br/><p>")
    tags = "(?i)</p>(\\s*)<br(\\s?)(/?)>(\\s*)<p(\\s?)>".toRegex().replace(tags, "</p><p>")
    // Break or empty paragraph tags at the very end of the text are removed.
    tags = "(<br(\\s?)(/?)>|<p(\\s?)/>)+$".toRegex().replace(tags, "")
    return tags
}

fun String.wrapBold(): String {
    return "<b>${this}</b>"
}

fun String.htmlToPlainText(): String {
    val cleaned = cleanHtml()
    val withLineBreaks = "(<p>|</p>|<p/>|<br(\\s?)(/?)>)".toRegex().replace(cleaned, "\n")
    val normalized = withLineBreaks
        .replace(Regex("\n+"), " ")
        .replace(Regex(" {2,}"), " ")
        .trim()
    
    val matches = Regex("<.+?>").findAll(normalized).map { it.value }
    val reduced = matches
        .filter { tag -> !tag.startsWith("</") }
        .fold(normalized) { text, tag ->
            val tagName = tag.trim('<', '>').substringBefore(' ')
            val closingTag = "</$tagName>"
            when {
                tag.contains("/>") -> text.replace(tag, "")
                matches.contains(closingTag) &&
                    text.substringAfter(tag).contains(closingTag) ->
                    text.substringBefore(tag) + text.substringAfter(tag).replaceFirst(closingTag, "")
                else -> text
            }
        }
            .unescapeHtml()
            .trim()
    return reduced
}
