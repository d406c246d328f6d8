package core.utils.htmltranslation

/**
 * Translates numeric entities ("&#38;", "&#x26;") to their characters.
 */
class NumericEntityUnescaper : org.apache.commons.text.translate.NumericEntityUnescaper() {
    companion object {
        val instance: NumericEntityUnescaper by lazy(UnescaperFactory())
    }
}
