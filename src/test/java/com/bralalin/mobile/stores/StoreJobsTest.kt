package com.bralalin.mobile.stores

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.lists.waitFor
import com.bralalin.mobile.lists.waitUntil
import core.bralalin.store.StoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** Stores, store maps and weekly ads (issue 12), as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    @Test fun onAFreshInstallTheStoreFoundByZipBecomesMyStore() {
        val tabs = app.start(store = null)
        val onboarding = app.follow<Activity>(tabs)
        app.click(onboarding, "Skip")
        assertFalse(StoreManager.hasStore())
        onboarding.findViewById<EditText>(R.id.address_text).setText("55401")
        onboarding.findViewById<View>(R.id.back_button).performClick()
        app.waitFor(onboarding, "riverton north")

        app.click(onboarding, "Select")
        app.waitUntil { StoreManager.hasStore() }
        assertEquals("3022", StoreManager.currentStoreNumber)
    }

    @Test fun myStoreShowsItsAddressHoursAndHolidays() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "My Store")
        app.waitFor(tabs, "Store Hours")
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.containsAll(listOf("(715) 555-0101", "Closed Christmas Day — open 6:00 AM on December 26.", "Departments")))
    }

    @Test fun myStoresWeeklyAdOpensOnItsPages() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Weekly Ads")
        app.waitFor(tabs, "December 13 - December 26")
        app.click(tabs, "weekly ad")
        app.waitFor(tabs, "Weekly Ad")
    }
}
