/*
 * Builds one shared translator that turns HTML entities back into characters, trying the basic,
 * ISO-8859-1 and HTML 4.0 tables, then NumericEntityUnescaper.instance.
 */
package core.utils.htmltranslation

import org.apache.commons.text.translate.AggregateTranslator
import org.apache.commons.text.translate.EntityArrays
import org.apache.commons.text.translate.LookupTranslator

val unescaper = AggregateTranslator(
    LookupTranslator(EntityArrays.BASIC_UNESCAPE),
    LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
    LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE),
    NumericEntityUnescaper.instance
)
