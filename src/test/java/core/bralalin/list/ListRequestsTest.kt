/*
 * Drives the list and registry request classes end to end against the local backend held by
 * BackendRule. Each test checks both the decoded responses and the in-memory state MyListManager
 * keeps. listsFlow holds the guest's lists in order, and itemListsFlow maps each item id to the
 * ids of the lists holding it. Every test starts from a freshly set-up app with both flows
 * emptied, so it sees only its own changes. Tests that sign in to reach account-only registries
 * sign out at the end, since the account is held in memory.
 */
package core.bralalin.list

import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistrySortType
import core.bralalin.list.model.SimpleList
import core.bralalin.networking.TestApplication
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
import stubs.server.routes.Lists

/**
 * The list and registry requests, through the app's own request classes, client and
 * MyListManager, against the local backend: lists hold their items, and registries are found by
 * name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ListRequestsTest {
    /**
     * The rule owns the local backend server for each test. Some tests read its recorded state
     * back through backend.server.backend.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackend() {
        backend.initializeApp()
        // Signing out reloads the lists in the background, so only a signed-in test signs out.
        if (AccountManager.isGuestSignedIn()) AccountManager.signOut()
        // Both flows are shared singletons, so values left by an earlier test would leak into the
        // assertions made on them.
        MyListManager.listsFlow.value = listOf()
        MyListManager.itemListsFlow.value = mapOf()
    }

    @Test
    fun aCreatedListHoldsItsItemsAndMovingOneTakesItToTheOtherList() = runBlocking {
        // A fresh guest has exactly one list, flagged as the wish list; single() fails on any
        // other count.
        val wishlist = MyListService.GetMyLists().execute().single()
        assertTrue(wishlist.wishlist)

        val deck = MyListService.CreateMyList(MyList(name = "Deck")).execute()
        // Creating a list updates listsFlow at once, appending the new list after the wish list.
        assertEquals(listOf("Wish List", "Deck"), MyListManager.listsFlow.value.map { it.name })
        // AddItem returns the new list item's id, which is only checked for being non-empty at the
        // end.
        val listItemId = ListService.AddItem(deck.id!!, LUMBER, 2).execute()
        MyListService.AddFreeFormItem(deck.id!!, 1, 0, "Deck screws", null).execute()

        val details = MyListService.GetMyListDetails(deck.id, true).execute()
        // The free-form item has no item id and is listed first, even though it was added second.
        assertEquals(listOf(null, LUMBER), details.items.map { it.itemId })
        // Product items come back with their product; free-form ones by their name.
        assertEquals("Deck screws", details.items[0].displayName)
        assertTrue(details.items[1].item!!.title!!.startsWith("2 x 4"))
        assertEquals(2, details.items[1].desiredQuantity)
        // itemListsFlow maps the lumber id to the deck list only, the one list it was added to.
        assertEquals(listOf(deck.id), MyListManager.itemListsFlow.value[LUMBER])

        // Moving the product item takes it off the deck list, leaving only the free-form entry
        // there. The wish list, fetched with a null id, now holds the product, and itemListsFlow
        // follows the move.
        MyListService.MoveMyListItem(deck.id!!, wishlist.id!!, false, listOf(details.items[1])).execute()
        assertEquals(listOf("Deck screws"), MyListService.GetMyListDetails(deck.id, true).execute().items.map { it.displayName })
        assertEquals(listOf(LUMBER), MyListService.GetMyListDetails(null, true).execute().items.map { it.itemId })
        assertEquals(listOf(wishlist.id), MyListManager.itemListsFlow.value[LUMBER])
        assertTrue(listItemId.isNotEmpty())
    }

    @Test
    fun aListMadeFromAStarterListHoldsItsEntriesAndCanBeSentByEmail() = runBlocking {
        val starters = StarterListsService.GetStarterLists().execute()
        assertEquals(listOf("Paint a Room", "Frame a Wall"), starters.map { it.name })
        // Only the first starter list is expanded with its entries, which the created list then
        // copies.
        val paint = StarterListsService.UpdateStarterListWithDetails(starters[0]).execute()

        // A name left empty takes the starter list's.
        val made = MyListService.CreateMyListFromStarterList(paint, MyList(paint).copy(name = "")).execute()
        assertEquals("Paint a Room", made.name)
        assertEquals(paint.items.map { it.name }, made.items.map { it.displayName })
        // Every starter entry becomes a free-form item, with names matching entry for entry.
        assertTrue(made.allFreeFormItems)

        MyListService.EmailMyListOrInviteCoOwner(made.id!!, listOf("sam@mail.example")).execute()
        // The sent emails are read from the backend's Lists state as pairs of list id and
        // recipients.
        val emails = backend.server.backend.state { Lists(backend.server.backend) }.emails
        assertEquals(listOf(made.id to listOf("sam@mail.example")), emails.toList())
    }

    @Test
    fun signingInKeepsTheListsMadeBeforeAsTheGuestsOwn() = runBlocking {
        // The list is made while still a guest, and only then does the account sign in.
        val garage = MyListService.CreateMyList(MyList(name = "Garage")).execute()
        ListService.AddItem(garage.id!!, LUMBER, 4).execute()

        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        val lists = MyListService.GetMyLists().execute()
        // The lists fetched after sign-in still include the guest-made list, with its quantity of
        // 4 kept.
        assertEquals(listOf("Wish List", "Garage"), lists.map { it.name })
        assertEquals(listOf(4), MyListService.GetMyListDetails(garage.id, true).execute().items.map { it.desiredQuantity })
        // Signing out here keeps the in-memory account from reaching the next test.
        AccountManager.signOut()
    }

    @Test
    fun savingAnItemToListsSetsItsQuantityOnEachListAndMakesANewNamedOne() = runBlocking {
        val wishlist = MyListService.GetSimpleLists(null).execute().single()
        // The add-to-lists sheet sends the lists whose quantity for the item changed.
        val chosen = listOf(wishlist.copy(quantity = 2), SimpleList("Porch", 1))
        // filterUpdatableLists keeps only lists whose chosen quantity differs from the stored one.
        // Here that is the wish list, going from 0 to 2, and the new Porch list with 1, which the
        // request creates.
        MyListService.UpdateItemsInMyLists(LUMBER, SimpleList.filterUpdatableLists(chosen, LUMBER)).execute()

        val porch = MyListManager.listsFlow.value.single { it.name == "Porch" }
        assertEquals(listOf(1), porch.items.map { it.desiredQuantity })
        // Both lists now hold the item; compared as a set, so their order does not matter.
        assertEquals(setOf(wishlist.id, porch.id), MyListManager.itemListsFlow.value.getValue(LUMBER).toSet())

        val saved = MyListService.GetSimpleLists(null).execute().single { it.wishlist }
        // A chosen quantity of 0 sends the wish list as a removal, leaving the item on the Porch
        // list only.
        MyListService.UpdateItemsInMyLists(LUMBER, SimpleList.filterUpdatableLists(listOf(saved.copy(quantity = 0)), LUMBER)).execute()
        assertEquals(listOf(porch.id), MyListManager.itemListsFlow.value[LUMBER])
    }

    @Test
    fun aRegistryIsFoundByNameNearestEventFirstAndShowsItsItems() = runBlocking {
        // The first name is left empty, so the search runs on the last name alone. It matches
        // despite the lower-case spelling.
        val found = RegistryService.SearchRegistries("", "lindqvist").execute()
        // The private registry stays hidden; the past event sorts after the coming one.
        assertEquals(listOf("Ann & Bob's Wedding", "Carl's House Warming"), found.map { it.eventName })
        assertTrue(found[1].isEventPast)

        // Details are fetched by the found id, with the last name passed alongside.
        val registry = RegistryService.GetRegistryDetails(found[0].id, "Lindqvist").execute()
        assertEquals("Ann & Bob Lindqvist", registry.names)
        assertEquals(listOf("5021000210", LUMBER), registry.items.map { it.itemId })
        assertEquals(6, registry.items[1].quantityRemaining)
        // The registry screen's first order puts the most wanted items first, and by price on request.
        assertEquals(listOf("5021000210", LUMBER), RegistrySortType.PRIORITY_MOST_WANTED.sort(registry.items.reversed(), true).map { it.itemId })
        assertEquals(listOf(LUMBER, "5021000210"), RegistrySortType.PRICE_LOW_TO_HIGH.sort(registry.items, false).map { it.itemId })

        // Marking the second item most wanted and refetching shows both flagged, so the first
        // already was.
        RegistryService.UpdateItemMostWanted(registry.id!!, registry.items[1], true).execute()
        val again = RegistryService.GetRegistryDetails(registry.id, "Lindqvist").execute()
        assertEquals(listOf(true, true), again.items.map { it.mostWanted })
    }

    @Test
    fun aCreatedRegistryIsMineAndFoundByNameUntilMadePrivate() = runBlocking {
        // Registries are a signed-in guest's; the seed guest already has the wedding registry.
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        // The registry is created public, so a search by its first and last name finds it until it
        // is edited to private.
        val created = RegistryService.CreateRegistry(Registry(
            eventType = "Birthday", eventName = "Eve's Birthday", firstName = "Eve", lastName = "Nordin",
            eventDate = "2027-05-01", privacySetting = "PUBLIC",
        )).execute()

        // The new registry comes ahead of the one the account already had.
        assertEquals(listOf(created.id, "9100001"), RegistryService.GetMyRegistries().execute().map { it.id })
        // The count stays 2 after fetching the simple lists, whose names leave the registries out.
        assertEquals(2L, AccountManager.giftRegistryCount)
        // The simple lists count the registries among all the lists, before leaving them out.
        assertEquals(listOf("Wish List"), MyListService.GetSimpleLists(null).execute().map { it.name })
        assertEquals(2L, AccountManager.giftRegistryCount)
        assertEquals(listOf("Eve's Birthday"), RegistryService.SearchRegistries("Eve", "Nordin").execute().map { it.eventName })

        RegistryService.EditRegistry(created.copy(privacySetting = "PRIVATE")).execute()
        assertTrue(RegistryService.SearchRegistries("Eve", "Nordin").execute().isEmpty())
        AccountManager.signOut()
    }

    private companion object {
        /**
         * Item id of the lumber product used across these tests and already present in the found
         * registry.
         */
        const val LUMBER = "5021000111"
    }
}
