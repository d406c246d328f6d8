/*
 * Parses the styles container into a list of SFStyle objects and registers them with the shared
 * StylesHelper. Each child named style becomes an SFStyle; other children are skipped whole.
 */
package com.fenrolor.sfml.styles

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.sfml.SFMeta
import com.fenrolor.sfml.helpers.StylesHelper

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class SFStyles constructor(parser: XmlPullParser) : SFMeta(parser, TAG) {
    var styles: MutableList<SFStyle>? = null
        private set

    //region SFMeta overrides

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseChildren(parser: XmlPullParser) {
        super.parseChildren(parser)
        // The list is only created here, so styles stays null until parseChildren runs.
        styles = ArrayList()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                SFStyle.TAG -> styles?.add(SFStyle(parser))
                else -> skipTag(parser)
            }
        }
        val helper = HelperManager.getService(StylesHelper::class.java)
        // Replaces rather than merges: the helper's earlier styles are cleared before this
        // document's styles are added in document order.
        helper.clearStyles()
        styles?.forEach { helper.addStyle(it) }
    }

    companion object {
        const val TAG = "styles"
    }

    //endregion
}
