package com.bralalin.mobile.cart

import android.app.Activity
import android.os.Looper
import com.bralalin.mobile.AppDriver
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [test] holds (the backend answers on its own threads, in real time). */
internal fun await(what: String, test: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!test()) {
        if (System.currentTimeMillis() > end) error("Timed out waiting for $what")
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until [activity] shows [text]. */
internal fun AppDriver.awaitShown(activity: Activity, text: String) = try {
    await("'$text'") { text in text(activity) }
} catch (e: IllegalStateException) {
    error("${e.message}; the screen shows ${text(activity)}")
}
