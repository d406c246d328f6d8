/*
 * Turns content strings into styled Spanned text for TextViews, sending link taps to a
 * caller-supplied handler. toSpanned first rewrites "{{content|style}}" blocks into <b>/<span>
 * markup. It then renames each <a> to a BralalinLink element preceded by an empty <f/> tag and
 * parses the result with Html.fromHtml and an HtmlHandler. The first <f/> reaches handleTag, which
 * wraps the parser's content handler so that each BralalinLink start drops a zero-width
 * BralalinUrlSpan marker and each end stretches that span over the link text. The setHtmlText
 * helpers put the result on a TextView and enable link movement only when URLSpans are present.
 */
package com.bralalin.mobile.contentmanagement

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.R
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Navigator
import core.utils.cleanHtml
import core.utils.getAppContext
import org.xml.sax.Attributes
import org.xml.sax.XMLReader

/**
 * Html.TagHandler that gives every <a> link in the parsed markup a BralalinUrlSpan, so taps go to
 * urlHandler instead of the default URLSpan action.
 */
class HtmlHandler(private val urlHandler: (String, View) -> Unit) : Html.TagHandler {
    companion object {
        /**
         * Without a urlHandler no tag handler is passed, so the renamed <f/> and BralalinLink tags
         * are ignored as unknown and links come out as plain text with no URLSpan.
         */
        fun toSpanned(text: String, urlHandler: ((String, View) -> Unit)?): Spanned {
            val definition = text.cleanHtml()
            // "{{content|style}}" blocks are turned into <span>/<b> markup
            val tagged = if (definition.contains("{{")) {
                // Every piece after the first begins just after a "{{". Example: "Hi
                // {{Sale|color:red;font-weight:bold;}} now" splits into ["Hi ",
                // "Sale|color:red;font-weight:bold;}} now"] and yields "Hi <b><span
                // style=\"color:red;\">Sale</span></b> now".
                val styled = definition.split("{{")
                val content = StringBuilder(
                    when {
                        // When the text opens with "{{", styled[0] is the empty string before it,
                        // so nothing is kept and the loop starts at 0, where that empty piece is
                        // skipped as blank.
                        definition.startsWith("{{") -> ""
                        else -> styled[0]
                    }
                )
                (if (definition.startsWith("{{")) 0 else 1).until(styled.size).forEach { i ->
                    if (styled[i].isNotBlank()) {
                        when {
                            styled[i].contains("}") -> {
                                val input = styled[i].substring(0, styled[i].indexOf('}'))
                                val split = input.split("|").toMutableList()
                                // Padding guarantees split[1] exists: "{{Sale}}" gives ["Sale",
                                // ""] and appends plain "Sale".
                                if (split.size < 2) split.add("")
                                // A block with blank content emits nothing, though the text after
                                // its closing braces is still kept.
                                if (split[0].isNotBlank()) {
                                    val bold =
                                        when {
                                            split[1]
                                                .lowercase()
                                                .contains("font-weight:bold;") -> {
                                                content.append("<b>")
                                                // The bold declaration is removed from the style so
                                                // it is not emitted twice; if it was the whole
                                                // style, split[1] becomes empty and the content is
                                                // wrapped in <b> only.
                                                split[1] =
                                                    split[1].lowercase().replace(
                                                        "font-weight:bold;",
                                                        ""
                                                    )
                                                true
                                            }

                                            else -> false
                                        }
                                    if (split[1].isEmpty()) {
                                        content.append(split[0])
                                    } else {
                                        content.append("<span style=\"")
                                        content.append(split[1].lowercase())
                                        content.append("\">")
                                        content.append(split[0])
                                        content.append("</span>")
                                    }
                                    if (bold) {
                                        content.append("</b>")
                                    }
                                }

                                if (styled[i].contains("}")) {
                                    // Text after the "}}" is appended verbatim, so plain text
                                    // between blocks survives.
                                    content.append(styled[i].substring(styled[i].indexOf("}}") + 2))
                                }
                            }
                            else -> content.append(styled[i])
                        }
                    }
                }
                content.toString()
            } else {
                definition
            }
            // The <f/> before each renamed link makes Html.fromHtml call handleTag, because it
            // passes unknown tags to the TagHandler, and this installs the link interception
            // before the first BralalinLink is parsed. Renaming <a> also keeps the framework from
            // building its own URLSpans.
            return Html.fromHtml(
                tagged.trim().replace(Regex("(?i)<a "), "<f/><BralalinLink ")
                    .replace(Regex("(?i)</a>"), "</BralalinLink>"),
                Html.FROM_HTML_MODE_COMPACT or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING,
                null,
                urlHandler?.let { HtmlHandler(it) })
        }

        fun setHtmlText(
            tv: TextView,
            text: String?,
            nav: Navigator
        ) {
            setHtmlTextWithHandler(tv, text) { url, _ ->
                SearchService.handleUrlString(nav, url)
            }
        }

        fun setHtmlTextWithHandler(
            tv: TextView,
            text: String?,
            urlHandler: ((String, View) -> Unit)?
        ) {
            // A null text leaves the TextView empty and its movement method cleared.
            val spanned = text?.let { toSpanned(it, urlHandler) }
            tv.text = spanned
            // LinkMovementMethod is what lets taps reach a URLSpan's onClick; it is set only when
            // such spans exist and cleared otherwise.
            tv.movementMethod =
                if (spanned
                        ?.getSpans(0, spanned.length, URLSpan::class.java)
                        ?.isNotEmpty() == true
                ) LinkMovementMethod.getInstance() else null
        }

        /**
         * Sets [text] as HTML on [tv], with link taps going to [urlHandler], and returns the
         * links the text now holds (empty when it has none).
         */
        fun setLocalImagesAndClickableUrls(
            tv: TextView,
            text: String?,
            urlHandler: ((String, View) -> Unit)?
        ): Array<URLSpan> {
            setHtmlTextWithHandler(tv, text, urlHandler)
            // If the TextView holds no Spanned text, for example after a null text, there are no
            // links to return.
            val spanned = tv.text as? Spanned ?: return emptyArray()
            return spanned.getSpans(0, spanned.length, URLSpan::class.java)
        }
    }

