// Stand-in for the Qubit SDK's entry point (com.qubit.android.sdk.api, not served).
// Events go to the log only; nothing is sent.
package com.qubit.android.sdk.api

import com.qubit.android.sdk.api.tracker.EventTracker
import java.util.UUID

object QubitSDK {
    private val deviceId = UUID.randomUUID().toString()
    private val tracker = EventTracker()

    @JvmStatic
    fun tracker(): EventTracker = tracker

    /** A random id, made once a process. */
    @JvmStatic
    fun getDeviceId(): String = deviceId
}
