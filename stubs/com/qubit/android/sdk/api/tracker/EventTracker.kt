// Stand-in for the Qubit SDK's event tracker (not served): it logs each event and sends nothing.
package com.qubit.android.sdk.api.tracker

import android.util.Log
import com.qubit.android.sdk.api.tracker.event.QBEvent

class EventTracker {
    fun sendEvent(event: QBEvent) {
        Log.i("Qubit", "Event ${event.type}: ${event.json}")
    }
}
