/*
 * Creates a new NumericEntityUnescaper on each call.
 */
package core.utils.htmltranslation

internal class UnescaperFactory : () -> NumericEntityUnescaper{
    override fun invoke(): NumericEntityUnescaper = NumericEntityUnescaper()
}
