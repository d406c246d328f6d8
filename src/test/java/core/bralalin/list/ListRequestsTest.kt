package core.bralalin.list

import core.bralalin.list.model.MyList
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.TestApplication
import core.bralalin.networking.settings
import core.bralalin.utils.FirebaseProvider
import core.bralalin.utils.Flavors
import core.bralalin.utils.initialize
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * The list and registry requests, through the app's own request classes, client and
 * MyListManager, against the local backend: lists hold their items, and registries are found by
 * name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ListRequestsTest {
    @get:Rule
    val backend = BackendRule()

    private val noFirebase = object : FirebaseProvider {
        override fun isAvailable() = false
        override fun getScreenName(): String? = null
        override fun logEvent(name: String, map: Map<String, Any>) {}
        override fun setCustomKey(pair: Pair<String, String>) {}
        override fun recordException(exception: Exception) {}
    }

    @Before
    fun pointAtTheLocalBackend() {
        settings.putString("localUrl", backend.server.url)
        initialize(MenardEnvironment.LOCAL, { null }, { null }, { null }, { "visitor" }, { _, _ -> }, noFirebase, Flavors.GENERAL)
        MyListManager.listsFlow.value = listOf()
        MyListManager.itemListsFlow.value = mapOf()
    }

    @Test
    fun aCreatedListHoldsItsItemsAndMovingOneTakesItToTheOtherList() = runBlocking {
        val wishlist = MyListService.GetMyLists().execute().single()
        assertTrue(wishlist.wishlist)

        val deck = MyListService.CreateMyList(MyList(name = "Deck")).execute()
        assertEquals(listOf("Wish List", "Deck"), MyListManager.listsFlow.value.map { it.name })
        val listItemId = ListService.AddItem(deck.id!!, LUMBER, 2).execute()
        MyListService.AddFreeFormItem(deck.id!!, 1, 0, "Deck screws", null).execute()

        val details = MyListService.GetMyListDetails(deck.id, true).execute()
        assertEquals(listOf(null, LUMBER), details.items.map { it.itemId })
        // Product items come back with their product; free-form ones by their name.
        assertEquals("Deck screws", details.items[0].displayName)
        assertTrue(details.items[1].item!!.title!!.startsWith("2 x 4"))
        assertEquals(2, details.items[1].desiredQuantity)
        assertEquals(listOf(deck.id), MyListManager.itemListsFlow.value[LUMBER])

        MyListService.MoveMyListItem(deck.id!!, wishlist.id!!, false, listOf(details.items[1])).execute()
        assertEquals(listOf("Deck screws"), MyListService.GetMyListDetails(deck.id, true).execute().items.map { it.displayName })
        assertEquals(listOf(LUMBER), MyListService.GetMyListDetails(null, true).execute().items.map { it.itemId })
        assertEquals(listOf(wishlist.id), MyListManager.itemListsFlow.value[LUMBER])
        assertTrue(listItemId.isNotEmpty())
    }

    @Test
    fun aRegistryIsFoundByNameNearestEventFirstAndShowsItsItems() = runBlocking {
        val found = RegistryService.SearchRegistries("", "lindqvist").execute()
        // The private registry stays hidden; the past event sorts after the coming one.
        assertEquals(listOf("Ann & Bob's Wedding", "Carl's House Warming"), found.map { it.eventName })
        assertTrue(found[1].isEventPast)

        val registry = RegistryService.GetRegistryDetails(found[0].id, "Lindqvist").execute()
        assertEquals("Ann & Bob Lindqvist", registry.names)
        assertEquals(listOf("5021000210", LUMBER), registry.items.map { it.itemId })
        assertEquals(6, registry.items[1].quantityRemaining)

        RegistryService.UpdateItemMostWanted(registry.id!!, registry.items[1], true).execute()
        val again = RegistryService.GetRegistryDetails(registry.id, "Lindqvist").execute()
        assertEquals(listOf(true, true), again.items.map { it.mostWanted })
    }

    private companion object {
        const val LUMBER = "5021000111"
    }
}
