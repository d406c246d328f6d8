/*
 * Comparator that orders lines with errors before lines without, leaving lines of equal error
 * status tied.
 */
package core.bralalin.cart.model

class SortedByErrorPriority : Comparator<ShoppingCartLine> {
    override fun compare(a: ShoppingCartLine, b: ShoppingCartLine): Int {
        return if (a.hasAnyErrors && !b.hasAnyErrors) {
            -1
        } else if (!a.hasAnyErrors && b.hasAnyErrors) {
            1
        } else {
            0
        }
    }
}
