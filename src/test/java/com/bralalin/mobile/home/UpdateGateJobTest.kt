/*
 * Starts the app against a backend whose seeded update document forces an update on every Android
 * version, and waits for the prompt. It then taps the prompt's button and checks that the
 * activities started include exactly one store-page intent for the app's own package.
 */
package com.bralalin.mobile.home

import android.widget.Button
import com.bralalin.mobile.AppDriver
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule

/** The update gate: a backend whose update-gate document asks every Android version to update. */
@RunWith(RobolectricTestRunner::class)
class UpdateGateJobTest {
    private val backend = BackendRule()
    private val gate = SeedData { File(it, "updateInfo.json").writeText(
        """{"android":{"generalGate":{"force":true,"message":"This version is no longer supported."}}}""") }
    /**
     * The seed rule must wrap the backend rule, so the data directory property is set before the
     * backend starts and cleared only after it stops.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(gate).around(backend)
    private val app = AppDriver(backend)

    @Test
    fun theStartAsksForTheUpdateAndTheButtonOpensTheStorePage() {
        val tabs = app.start()
        // The gates come from the backend on its own thread.
        repeat(50) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(100); app.idle(1) } }
        // If no dialog appeared after the polling, the test fails and lists the texts on screen,
        // to show what came up instead.
        val dialog = ShadowDialog.getLatestDialog() ?: error("no prompt; the screen shows ${app.text(tabs)}")
        assertTrue(app.visibleText(dialog.window!!.decorView).containsAll(listOf("Update Now", "This version is no longer supported.")))

        (app.find(dialog.window!!.decorView) { it is Button && it.text.toString() == "Update Now" } as Button).performClick()
        app.idle()
        // Drains every started activity. The assertion then keeps only those with a market: URI,
        // so other starts do not count.
        val started = generateSequence { shadowOf(tabs).nextStartedActivity }.toList()
        assertEquals(listOf("market://details?id=${tabs.packageName}"), started.mapNotNull { it.dataString?.takeIf { d -> d.startsWith("market:") } })
    }
}
