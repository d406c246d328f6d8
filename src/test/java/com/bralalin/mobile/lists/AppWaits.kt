package com.bralalin.mobile.lists

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue

/** Lets the app and the backend run (in real time: the requests go over loopback) until [test] holds. */
internal fun AppDriver.waitUntil(test: () -> Boolean) {
    repeat(100) {
        if (test()) return
        Thread.sleep(50)
        idle(1)
    }
    assertTrue("timed out", test())
}

/** Waits until [activity] shows [label]. */
internal fun AppDriver.waitFor(activity: Activity, label: String) = try {
    waitUntil { text(activity).contains(label) }
} catch (e: AssertionError) {
    throw AssertionError("'$label' is not shown; the screen shows ${text(activity)}")
}

/** The shown view [id] of [activity] (the screens below the top one keep theirs). */
internal fun AppDriver.shown(activity: Activity, id: Int): View =
    requireNotNull(find(activity.window.decorView) { it.id == id && it.isShown }) { "no view $id is shown" }

/** Types [text] into the shown field [id] of [activity] (a text field or its input layout). */
internal fun AppDriver.type(activity: Activity, id: Int, text: String) {
    val view = shown(activity, id)
    ((view as? TextInputLayout)?.editText ?: view as EditText).setText(text)
}
