/*
 * Uses a single request queue in which a new request is appended when exactly one request is
 * pending. Otherwise the new request replaces the last pending one, so rapid typing keeps only the
 * newest suggestion request queued.
 */
package com.bralalin.mobile.search.features.typeahead

import com.melverix.MelveRixViewModel
import com.melverix.service.RestService

class TypeAheadViewModel: MelveRixViewModel() {
    override fun queueRequest(service: RestService<*>) {
        if (pendingRequests.size == 1) {
            pendingRequests.add(service)
        } else {
            pendingRequests.removeLast()
            pendingRequests.add(service)
        }
    }

    override fun usesSingleQueue(): Boolean {
        return true
    }
}
