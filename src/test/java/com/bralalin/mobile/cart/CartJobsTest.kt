package com.bralalin.mobile.cart

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.AppDriver
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.networking.settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** The cart tab's jobs (issue 8): its lines, quantities, removal, saved for later, pickup or delivery, a shared cart merged. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    private val paint = "Interior Eggshell Paint 1 gal - Linen White"
    private val lumber = "2 x 4 Stud Grade Lumber 8 ft"

    @Test
    fun theCartTabListsItsLinesChangesAQuantityAndRemovesALine() {
        val tabs = openCartWithPaintAndLumber()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("2 items", paint, lumber)))

        tapInLine(tabs, paint, "+")
        app.waitUntil { cart().line(paint)?.quantity == 3 }

        tapInLine(tabs, lumber, "Delete")
        app.waitUntil { cart().line(lumber) == null }
        app.waitFor(tabs, "1 item")
        assertTrue(app.text(tabs).toString(), lumber !in app.text(tabs))
    }

    @Test
    fun aLineSavedForLaterLeavesTheCartAndMovesBack() {
        val tabs = openCartWithPaintAndLumber()
        tapInLine(tabs, paint, "Save for later")
        app.waitUntil { cart().let { it.line(paint) == null && it.sortedSavedLines.any { s -> s.itemId == PAINT } } }
        app.waitFor(tabs, "Saved for later (1)")

        tapInLine(tabs, paint, "Move to cart")
        app.waitUntil { cart().let { it.line(paint) != null && it.sortedSavedLines.isEmpty() } }
        app.waitFor(tabs, "2 items")
    }

    @Test
    fun deliveryForAllItemsMovesTheShippableLinesToADeliveryGroup() {
        val tabs = openCartWithPaintAndLumber()
        app.click(tabs, "Delivery")
        app.waitUntil { cart().line(paint)?.selectedShippingOption == GetItType.DELIVERY }
        // the lumber does not ship, so it stays a pickup line in its own group
        assertEquals(GetItType.PICK_UP_AT_STORE, cart().line(lumber)?.selectedShippingOption)
        app.waitFor(tabs, "Pickup at Store")
        assertTrue(app.text(tabs).toString(), app.text(tabs).count { it == "Delivery" } >= 2)
    }

    @Test
    fun aSharedCartLinkMergesThatCartIntoThisOne() {
        settings.putString("localUrl", backend.server.httpsUrl)
        AccountManager.signOut()
        CartManager.setCartId(null)
        add(PAINT, 1)
        val shared = CartManager.getCartId()!!
        CartManager.setCartId(null)
        add(LUMBER, 3)

        val tabs = app.start(link = "https://www.shop.example/main/shopping-cart/cart.html?external-cart=$shared")
        app.waitFor(tabs, paint)
        assertTrue(app.text(tabs).toString(), lumber in app.text(tabs))
        assertEquals(listOf(LUMBER to 3, PAINT to 1), cart().groupedLines.map { it.itemId to it.quantity })
    }

    @Test
    fun aSignedInGuestSeesPastPurchasesToBuyAgainInTheCart() {
        val tabs = app.start()
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        add(PAINT, 1)
        app.click(tabs, "Cart")
        app.waitFor(tabs, "Buy it again")
        app.click(tabs, "Buy it again")
        // Pat's past order held 8 ft and 16 ft studs; the saved-for-later list gives way to them
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 16 ft")
        assertTrue(app.text(tabs).toString(), lumber in app.text(tabs))
        assertTrue(app.text(tabs).toString(), "Rearrange" !in app.text(tabs))
    }

    private fun add(itemId: String, quantity: Int) = runBlocking {
        CartService.AddItemToCart(AddCartItem(itemId, "regular", quantity = quantity, factoryInstalledOptionsAvailable = false)).execute()
    }

    private fun openCartWithPaintAndLumber(): Activity {
        val tabs = app.start()
        add(PAINT, 2)
        add(LUMBER, 3)
        app.click(tabs, "Cart")
        app.waitFor(tabs, lumber)
        return tabs
    }

    private fun cart(): ShoppingCart = runBlocking { CartService.GetCartItems().execute() }

    private fun ShoppingCart.line(title: String) = groupedLines.firstOrNull { it.cartProduct.description == title }

    /** Taps [label] in the cart cell that shows [title]. */
    private fun tapInLine(activity: Activity, title: String, label: String) {
        var cell: View? = app.find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == title }
            ?: error("'$title' is not shown; the screen shows ${app.text(activity)}")
        var button: View? = null
        while (cell != null && button == null) {
            button = app.find(cell) { it is TextView && it.isShown && it.text?.toString() == label }
            cell = cell.parent as? View
        }
        (button ?: error("'$label' is not shown by '$title'")).performClick()
        app.idle()
    }

    private companion object {
        const val PAINT = "5021000210"
        const val LUMBER = "5021000111"
    }
}
