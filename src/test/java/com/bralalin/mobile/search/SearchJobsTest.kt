package com.bralalin.mobile.search

import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.features.typeahead.SearchResultActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule

/** Search and link jobs (JOBS.md 4, 5, 10-19): typing a search, its results, the site's links, bargains. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    @Test fun typingASearchSuggestsProductsAndSearchShowsTheResults() {
        val tabs = app.start()
        app.click(tabs, "Search")
        val entry = app.follow<SearchEntryActivity>(tabs)
        entry.findViewById<EditText>(R.id.search_input)!!.setText("paint")
        settle()
        assertTrue(app.text(entry).toString(), "interior eggshell paint 1 gal - sage green" in app.text(entry))
        app.click(entry, "Search")
        val results = app.follow<SearchResultActivity>(entry)
        settle()
        assertTrue(app.text(results).toString(), app.text(results).containsAll(listOf("5 results", "Interior Eggshell Paint 1 gal - Linen White")))
    }

    @Test fun aCategoryLinkOpensTheCategorysProducts() {
        val tabs = app.start(link = "$SITE/c-5100.htm")
        settle()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Interior Paint", "8 results", "Interior Eggshell Paint 1 gal - Linen White")))
    }

    @Test fun aLinkToAnotherSiteAsksBeforeLeavingTheApp() {
        val tabs = app.start(link = "https://www.othersite.example/page")
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        val shown = app.visibleText(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Leaving ExampleStore", "You are being redirected to www.othersite.example")))
    }

    @Test fun aMarketingEmailLinkShowsItsLandingProducts() {
        val tabs = app.start(link = "$SITE/l-deck-weekend.htm")
        settle()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("4 results", "2 x 6 Treated Lumber 8 ft")))
    }

    @Test fun aBargainLinkShowsTheBargainItem() {
        val tabs = app.start(link = "$SITE/b-B3011001.htm")
        settle()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Bargain Details", "2 x 4 Stud Grade Lumber 8 ft (bundle of 10, bowed)")))
    }

    @Test fun aSweepstakesCategoryLinkOpensTheSweepstakes() {
        val tabs = app.start(link = "$SITE/c-3407.htm")
        settle()
        assertEquals(SweepstakesActivity::class.java.name, shadowOf(tabs).nextStartedActivity?.component?.className)
    }

    /** Lets the backend's answers arrive (they come on other threads) and the screens settle. */
    private fun settle() = repeat(30) { Thread.sleep(100); app.idle(1) }

    private companion object {
        /** The app's own web site, whose links it opens natively. */
        const val SITE = "https://www.shop.example/main"
    }
}
