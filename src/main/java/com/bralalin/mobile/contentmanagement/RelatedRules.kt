package com.bralalin.mobile.contentmanagement

import core.bralalin.content.model.ContentObject

/** Where a content list scrolls to for an entry it was opened from. */
object RelatedRules {
    /** The index of the content object anchored at [entryId]; the top (0) when none is. */
    fun findRelatedItemIndex(list: List<*>, entryId: String): Int =
        list.indexOfFirst { (it as? ContentObject)?.anchor == entryId }.coerceAtLeast(0)
}
