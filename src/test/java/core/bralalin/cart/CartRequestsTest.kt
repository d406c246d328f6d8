/*
 * Drives the cart requests against the local backend and checks three views that must agree: each
 * request's response, a fresh read of the cart, and the counts CartManager keeps. CartManager's
 * cart id, lines and quantity outlive a test, so the setup clears all three before each test, and
 * the first addition in a test then starts a new cart. Helpers wrap the add and read requests in
 * runBlocking so they can be called inline. The seed catalogue's item ids sit in the companion.
 */
package core.bralalin.cart

import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.LineData
import core.bralalin.cart.model.SavedForLaterLine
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

/**
 * The cart requests, through the app's own request classes, client and CartManager, against the
 * local backend: what is added is in the cart, and what the cart changes the backend holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CartRequestsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackendWithNoCart() {
        backend.initializeApp()
        // Without clearing the id, lines from an earlier test's cart would show up here; the lines
        // and quantity are cleared too, so the badge and per-item counts start at 0.
        CartManager.setCartId(null)
        CartManager.replaceLines(emptyMap())
        CartManager.setQuantity(0)
    }

    /**
     * runBlocking inside a test's own runBlocking just blocks the outer call until the request
     * finishes.
     */
    private fun add(itemId: String, quantity: Int) =
        runBlocking { CartService.AddItemToCartFromItemId(itemId, quantity).execute() }

    private fun cart() = runBlocking { CartService.GetCartItems().execute() }

    @Test
    fun anAddedItemIsInTheCartAndItsQuantityAndRemovalReachTheBackend() = runBlocking {
        assertTrue(cart().groupedLines.isEmpty())

        val added = add(LUMBER, 3)
        // The first addition starts a cart, whose id later requests carry.
        assertEquals(added.generatedAnonymousCartId, CartManager.getCartId())
        // The per-item count is expected to be set by the addition itself, before any cart read.
        assertEquals(3, CartManager.getItemQuantity(LUMBER))
        val line = cart().groupedLines.single()
        // The badge count is the backend's number of units.
        assertEquals(3, CartManager.quantityFlow.value)
        assertEquals(LUMBER, line.itemId)
        assertEquals(3, line.quantity)
        assertEquals(GetItType.PICK_UP_AT_STORE, line.selectedShippingOption)

        // The update takes both the item id and the line id; its response and a fresh read must
        // both show 5.
        val updated = CartService.UpdateQuantity(LUMBER, line.id, 5).execute()
        assertEquals(5, updated.groupedLines.single().quantity)
        assertEquals(5, cart().groupedLines.single().quantity)

        // A quantity of 0 removes the line.
        assertTrue(CartService.UpdateQuantity(LUMBER, line.id, 0).execute().groupedLines.isEmpty())
        assertTrue(cart().groupedLines.isEmpty())
        assertEquals(0, CartManager.getItemQuantity(LUMBER))
        assertEquals(0, CartManager.quantityFlow.value)
    }

    @Test
    fun aFailedAdditionTakesItsUnitsOffTheCountAgain() = runBlocking {
        add(LUMBER, 2)

        // An item id the backend is expected to reject, so this addition throws.
        val unknown = AddCartItem(itemId = "5029999999", cartLineType = "regular", quantity = 3, factoryInstalledOptionsAvailable = false)
        assertTrue(runCatching { CartService.AddItemToCart(unknown).execute() }.isFailure)

        // Had the 3 refused units stayed counted, the badge would read 5 instead of 2.
        assertEquals(2, CartManager.quantityFlow.value)
        assertEquals(listOf(LUMBER), cart().groupedLines.map { it.itemId })
    }

    @Test
    fun allLinesSwitchToDeliveryWhereTheyCanAndDeliveryIsRatedByZip() = runBlocking {
        add(LUMBER, 1)
        add(PAINT, 2)

        // UpdateAllShipping decides from the cart it is given, so the cart is read right before
        // the call.
        val switched = CartService.UpdateAllShipping(cart(), toDelivery = true).execute()

        // Lumber does not ship, so it stays in the pickup group.
        assertEquals(GetItType.DELIVERY, switched.groupedLines.single { it.itemId == PAINT }.selectedShippingOption)
        assertEquals(GetItType.PICK_UP_AT_STORE, switched.groupedLines.single { it.itemId == LUMBER }.selectedShippingOption)
        // After the switch the cart holds one group per way of getting items, here one delivery
        // group and one pickup group.
        assertEquals(setOf(GetItType.DELIVERY, GetItType.PICK_UP_AT_STORE), cart().lineGroups.map { it.getItType }.toSet())

        assertTrue(CartService.GetShippingRatesForZipCode("54701").execute().ratingSuccessful)
        // A ZIP code the backend cannot rate is refused.
        assertTrue(runCatching { CartService.GetShippingRatesForZipCode("none").execute() }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun aProtectionPlanIsAddedToALineAndRemoved() = runBlocking {
        add(PAINT, 1)
        val line = cart().groupedLines.single()

        CartService.UpdateEPP(line.id, "2000100").execute()
        assertEquals("2000100", cart().groupedLines.single().selectedProtectionPlanSku)

        // No plan removes it.
        CartService.UpdateEPP(line.id, null).execute()
        assertEquals(null, cart().groupedLines.single().selectedProtectionPlanSku)
    }

    @Test
    fun theCustomSelectionsAnItemWasAddedWithAreReadBack() = runBlocking {
        val selections = listOf(CartLineCustomProperty("Width", "36 in"), CartLineCustomProperty("Color", "Linen"))
        CartService.AddItemToCart(
            AddCartItem(itemId = PAINT, cartLineType = "regular", quantity = 1, factoryInstalledOptionsAvailable = false, customProperties = selections)
        ).execute()
        val line = cart().groupedLines.single()

        val read = CartService.GetCustomProperties(line.id).execute()

        assertEquals(selections.map { it.name to it.value }, read.map { it.name to it.value })
        // With no line id the request is expected to give an empty list.
        assertTrue(CartService.GetCustomProperties(null).execute().isEmpty())
    }

    @Test
    fun anItemSavedForLaterLeavesTheCartAndMovesBack() = runBlocking {
        add(PAINT, 2)
        val line = cart().groupedLines.single()

        // Every unit of the line is moved, so the cart's grouped lines end up empty.
        val saved = SavedForLaterService.MoveItemsToSavedForLater(listOf(LineData(line.id, line.quantity))).execute()
        assertTrue(saved.groupedLines.isEmpty())
        val savedLine = saved.sortedSavedLines.single()
        assertEquals(PAINT, savedLine.itemId)

        val back = SavedForLaterService.MoveSavedForLaterItemsToCart(savedLine).execute()
        assertEquals(2, back.groupedLines.single { it.itemId == PAINT }.quantity)
        assertTrue(back.savedLines.isEmpty())
    }

    @Test
    fun savedItemsAreRearrangedAndRemoved() = runBlocking {
        add(LUMBER, 1)
        add(PAINT, 1)
        add(COMPOUND, 1)
        val lines = cart().groupedLines.map { LineData(it.id, it.quantity) }
        val saved = SavedForLaterService.MoveItemsToSavedForLater(lines).execute().sortedSavedLines
        // The saved lines keep the order in which the items were added.
        assertEquals(listOf(LUMBER, PAINT, COMPOUND), saved.map { it.itemId })
        // Renumbered copies are the same lines, also in a set.
        assertEquals(saved.toSet(), SavedForLaterLine.reorderedListItems(saved.reversed()).toSet())

        // Paint is removed and compound moves to the top.
        SavedForLaterService.PerformSavedForLaterUpdates(saved, listOf(saved[2], saved[0])).execute()

        assertEquals(listOf(COMPOUND, LUMBER), cart().sortedSavedLines.map { it.itemId })
    }

    @Test
    fun anOutsideCartFromALinkIsMergedIntoThisOne() = runBlocking {
        add(PAINT, 1)
        val outside = CartManager.getCartId()!!
        // Clearing the id makes the next addition start a second cart, while outside keeps the
        // first cart's id for the merge.
        CartManager.setCartId(null)
        add(LUMBER, 4)

        CartService.MergeCart(outside).execute()

        assertEquals(setOf(LUMBER, PAINT), cart().groupedLines.map { it.itemId }.toSet())
        // The merged paint line reaches CartManager's per-item count as well as the backend's
        // cart.
        assertEquals(1, CartManager.getItemQuantity(PAINT))
    }

    private companion object {
        /** Seed catalogue: lumber is picked up only; the paint also ships. */
        const val LUMBER = "5021000111"
        const val PAINT = "5021000210"
        const val COMPOUND = "5021000199"
    }
}
