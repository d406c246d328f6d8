package com.bralalin.mobile.utils.analytics

import com.bralalin.mobile.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubs.server.BackendRule

/** Analytics as the screens send it: a screen view when a tab's screen opens, an event when a link comes in. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobTest {
    @get:Rule
    val backend = BackendRule()
    private val driver = AppDriver(backend)

    private fun analytics() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun screenViewsAndEventsReachTheAnalytics() {
        val tabs = driver.start(link = "https://www.shop.example/weekly-ads")
        assertTrue(analytics().toString(), analytics().any { it.startsWith("Event bralalin_event") && "category=Browser redirect" in it })

        driver.click(tabs, "Cart")
        assertTrue(analytics().toString(), analytics().any { it.startsWith("Screen ") && "Cart" in it })
    }
}
