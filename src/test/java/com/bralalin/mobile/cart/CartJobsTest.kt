package com.bralalin.mobile.cart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.AppDriver
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ShoppingCart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendRule

/** The cart tab's jobs (issue 8): its lines, quantities, removal, saved for later, pickup or delivery. */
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
        await("paint quantity 3") { cart().line(paint)?.quantity == 3 }

        tapInLine(tabs, lumber, "Delete")
        await("lumber removed") { cart().line(lumber) == null }
        awaitShown(tabs, "1 item")
        assertTrue(app.text(tabs).toString(), lumber !in app.text(tabs))
    }

    @Test
    fun aLineSavedForLaterLeavesTheCartAndMovesBack() {
        val tabs = openCartWithPaintAndLumber()
        tapInLine(tabs, paint, "Save for later")
        await("paint saved") { cart().let { it.line(paint) == null && it.sortedSavedLines.any { s -> s.itemId == PAINT } } }
        awaitShown(tabs, "Saved for later (1)")

        tapInLine(tabs, paint, "Move to cart")
        await("paint back in the cart") { cart().let { it.line(paint) != null && it.sortedSavedLines.isEmpty() } }
        awaitShown(tabs, "2 items")
    }

    @Test
    fun deliveryForAllItemsMovesTheShippableLinesToADeliveryGroup() {
        val tabs = openCartWithPaintAndLumber()
        app.click(tabs, "Delivery")
        await("paint delivered") { cart().line(paint)?.selectedShippingOption == GetItType.DELIVERY }
        // the lumber does not ship, so it stays a pickup line in its own group
        assertEquals(GetItType.PICK_UP_AT_STORE, cart().line(lumber)?.selectedShippingOption)
        awaitShown(tabs, "Pickup at Store")
        assertTrue(app.text(tabs).toString(), app.text(tabs).count { it == "Delivery" } >= 2)
    }

    private fun openCartWithPaintAndLumber(): Activity {
        val tabs = app.start()
        runBlocking {
            CartService.AddItemToCart(AddCartItem(PAINT, "regular", quantity = 2, factoryInstalledOptionsAvailable = false)).execute()
            CartService.AddItemToCart(AddCartItem(LUMBER, "regular", quantity = 3, factoryInstalledOptionsAvailable = false)).execute()
        }
        app.click(tabs, "Cart")
        awaitShown(tabs, lumber)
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

    /** Runs the main looper until [test] holds (the backend answers on its own threads). */
    private fun await(what: String, test: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!test()) {
            if (System.currentTimeMillis() > end) error("Timed out waiting for $what")
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitShown(activity: Activity, text: String) = try {
        await("'$text'") { text in app.text(activity) }
    } catch (e: IllegalStateException) {
        error("${e.message}; the screen shows ${app.text(activity)}")
    }

    private companion object {
        const val PAINT = "5021000210"
        const val LUMBER = "5021000111"
    }
}
