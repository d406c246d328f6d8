/*
 * Turns a content component's attributes into a styled text item: build picks and cleans the text,
 * derives bold and alignment from style and button attributes, and resolves link and colors,
 * returning null when no text exists. Equality, hashing and toString are written out over the same
 * eight fields.
 */
package core.bralalin.content.model

import core.bralalin.search.model.ContentComponent
import core.bralalin.search.model.ContentType
import core.utils.hasText
import dev.icerock.moko.graphics.Color

/**
 * The internal constructor means code outside this module gets instances through build.
 */
data class TextObject internal constructor(
    val text: String,
    val url: String? = null,
    val bg: Color? = null,
    val fontSize: Float? = null,
    val color: Color? = null,
    val isBold: Boolean, //determines whether text is bold or plain
    val align: Pair<HorizontalGravity, VerticalGravity>,
    override val anchor: String? = null
): ContentObject() {
    val horizontalAlignment get() = align.first
    val verticalAlignment get() = align.second

    /**
     * Clickable exactly when url hasText.
     */
    fun isClickable() = url.hasText()

    override fun equals(other: Any?): Boolean =
        other is TextObject && text == other.text && url == other.url && bg == other.bg &&
            fontSize == other.fontSize && color == other.color && isBold == other.isBold &&
            align == other.align && anchor == other.anchor

    companion object {
        fun build(textAttrs: ContentComponent, anchorBase: String?): TextObject? {
            // Candidate text goes through link sanitizing and anchor parsing against anchorBase; a
            // null at any step leaves t null.
            val t: String? = textAttrs.attributeValueFrom("CAPTION",
                "EXPANDED TEXT", "TEXT", "TITLE")?.sanitizePlatformLinks()?.let {
                it.parseAnchorTagFromText(anchorBase)
            }
            // Expandable headings lose the marker pattern and any whitespace after it, then are
            // wrapped in bold tags.
            val text =
                if (t != null && textAttrs.contentType == ContentType.TEXT_EXPAND_HEAD)
                    "<b>${t.replace(regex = Regex(pattern = "&amp;#8896;&#160;\\s*"), replacement = "")}</b>"
                else t
            // A TITLE prefixes a bold line and a break, so TITLE "Deals" with text "Hi" gives
            // "<b>Deals</b><br/>Hi"; with neither title nor text, build returns null.
            val txt = textAttrs.attributeValueFrom("TITLE")?.let { "<b>$it</b><br/>${text ?: ""}" } ?: text ?: return null
            val rawStyle = textAttrs.attributeValueFrom("STYLE")
            // Whitespace is removed so "font-weight: bold;" matches the checks below, which still
            // need the trailing semicolon.
            val style = rawStyle?.replace("\\s".toRegex(), "")
            val bold = style?.contains("font-weight:bold;", true) == true ||
                    textAttrs.attributeValueFrom("BUTTON STYLE")?.startsWith("primary", true) == true
            val buttonLocation = textAttrs.attributeValueFrom("BUTTON LOCATION")?.lowercase()
            // Precedence: TEXT_INFO is top-left, then BUTTON LOCATION, then style text-align, else
            // centered; "Float Right" lowercases to "float right" and gives RIGHT, CENTER_V.
            val align: Pair<HorizontalGravity, VerticalGravity> = when {
                textAttrs.contentType == ContentType.TEXT_INFO ->
                    HorizontalGravity.LEFT to VerticalGravity.TOP
                buttonLocation.hasText() -> when(buttonLocation) {
                    "center" -> HorizontalGravity.CENTER_H
                    "float right" -> HorizontalGravity.RIGHT
                    else -> HorizontalGravity.LEFT
                } to VerticalGravity.CENTER_V
                else -> when {
                    style?.contains("text-align:right;", true) == true ->
                        HorizontalGravity.RIGHT to VerticalGravity.CENTER_V
                    style?.contains("text-align:left;", true) == true ->
                        HorizontalGravity.LEFT to VerticalGravity.CENTER_V
                    else ->
                        HorizontalGravity.CENTER_H to VerticalGravity.CENTER_V // default
                }
            }
            // URL wins over URL VALUE. Spaces become %20 and "&amp;" becomes "&" before link
            // stripping and anchor parsing.
            val url = (textAttrs.attributeValueFrom("URL") ?: textAttrs.attributeValueFrom("URL VALUE"))
                ?.replace(" ", "%20")
                ?.replace("&amp;", "&")
                ?.stripPlatformLinks()
                ?.parseAnchorTag(anchorBase)
            // background-color wins; "background" is the fallback when it is missing or not a usable color
            val bg = rawStyle?.run { parseStyle("background-color")?.normalizeHtmlColors()
                ?: parseStyle("background")?.normalizeHtmlColors() }
            val textColor = rawStyle?.parseStyle("color")?.normalizeHtmlColors()
            // build never sets fontSize, so it stays null, and anchor comes from the component's
            // anchorProperty rather than anchorBase.
            return TextObject(txt, url, bg, color = textColor, isBold = bold, align = align,
                anchor = textAttrs.anchorProperty)
        }
    }

    override fun toString(): String =
        "TextObject(text=$text, url=$url, bg=$bg, fontSize=$fontSize, color=$color, isBold=$isBold, align=$align, anchor=$anchor)"

    /**
     * Combines the same fields equals compares, with 31 as multiplier and null as 0, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (bg?.hashCode() ?: 0)
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + isBold.hashCode()
        result = 31 * result + align.hashCode()
        result = 31 * result + (anchor?.hashCode() ?: 0)
        return result
    }
}