    /**
     * Set by the first <f/> tag, so the content handler is wrapped once per HtmlHandler; later
     * <f/> tags and all other tags are ignored here.
     */
    private var inLink = false
    /**
     * The Editable the converter writes into, captured at the first <f/>; the wrapped handler
     * places and stretches link spans on it, casting it to SpannableStringBuilder.
     */
    private lateinit var outputText: Editable

    /**
     * Link span that reports taps to urlHandler and draws link text in the app's red colour,
     * without underline and in the default typeface.
     */
    class BralalinUrlSpan(url: String?, val urlHandler: (String, View) -> Unit) :
        URLSpan(url) {
        @SuppressLint("UseCompatLoadingForColorStateLists")
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = getAppContext().getColor(R.color.bralalinRed)
            ds.typeface = Typeface.DEFAULT
        }

        override fun onClick(widget: View) {
            urlHandler(url, widget)
            // Cancelling pending input events on the tapped view keeps any queued click or
            // long-press on it from also firing after the link handler.
            widget.cancelPendingInputEvents()
        }
    }

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        if (!inLink && tag == "f") {
            outputText = output
            inLink = true
            val currentContentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = object :
                ContentHandlerAdapter(currentContentHandler) {
                override fun startElement(
                    uri: String,
                    localName: String,
                    qName: String,
                    atts: Attributes
                ) {
                    // At the link's start a zero-length span is set at the current end of the
                    // output with SPAN_MARK_MARK, recording where the link text begins; links
                    // without href get no span.
                    if (localName == "BralalinLink" && atts.getValue("href") != null) {
                        val spannableStringBuilder =
                            outputText as SpannableStringBuilder
                        spannableStringBuilder.setSpan(
                            BralalinUrlSpan(atts.getValue("href"), urlHandler),
                            spannableStringBuilder.length,
                            spannableStringBuilder.length,
                            Spanned.SPAN_MARK_MARK
                        )
                    }
                    // The element is still handed on through super, so normal parsing continues.
                    super.startElement(uri, localName, qName, atts)
                }

                override fun endElement(uri: String, localName: String, qName: String) {
                    // The wrapped handler runs first, then the last URLSpan found in the output is
                    // taken as this link's marker.
                    super.endElement(uri, localName, qName)
                    if (localName == "BralalinLink") {
                        outputText.getSpans(0, outputText.length, URLSpan::class.java)
                            .lastOrNull()
                            ?.let {
                                val spannableStringBuilder =
                                    outputText as SpannableStringBuilder
                                // The marker is replaced by an exclusive span from its start to
                                // the current end, covering the characters parsed inside the link;
                                // a marker at 3 with end 7 spans four characters. An empty link's
                                // span is dropped.
                                val end = spannableStringBuilder.length
                                val start = spannableStringBuilder.getSpanStart(it)
                                spannableStringBuilder.removeSpan(it)
                                if (start != end) spannableStringBuilder.setSpan(
                                    it,
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
                }
            }
        }
    }
}
