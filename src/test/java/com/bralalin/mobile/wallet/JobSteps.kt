package com.bralalin.mobile.wallet

import android.app.Activity
import android.os.Looper
import android.widget.AdapterView
import com.bralalin.mobile.AppDriver
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Steps the wallet's and the project gallery's job tests share, beside [AppDriver]'s. */

/** Lets the main looper run until [done], while the backend answers in real time (20 s at most). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Waits until [activity] shows a text containing [shown]. */
fun AppDriver.waitFor(activity: Activity, shown: String) {
    try {
        waitUntil { text(activity).any { it.contains(shown) } }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$shown' is not shown: ${text(activity)}")
    }
}

/** Types [text] into the first shown field whose hint is [hint]. */
fun AppDriver.type(activity: Activity, hint: String, text: String) {
    val layout = find(activity.window.decorView) { it is TextInputLayout && it.isShown && it.hint?.toString() == hint }
        ?: error("no field '$hint' on ${text(activity)}")
    (layout as TextInputLayout).editText!!.setText(text)
    idle()
}

/** Picks the entry showing [item] in the shown list or spinner with id [id]. */
fun AppDriver.choose(activity: Activity, id: Int, item: String) {
    val list = find(activity.window.decorView) { it.id == id && it.isShown } as AdapterView<*>
    list.setSelection((0 until list.count).first { list.getItemAtPosition(it).toString().contains(item) })
    idle()
}
