/*
 * Runs the app against a stub backend whose seeded stores.json is edited so store 3011 closes for
 * a holiday today. It then checks that the store card's hours point to tomorrow's opening, and
 * that the info button's dialog names the holiday.
 */
package com.bralalin.mobile.home

import android.widget.TextView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** My store's card on the home page on a holiday that closes the store today. */
@RunWith(RobolectricTestRunner::class)
class HolidayHoursTest {
    private val backend = BackendRule()
    private val closedToday = SeedData {
        val stores = File(it, "stores.json")
        // replaceFirst puts the holiday at the head of the first "3011" list, with today's date
        // and null open and close times. If that key text is missing, the file is left as it was
        // and the assertions fail.
        stores.writeText(stores.readText().replaceFirst("\"3011\":[",
            "\"3011\":[{\"description\":\"Inventory Day\",\"date\":\"${LocalDate.now()}\",\"open\":null,\"close\":null},"))
    }
    /**
     * The outer rule's setup runs first, so stores.json is already edited when the backend starts
     * serving it.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(closedToday).around(backend)
    private val app = AppDriver(backend)

    @Test
    fun aClosingHolidayTodayShowsTomorrowsOpeningAndTheHolidayNotice() {
        val tabs = app.start()
        val hours = tabs.findViewById<TextView>(R.id.my_store_hours)
        // Polls up to 50 times, about 5 seconds in all, letting the app work between checks until
        // the hours text reads "Opens at".
        repeat(50) { if (!hours.text.startsWith("Opens at")) { Thread.sleep(100); app.idle(1) } }
        assertTrue(hours.text.toString(), hours.text.startsWith("Opens at") && hours.text.endsWith("Tomorrow"))

        tabs.findViewById<android.view.View>(R.id.my_store_hours_info).performClick()
        app.idle()
        val notice = app.dialogText()
        assertTrue(notice.toString(), notice.any { it.startsWith("The store is closed today for Inventory Day.") })
    }
}
