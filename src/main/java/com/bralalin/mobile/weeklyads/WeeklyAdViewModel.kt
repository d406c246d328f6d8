/*
 * Holds the chosen flyer and an insertion-ordered cache with untyped keys and values.
 */
package com.bralalin.mobile.weeklyads

import com.melverix.MelveRixViewModel
import core.bralalin.weeklyads.model.AdListInformation

class WeeklyAdViewModel : MelveRixViewModel() {
    var selectedFlyer: AdListInformation? = null
    val flyerCache = LinkedHashMap<Any, Any>()
}
