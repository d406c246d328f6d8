package core.bralalin.projectgallery

import android.location.Location
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.contactus.ContactService
import core.bralalin.networking.TestApplication
import core.bralalin.networking.httpClient
import core.bralalin.projectgallery.model.ProjectGalleryContact
import core.bralalin.projectgallery.model.ProjectGalleryImage
import core.bralalin.store.StoreLocatorService
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.sweepstakes.SweepstakesService
import core.bralalin.sweepstakes.model.ContestInfo
import core.utils.http.StatusCodeException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.ProjectGallery
import stubs.server.routes.RebateForms
import stubs.server.routes.SweepstakesEntries

/**
 * The project gallery, sweepstakes and rebate form requests through the app's own request classes
 * against the local backend: a category's projects and one project's details; a submitted
 * project with its photos is held by the server; the nearest store takes one sweepstakes entry a
 * day; the rebate form comes back as a PDF filled in for the guest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class GalleryRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /** The server's state of type [T], which its area made when the request came. */
    private inline fun <reified T : Any> held(): T = backend.server.backend.state(T::class) { error("nothing held") }

    @Before
    fun pointAtTheLocalBackend() {
        backend.initializeApp()
        AccountManager.signOut()
    }

    @Test
    fun aCategoryListsItsProjectsAndAProjectShowsItsDetails() = runBlocking {
        val projects = ProjectGalleryService.GetProjectGalleriesByCategory("7001").execute()
        assertEquals(listOf("501", "502"), projects.map { it.id })

        val project = ProjectGalleryService.GetProjectGalleryById("501").execute()
        assertEquals("Project by Sam - Lakeside, WI<br/><br/>A cedar deck with built-in benches.", project.details?.getFullDescription())
        assertEquals("https://www.shop.example/p-1000177.htm", project.materials.first().destination)
        assertEquals(null, project.materials[1].destination)
    }

    @Test
    fun mySubmittedProjectIsHeldWithItsPhotosAndNotShownYet() = runBlocking {
        val contact = ProjectGalleryContact("Pat", "Doe", "pat.doe@mail.example", "1 Lake St", "", "54701", "Lakeside", "WI", "US")
        val images = arrayListOf(ProjectGalleryImage("0", "a.jpg", 0, "AAAA"), ProjectGalleryImage("0", "b.jpg", 1, "BBBB"))
        val progress = mutableListOf<Int>()
        val id = ProjectGalleryService.SaveProjectGallery(
            "Porch Swing", "Lakeside", "WI", "US", "2026-03-01", "2026-03-20",
            "Built a swing.", "", "With my dad.", "", "", "Store", contact,
            listOf("Rope", "Oak boards", "Eye bolts"), images, { index: Int -> progress += index }
        ).execute()

        val held = held<ProjectGallery>().projects.getValue(id)
        val details = held.getValue("details").jsonObject
        assertEquals("Porch Swing", details["title"]!!.jsonPrimitive.content)
        assertEquals("Pat", details["creator"]!!.jsonPrimitive.content)
        assertEquals("Built a swing.\n\nWith my dad.", details["description"]!!.jsonPrimitive.content)
        assertEquals("pat.doe@mail.example", held.getValue("contact").jsonObject["email"]!!.jsonPrimitive.content)
        assertEquals(3, held.getValue("materials").jsonArray.size)
        // Both photos went after the save, each with the new project's id, in order.
        assertEquals(listOf("a.jpg", "b.jpg"), held.getValue("images").jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content })
        assertTrue(held.getValue("images").jsonArray.all { (it as JsonObject)["projectId"]!!.jsonPrimitive.content == id })
        assertEquals(listOf(0, 1), progress.distinct())

        // Until it is published, the gallery does not show it.
        assertFalse(ProjectGalleryService.GetProjectGalleriesByCategory("7001").execute().any { it.id == id })
        try {
            ProjectGalleryService.GetProjectGalleryById(id).execute()
            fail("an unpublished project was shown")
        } catch (e: StatusCodeException) {
        }
    }

    @Test
    fun theNearestStoreTakesOneSweepstakesEntryADay() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        val stores = StoreLocatorService.GetAllStores().execute().toList()
        val here = Location("fused").apply { latitude = 44.97; longitude = -93.26 }
        val nearest = InStoreModeManager.findClosestMatch(stores, here)!!
        assertEquals("3022", nearest.number)

        val entry = SweepstakesService.SubmitSweepstakes(ContestInfo(5), nearest.number).execute()
        assertTrue(entry.isSuccessful())
        assertFalse(entry.isDuplicateEntry())
        val again = SweepstakesService.SubmitSweepstakes(ContestInfo(5), nearest.number).execute()
        assertFalse(again.isSuccessful())
        assertTrue(again.isDuplicateEntry())

        val held = held<SweepstakesEntries>().entries.single()
        assertEquals("880001" to "3022", held.guestId to held.storeNumber)
        assertEquals("5", held.contestId)
    }

    @Test
    fun theRebateFormIsAPdfFilledInForTheGuest() = runBlocking {
        val (url, headers) = ContactService.getRebateFormRequest(
            "Pat", "Doe", "1 Lake St", "", "Lakeside", "54701", "WI", "pat.doe@mail.example"
        )
        val pdf = httpClient().use { client ->
            client.get(url) { headers.forEach { (name, value) -> header(name, value) } }.bodyAsText()
        }
        assertTrue(pdf.startsWith("%PDF-"))
        assertTrue(pdf.contains("(Pat Doe)"))
        assertTrue(pdf.contains("(Lakeside, WI 54701)"))
        assertEquals(1, held<RebateForms>().byEmail["pat.doe@mail.example"])
    }
}
