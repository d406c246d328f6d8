/*
 * Starts a fresh app per test through an AppDriver on a stub backend. The tests cover the home
 * tab, the toolbox content pages, video playback and subtitle tracks, and the in-app web page's
 * PDF, camera and file-chooser handling. They also cover onboarding and the content markup
 * handler. The private helpers stand in for a device's web view. render fetches the last loaded
 * URL, reports its title back through the chrome client and returns its text. tapLink feeds a
 * resolved link to the web view client. startedIntents drains the activity's queue of started
 * intents, so each call sees only intents not read before.
 */
package com.bralalin.mobile.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.ui.PlayerView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScanActivity
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.onboarding.OnboardingActivity
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.PlayerViewModel
import com.bralalin.mobile.videoplayer.argument.PlayerParams
import com.bralalin.mobile.videoplayer.argument.VideoSubtitle
import com.bralalin.mobile.videoplayer.datasource.TrackSelectorDataSource
import com.bralalin.mobile.videoplayer.repository.PlayerRepository
import com.bralalin.mobile.videoplayer.util.track.MediaTrack
import com.bralalin.mobile.view.BralalinContentWebview
import com.bralalin.mobile.webactivity.WebFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendRule

/**
 * The home page, the content pages of the toolbox, the web page and the video player, and the
 * first start. Robolectric's web view draws no page: [render] reads the page the content web view
 * was given from the backend, as a device's web view would, and reports its title back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * As a rule, the backend is set up and torn down around each test, and the app driver below is
     * bound to it.
     */
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    @Test
    fun theHomeTabShowsMyStoresCardTheSearchBarAndTheHomeContent() {
        val tabs = app.start()
        // Today's hours, whatever the time: open until closing, or when it opens next.
        app.waitUntil { app.text(tabs).any { it.startsWith("Open until ") || it.startsWith("Opens at ") } }
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.containsAll(listOf("lakeside", "Search")))
        // my store's card starts below the toolbar, which is drawn over the header's top
        val toolbar = app.shown(tabs, R.id.toolbar)
        // The card's top must sit at or below the toolbar's bottom edge, both in window
        // coordinates.
        assertTrue(top(app.shown(tabs, R.id.my_store_name)) >= top(toolbar) + toolbar.height)

        val content = contentView(tabs)
        // The shadow records the last URL the content view was asked to load, and its query
        // carries the category and store.
        val url = Uri.parse(shadowOf(content).lastLoadedUrl)
        assertEquals("14025", url.getQueryParameter("categoryId"))
        assertEquals("3011", url.getQueryParameter("storeId"))
        // orEmpty lets a missing qubitId parameter pass.
        assertFalse(url.toString(), url.getQueryParameter("qubitId").orEmpty().contains("Lambda"))
        assertTrue(render(content).contains("Holiday Tool Sale - save on drills, saws and drivers"))
    }

    @Test
    fun theHomeHeadersSearchBarAndScanButtonOpenTheirScreens() {
        val tabs = app.start()
        tabs.findViewById<View>(R.id.search_bar_title).performClick()
        tabs.findViewById<View>(R.id.appbar_top_bar_back_button).performClick()
        app.idle()
        // mapNotNull drops implicit intents, which have no component to compare.
        val started = startedIntents(tabs).mapNotNull { it.component?.className }
        assertTrue(started.toString(), started.contains(SearchEntryActivity::class.java.name))
        // Class.forName with isAssignableFrom accepts ScanActivity or any subclass of it.
        assertTrue(started.toString(), started.any { ScanActivity::class.java.isAssignableFrom(Class.forName(it)) })
    }

    @Test
    fun theToolboxOpensAContentPageWithItsTitle() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Shop Departments")
        // render reports the page title to the app, so the toolbar title can be checked after
        // idling.
        val page = render(contentView(tabs))

        assertTrue(page, page.contains("Garden Center"))
        app.idle()
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("Shop Departments"))
        // The toolbox's other content pages, each with its own title
        for (title in listOf("Design & Buy", "Rebate Center", "Tool Rentals", "Buying Guides", "How-To Videos",
                "Project Gallery", "Make It", "Garden Center", "Pet Center", "Credit Center", "Careers")) {
            app.click(tabs, "Toolbox")
            app.scrollMenuTo(tabs, title)
            app.click(tabs, title)
            render(contentView(tabs))
            assertTrue(app.text(tabs).toString(), app.text(tabs).contains(title))
        }
    }

    @Test
    fun aVideoLinkOfAContentPagePlaysInThePlayer() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Project Store")
        val content = contentView(tabs)
        assertTrue(render(content).contains("Watch: building a deck"))
        // tapLink resolves the relative link against the page's URL before handing it to the web
        // view client.
        tapLink(content, "/main/videos/deck-building.mp4")

        val player = app.follow<PlayerActivity>(tabs)
        // The !! calls fail the test if no PlayerView, player or current media item exists.
        val media = (app.find(player.window.decorView) { it is PlayerView } as PlayerView).player!!.currentMediaItem!!
        val video = "${backend.server.httpsUrl}/main/videos/deck-building.mp4"
        assertEquals(video, media.localConfiguration!!.uri.toString())
        // single() requires exactly one subtitle: the video URL with ".mp4" swapped for ".srt".
        assertEquals(video.replace(".mp4", ".srt"), media.localConfiguration!!.subtitleConfigurations.single().uri.toString())
    }

    @Test
    fun theSecondSubtitleChosenIsTheOneThePlayerSelects() {
        val english = Format.Builder().setId("en").setSampleMimeType(MimeTypes.TEXT_VTT).build()
        val spanish = Format.Builder().setId("es").setSampleMimeType(MimeTypes.TEXT_VTT).build()
        // Each subtitle in a group of its own, as the player maps side-loaded subtitles
        val groups = TrackGroupArray(TrackGroup(english), TrackGroup(spanish))
        val source = TrackSelectorDataSource(RuntimeEnvironment.getApplication())
        // Index 2 over the two tracks must end up as an override on the Spanish group, track 0 of
        // groups[1].
        source.selectTrack(2, listOf(english, spanish).map { MediaTrack(groups, it, C.TRACK_TYPE_TEXT, it.id) })
        assertEquals(TrackSelectionOverride(groups[1], 0), source.trackSelector.parameters.overrides[groups[1]])
    }

    @Test
    fun eachSubtitleIsListedUnderItsOwnTitle() {
        val english = Format.Builder().setId("en").setSampleMimeType(MimeTypes.TEXT_VTT).build()
        val spanish = Format.Builder().setId("es").setSampleMimeType(MimeTypes.TEXT_VTT).build()
        val source = TrackSelectorDataSource(RuntimeEnvironment.getApplication())
        val subtitles = listOf(VideoSubtitle("English", "https://www.shop.example/en.vtt"), VideoSubtitle("Español", "https://www.shop.example/es.vtt"))
        val viewModel = PlayerViewModel(PlayerParams("https://www.shop.example/deck.mp4", subtitles), source, PlayerRepository(source))
        // The player is read only for its effect: it must exist before the track selector is
        // driven below, and it is released at the end.
        viewModel.playerRepository.player
        // The player's text renderer is given the two side-loaded subtitles, each in a group of its own
        val text = object : RendererCapabilities {
            override fun getName() = "text"
            override fun getTrackType() = C.TRACK_TYPE_TEXT
            override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_HANDLED)
            override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
        }
        // One renderer and two text groups; the period id takes an arbitrary uid, and the empty
        // timeline is enough for mapping.
        val mapped = source.trackSelector.selectTracks(arrayOf(text), TrackGroupArray(TrackGroup(english), TrackGroup(spanish)), MediaSource.MediaPeriodId(Any()), Timeline.EMPTY)
        // Activating the selection makes the mapped track info current, so the view model can read
        // it on the state change.
        source.trackSelector.onSelectionActivated(mapped.info)
        // A ready state is what makes the view model build its subtitle list.
        viewModel.playerEventListener!!.onPlaybackStateChanged(Player.STATE_READY)
        // drop(1) skips the list's first entry, which is not one of the side-loaded titles.
        assertEquals(listOf("English", "Español"), viewModel.subtitleLiveData.value!!.drop(1).map { it.title })
        // No activity owns this player, so the test releases it.
        viewModel.playerRepository.player.release()
    }

    @Test
    fun aManufacturersLinkOpensInAWebPageInsideTheAppAndItsPdfInAViewer() {
        val link = "https://www.examplemanufacturing.example/warranty.html"
        val tabs = app.start(link = link)
        // homeTabScreens flattens the children of each top-level fragment; single() requires
        // exactly one WebFragment.
        val web = tabs.homeTabScreens().filterIsInstance<WebFragment>().single()
        val webView = web.binding!!.webView
        assertEquals(link, shadowOf(webView).lastLoadedUrl)

        // The client is called directly, as if the page navigated to a PDF. The app must start an
        // intent typed application/pdf for that same URL.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://www.examplemanufacturing.example/manual.pdf")
        val pdf = startedIntents(tabs).single { it.type == "application/pdf" }
        assertEquals("https://www.examplemanufacturing.example/manual.pdf", pdf.dataString)
    }

    @Test
    fun aWebPageGetsTheCameraOnlyOnTheSiteItWasOpenedFor() {
        val tabs = app.start(link = "https://www.examplemanufacturing.example/warranty.html")
        val webView = tabs.homeTabScreens().filterIsInstance<WebFragment>().single().binding!!.webView
        // One request comes from the host of the opened link and one from another host. Only the
        // first may be granted, and the second must be denied.
        val own = CameraRequest("https://www.examplemanufacturing.example/")
        val other = CameraRequest("https://tracker.example/")
        shadowOf(webView).webChromeClient!!.onPermissionRequest(own)
        shadowOf(webView).webChromeClient!!.onPermissionRequest(other)
        // Idling lets any posted grant or deny run before the checks.
        app.idle()
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), own.granted)
        assertEquals(null, other.granted)
        assertTrue(other.denied)
    }

    @Test
    fun aWebPagesFileInputForDocumentsOpensTheFileChooser() {
        val tabs = app.start(link = "https://www.examplemanufacturing.example/warranty.html")
        // The app holds the camera permission for the rest of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val webView = tabs.homeTabScreens().filterIsInstance<WebFragment>().single().binding!!.webView
        // The empty callback ignores the result; the params ask to open PDFs with capture off.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, {}, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        // single() requires exactly one chooser intent among those started.
        val chooser = startedIntents(tabs).single { it.action == Intent.ACTION_CHOOSER }
        // The system chooser closes at once on an initial intent that is not an intent
        assertTrue(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.all { it is Intent })
    }

    @Test
    fun theFirstStartAsksForAnAccountThenForAStore() {
        // With no saved store, the app is expected to go to onboarding.
        val tabs = app.start(store = null)
        val onboarding = app.follow<OnboardingActivity>(tabs)
        assertTrue(app.text(onboarding).containsAll(listOf("Create Account", "Sign In")))

        // Skipping the account step must leave the store picker resumed in the same activity.
        app.click(onboarding, "Skip")
        assertFalse(app.text(onboarding).contains("Create Account"))
        assertTrue(onboarding.supportFragmentManager.fragments.any { it is SelectStoreFragment && it.isResumed })
    }

    @Test
    fun aStyledContentBlockWithoutAStyleOrTextKeepsTheTextAroundIt() {
        // A block without a style keeps its text ("{{Sale}}" gives "Sale"). A styled block with
        // blank text drops out without eating the text beside it.
        assertEquals("Sale today", HtmlHandler.toSpanned("{{Sale}} today", null).toString())
        assertEquals("Sale today", HtmlHandler.toSpanned("Sale {{ |color:red}}today", null).toString())
    }

    /**
     * Only a content web view that is shown counts, so hidden ones are passed over.
     */
    private fun contentView(activity: Activity) =
        app.find(activity.window.decorView) { it is BralalinContentWebview && it.isShown } as BralalinContentWebview

    /** The page [view] was given, read as its web view would: the page's title goes back to the app; the page's text is returned. */
    private fun render(view: WebView): String {
        // Fetches the page over the network from the URL the view was given, which is the stub
        // backend's server in these tests.
        val html = URL(shadowOf(view).lastLoadedUrl).readText()
        // Greedy match on a single line; a page without a title passes null on.
        val title = Regex("<title>(.*)</title>").find(html)?.groupValues?.get(1)
        // Without a chrome client no title is reported, and the text is still returned.
        shadowOf(view).webChromeClient?.onReceivedTitle(view, title)
        app.idle()
        // Tags become spaces so neighbouring texts don't run together; entities are left
        // undecoded.
        return html.replace(Regex("<[^>]*>"), " ")
    }

    /** Taps the link [href] of the page shown in [view]. */
    private fun tapLink(view: WebView, href: String) {
        // For example, "/main/videos/deck-building.mp4" on a page of the backend's https server
        // resolves to that server's root plus the path, which the video test expects.
        val url = Uri.parse(URL(URL(shadowOf(view).lastLoadedUrl), href).toString())
        // Posed as a main-frame GET with a user gesture and no redirect, as a tap would be.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        app.idle()
    }

    /** A page's request for the camera, as the web view hands it to the app. */
    private class CameraRequest(origin: String) : PermissionRequest() {
        private val origin = Uri.parse(origin)
        /**
         * granted stays null unless grant is called, and denied turns true only through deny.
         */
        var granted: List<String>? = null
        var denied = false
        override fun getOrigin(): Uri = origin
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { granted = resources.toList() }
        override fun deny() { denied = true }
    }

    /** The top of [view] in its window. */
    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    private fun FragmentActivity.homeTabScreens(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private fun startedIntents(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
}
