/*
 * Orders RelatedCut items by ascending lineId for any sort that takes a Comparator.
 */
package core.bralalin.cart

import core.bralalin.products.model.custom.RelatedCut

class RelatedCutLineIdComparator: Comparator<RelatedCut> {
    override fun compare(o1: RelatedCut, o2: RelatedCut): Int {
        return compareValues(o1.lineId, o2.lineId)
    }
}
