package com.melverix

import androidx.lifecycle.LiveData

/**
 * Exposes whether requests are currently running
 */
interface RequestHandler {
    /**
     * Observers treat a value equal to true as running and anything else as idle.
     */
    val isRequesting: LiveData<*>
}
