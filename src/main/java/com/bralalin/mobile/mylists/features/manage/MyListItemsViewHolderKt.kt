/*
 * Returns the first purchased item's index, or -1 if none is purchased or the list is empty.
 */
package com.bralalin.mobile.mylists.features.manage

import core.bralalin.list.model.ListItem

fun List<ListItem>.findFirstPurchasedIndex(): Int {
    for (i in indices) {
        if (this[i].isPurchased) {
            return i
        }
    }
    return -1
}
