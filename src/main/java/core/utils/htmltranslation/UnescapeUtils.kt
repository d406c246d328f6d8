package core.utils.htmltranslation

/**
 * At each position the translators are tried in order, so the numeric-entity unescaper runs last.
 */
val unescaper = AggregateTranslator(
    LookupTranslator(*EntityArrays.basicUnescape.copyOf()),
    LookupTranslator(*EntityArrays.isoUnescape.copyOf()),
    LookupTranslator(*EntityArrays.extendedUnescape.copyOf()),
    NumericEntityUnescaper.instance
)
