/*
 * Robolectric tests that drive the app's cart tab through AppDriver against the stub backend of
 * BackendRule. Most tests seed the cart with CartService calls, tap the Cart tab and wait for a
 * line's title to show. They then tap controls found by text inside the cell that shows that
 * title, and check both the screen and the cart read back from the backend. Line titles are held
 * in string fields and item ids in the companion's constants, and cart lines are looked up by
 * their description. Some tests sign out or clear the cart id first so they start from a known
 * cart.
 */
package com.bralalin.mobile.cart

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import com.bralalin.mobile.checkout.LoginForCheckoutActivity
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.networking.settings
import core.bralalin.utils.DevicePreferences
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule

/**
 * The cart tab's jobs: its lines, quantities, removal, saved for later, pickup or delivery, a shared cart
 * merged, a product page's add, protection plans, custom selections, see-price-in-cart items and accessories.
 */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /**
     * These titles must match both the shown text and each line's product description, since
     * line() and tapInLine look lines up by them.
     */
    private val paint = "Interior Eggshell Paint 1 gal - Linen White"
    private val lumber = "2 x 4 Stud Grade Lumber 8 ft"

    @Test
    fun theCartTabListsItsLinesChangesAQuantityAndRemovesALineWithUndo() {
        // The helper seeds 2 paints and 3 studs, so the count reads "2 items": it counts lines,
        // not the 5 units.
        val tabs = openCartWithPaintAndLumber()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("2 items", paint, lumber)))

        // The tap raises the paint's quantity from 2 to 3; the backend is polled until it agrees.
        tapInLine(tabs, paint, "+")
        app.waitUntil { cart().line(paint)?.quantity == 3 }
        app.waitFor(tabs, "\$101.91") // the summary's merchandise subtotal

        tapInLine(tabs, lumber, "Delete")
        app.waitFor(tabs, "$lumber was removed") // first: the snack bar goes on the app's clock
        // The removal is checked on the backend only after the snack bar shows, so the Undo that
        // follows still has a bar to tap.
        app.waitUntil { cart().line(lumber) == null }
        app.waitFor(tabs, "1 item")
        assertTrue(app.text(tabs).toString(), lumber !in app.text(tabs))
        app.click(tabs, "Undo")
        // Undo has to bring the lumber back with its former quantity of 3, not as a new single
        // unit.
        app.waitUntil { cart().line(lumber)?.quantity == 3 }
        app.waitFor(tabs, lumber)
    }

    @Test
    fun aLineSavedForLaterLeavesTheCartAndMovesBack() {
        val tabs = openCartWithPaintAndLumber()
        tapInLine(tabs, paint, "Save for later")
        // A saved line drops out of groupedLines, so line() returns null for it, and the saved
        // list is matched by item id rather than title.
        app.waitUntil { cart().let { it.line(paint) == null && it.sortedSavedLines.any { s -> s.itemId == PAINT } } }
        app.waitFor(tabs, "Saved for later (1)")

        // The saved cell also shows the paint's title, so the same helper finds its Move to cart.
        tapInLine(tabs, paint, "Move to cart")
        app.waitUntil { cart().let { it.line(paint) != null && it.sortedSavedLines.isEmpty() } }
        app.waitFor(tabs, "2 items")
    }

    @Test
    fun aSavedLinesUnitPriceHasNoNullUnit() {
        val tabs = openCartWith(TAPE, tape)
        tapInLine(tabs, tape, "Save for later")
        app.waitFor(tabs, "Saved for later (1)")
        app.waitFor(tabs, "Move to cart")
        // the saved line's pricing carries no unit of measure
        assertTrue(app.text(tabs).toString(), app.text(tabs).none { it.endsWith("null") })
    }

    @Test
    fun deliveryForAllItemsMovesTheShippableLinesToADeliveryGroup() {
        val tabs = openCartWithPaintAndLumber()
        app.click(tabs, "Delivery")
        // The cart-wide Delivery choice is waited on through the paint alone, because not every
        // line can switch.
        app.waitUntil { cart().line(paint)?.selectedShippingOption == GetItType.DELIVERY }
        // the lumber does not ship, so it stays a pickup line in its own group
        assertEquals(GetItType.PICK_UP_AT_STORE, cart().line(lumber)?.selectedShippingOption)
        app.waitFor(tabs, "Pickup at Store")
        // After the switch, at least two shown texts read Delivery, which a single tapped button
        // could not give.
        assertTrue(app.text(tabs).toString(), app.text(tabs).count { it == "Delivery" } >= 2)
    }

    @Test
    fun aZipCodeRatesTheDeliveryInTheSummary() {
        val tabs = openCartWithPaintAndLumber()
        app.click(tabs, "Delivery")
        app.waitUntil { cart().line(paint)?.selectedShippingOption == GetItType.DELIVERY }
        app.waitFor(tabs, "Get rates")
        assertEquals("", zipField(tabs)) // no zip code rated yet (not the store's number)
        // The field is found by its view id, not by a hint.
        app.type(tabs, R.id.address_entry, "30301")
        app.click(tabs, "Get rates")
        // the delivered paint is under the free delivery threshold
        app.waitFor(tabs, "\$79.00")

        // the next visit starts from the zip code rated last
        val again = app.start()
        app.click(again, "Cart")
        app.waitFor(again, "Get rates")
        assertEquals("30301", zipField(again))
    }

    /** The device settings outlive a test: each starts with no zip code rated, and leaves none. */
    @Before @After
    fun forgetTheZipCode() {
        // Saving null clears the stored zip code.
        DevicePreferences.saveZipCode(null)
    }

    /**
     * The text is read from the EditText inside the TextInputLayout; the !! throws if the layout
     * holds none.
     */
    private fun zipField(activity: Activity) = (app.shown(activity, R.id.address_entry) as TextInputLayout).editText!!.text.toString()

    @Test
    fun oneLineIsSwitchedToDeliveryByItsOwnChoice() {
        val tabs = app.start()
        add(PAINT, 1)
        add(TAPE, 1)
        app.click(tabs, "Cart")
        app.waitFor(tabs, tape)
        // This overload matches the control by its view id, so "get it" appears only in the
        // failure message.
        tapInLine(tabs, paint, "get it") { it.id == R.id.add_pickup_address_relative_layout }
        // Waits until the dialog shown last contains this text, so the click below lands in the
        // options rather than in an earlier dialog.
        val options = shownDialog("Delivery")
        clickIn(options, "Delivery")
        app.waitUntil { cart().line(paint)?.selectedShippingOption == GetItType.DELIVERY }
        assertEquals(GetItType.PICK_UP_AT_STORE, cart().line(tape)?.selectedShippingOption)
    }

    @Test
    fun aSharedCartLinkMergesThatCartIntoThisOne() {
        settings.putString("localUrl", backend.server.httpsUrl)
        // With no account and no cart id, the next add creates a new cart, whose id is kept as the
        // one to share.
        AccountManager.signOut()
        CartManager.setCartId(null)
        add(PAINT, 1)
        val shared = CartManager.getCartId()!!
        // Clearing the id again sends the lumber to a second cart, the one the app opens the link
        // in.
        CartManager.setCartId(null)
        add(LUMBER, 3)

        val tabs = app.start(link = "https://www.shop.example/main/shopping-cart/cart.html?external-cart=$shared")
        app.waitFor(tabs, paint)
        assertTrue(app.text(tabs).toString(), lumber in app.text(tabs))
        // The merged cart must list its lines in this order: this cart's lumber first, then the
        // shared paint.
        assertEquals(listOf(LUMBER to 3, PAINT to 1), cart().groupedLines.map { it.itemId to it.quantity })
    }

    @Test
    fun aSignedInGuestSeesPastPurchasesToBuyAgainInTheCart() {
        val tabs = app.start()
        // Signing in before the add ties the cart to the account that holds past orders.
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        add(PAINT, 1)
        app.click(tabs, "Cart")
        app.waitFor(tabs, "Buy it again")
        app.click(tabs, "Buy it again")
        // Pat's past order held 8 ft and 16 ft studs; the saved-for-later list gives way to them
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 16 ft")
        assertTrue(app.text(tabs).toString(), lumber in app.text(tabs))
        assertTrue(app.text(tabs).toString(), "Rearrange" !in app.text(tabs))

        // its button opens the product's page, whose add puts it in the cart
        tapInLine(tabs, "2 x 4 Stud Grade Lumber 16 ft", "Choose Options")
        app.click(tabs, "Add to Cart")
        app.waitUntil { cart().line("2 x 4 Stud Grade Lumber 16 ft") != null }
        app.idle(5) // its "Added to cart" bar times out here: one left shown would queue the next test's bar behind it, held weakly
    }

    @Test
    fun theProductPagesAddButtonPutsTheItemInTheCart() {
        AccountManager.signOut()
        CartManager.setCartId(null)
        // The deep link names the drill by its item id, so the product page opens without passing
        // through the cart.
        val tabs = app.start(link = "https://www.shop.example/main/p-$DRILL.htm")
        app.click(tabs, "Add to Cart")
        app.waitUntil { cart().line(drill)?.quantity == 1 }
        app.click(tabs, "View Cart")
        app.waitFor(tabs, drill)
    }

    @Test
    fun aProtectionPlanChosenForALineIsKeptWithIt() {
        val tabs = openCartWith(DRILL, drill)
        // In the drill's cell, Add opens the protection plan choices as a dialog.
        tapInLine(tabs, drill, "Add")
        val plans = shownDialog("2-Year Protection Plan \$12.97")
        clickIn(plans, "2-Year Protection Plan \$12.97")
        // The backend records the chosen plan as its sku on the line.
        app.waitUntil { cart().line(drill)?.selectedProtectionPlanSku == "EPP2Y" }
        app.waitFor(tabs, "2-Year Protection Plan")
        // After a plan is chosen, the cell offers Change; tapInLine fails if it is missing, and
        // that is the whole check.
        tapInLine(tabs, drill, "Change")
    }

    @Test
    fun aCustomLinesSelectionsAreListedFromTheCart() {
        val tabs = app.start()
        val selections = listOf("Width" to "36 in", "Height" to "48 in", "Color" to "Linen", "Mount" to "Inside")
        runBlocking {
            // The shade is added directly with its four selections as custom properties, since
            // add() sends none.
            CartService.AddItemToCart(AddCartItem(SHADE, "external_custom", quantity = 1, factoryInstalledOptionsAvailable = false,
                customProperties = selections.map { CartLineCustomProperty(it.first, it.second) })).execute()
        }
        app.click(tabs, "Cart")
        app.waitFor(tabs, shade)
        tapInLine(tabs, shade, "Show more")
        val sheet = shownDialog("Mount: Inside")
        // The sheet joins the selections with newlines in one text, so Width and Height are
        // matched together.
        assertTrue(app.visibleText(sheet).toString(), app.visibleText(sheet).any { it.contains("Width: 36 in\nHeight: 48 in") })
    }

    @Test
    fun seePriceInCartItemsAreShownBeforeCheckout() {
        AccountManager.signOut()
        val tabs = app.start()
        add(PAINT, 1)
        add(SAW, 1)
        app.click(tabs, "Cart")
        app.waitFor(tabs, saw)
        assertTrue(app.text(tabs).toString(), "View Final Price\nIn Checkout" in app.text(tabs))
        app.click(tabs, "Checkout")
        // Checkout opens a sheet listing only the see-price-in-cart lines: the saw is there, the
        // paint is not.
        val sheet = shownDialog(saw)
        assertTrue(app.visibleText(sheet).toString(), paint !in app.visibleText(sheet))
        // The saw's line has its one Edit and Save for later, in their row: no unbound pair over its picture
        assertEquals(listOf(1, 1), listOf("Edit", "Save for later").map { word -> app.visibleText(sheet).count { it == word } })
        clickIn(sheet, "Continue to checkout")
        // The sign-out at the start sends Continue to the checkout sign-in screen.
        assertEquals(LoginForCheckoutActivity::class.java.name, shadowOf(tabs).nextStartedActivity?.component?.className)
    }

    @Test
    fun anAccessoryOfferedWithALineIsAddedToIt() {
        val tabs = openCartWith(GRILL, grill)
        app.waitFor(tabs, cover)
        println("ACCESSORY " + app.text(tabs))
        tapInLine(tabs, cover, "Add")
        // The accessory ids must equal exactly the one cover, with no duplicates.
        app.waitUntil { cart().line(grill)?.selectedAccessories?.map { it.itemId } == listOf(COVER) }
        tapInLine(tabs, cover, "Remove")
        app.waitUntil { cart().line(grill)?.selectedAccessories?.isEmpty() == true }
    }

    @Test
    fun aKitsComponentsAreListedFromItsLine() {
        val tabs = app.start()
        // The kit goes in with its own cart type instead of "regular", so it bypasses add().
        runBlocking { CartService.AddItemToCart(AddCartItem(BED, "mml_roll_up", quantity = 1, factoryInstalledOptionsAvailable = false)).execute() }
        app.click(tabs, "Cart")
        app.waitFor(tabs, bed)
        println("KIT " + app.text(tabs))
        tapInLine(tabs, bed, "Components")
        app.waitFor(tabs, "Garden Soil 1 cu ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("2 x 6 Treated Lumber 12 ft", "Exterior Deck Screws 3 in. 1 lb")))
    }

    /**
     * Every line seeded through this helper uses the "regular" cart type; the added quantity is
     * passed through as given.
     */
    private fun add(itemId: String, quantity: Int) = runBlocking {
        CartService.AddItemToCart(AddCartItem(itemId, "regular", quantity = quantity, factoryInstalledOptionsAvailable = false)).execute()
    }

    /**
     * Starts the app, adds one unit of the item and returns the tab activity once the cart shows
     * the title.
     */
    private fun openCartWith(itemId: String, title: String): Activity {
        val tabs = app.start()
        add(itemId, 1)
        app.click(tabs, "Cart")
        app.waitFor(tabs, title)
        return tabs
    }

    /** The root of the dialog or sheet shown last, once it shows [text]. */
    private fun shownDialog(text: String): View {
        try {
            // Each attempt reads the latest dialog's visible text afresh, so a dialog that
            // replaces another is picked up.
            app.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText).orEmpty().any { it.contains(text) } }
        } catch (e: IllegalStateException) {
            // A timeout from waitUntil, raised as IllegalStateException, becomes a test failure
            // that lists what the latest dialog actually shows.
            throw AssertionError("'$text' is not shown; the dialog shows ${ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText)}")
        }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Taps the shown text [label] under [root] (through its nearest clickable parent). */
    private fun clickIn(root: View, label: String) {
        // Only shown TextViews whose whole text equals the label match, so partial or hidden texts
        // are passed over.
        var view: View? = app.find(root) { it is TextView && it.isShown && it.text?.toString() == label }
            ?: error("'$label' is not shown; ${app.visibleText(root)}")
        // Labels often sit inside a clickable row, so the loop climbs to the nearest clickable
        // ancestor; if there is none, the !! throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // idle runs the work the click posted before the caller checks anything.
        app.idle()
    }

    private fun openCartWithPaintAndLumber(): Activity {
        val tabs = app.start()
        add(PAINT, 2)
        add(LUMBER, 3)
        app.click(tabs, "Cart")
        app.waitFor(tabs, lumber)
        return tabs
    }

    /**
     * Each call reads the cart from the backend again, so waitUntil blocks that call it keep
     * polling until the state changes.
     */
    private fun cart(): ShoppingCart = runBlocking { CartService.GetCartItems().execute() }

    /**
     * Returns the first grouped line with this description, or null if none has it.
     */
    private fun ShoppingCart.line(title: String) = groupedLines.firstOrNull { it.cartProduct.description == title }

    /** Taps [label] in the cart cell that shows [title]. */
    private fun tapInLine(activity: Activity, title: String, label: String) =
        tapInLine(activity, title, label) { it is TextView && it.isShown && it.text?.toString() == label }

    /** Taps the view that [test] finds in the cart cell that shows [title]. */
    private fun tapInLine(activity: Activity, title: String, label: String, test: (View) -> Boolean) {
        // The search starts at the shown title and works outward from there.
        var cell: View? = app.find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == title }
            ?: error("'$title' is not shown; the screen shows ${app.text(activity)}")
        var button: View? = null
        // Each ancestor's subtree is searched in turn, so the innermost match wins: the paint's
        // "+" is found before the climb reaches the list that also holds the lumber's.
        while (cell != null && button == null) {
            button = app.find(cell, test)
            cell = cell.parent as? View
        }
        (button ?: error("'$label' is not shown by '$title'")).performClick()
        // idle lets the effects of the tap run before the test goes on.
        app.idle()
    }

    private val drill = "20V Cordless Drill/Driver Kit"
    private val shade = "Custom Cordless Cellular Shade"
    private val saw = "7-1/4 in. Circular Saw 15 Amp"
    private val grill = "22 in. Charcoal Kettle Grill"
    private val cover = "Grill Cover, Large"
    private val bed = "Cedar Raised Garden Bed 4 ft x 4 ft"
    private val tape = "Painter's Tape 1.88 in. x 60 yd"

    /**
     * The item ids the backend knows the products by; the titles above are what it returns for
     * them.
     */
    private companion object {
        const val PAINT = "5021000210"
        const val LUMBER = "5021000111"
        const val DRILL = "5021000287"
        const val SHADE = "5021000507"
        const val SAW = "5021000298"
        const val GRILL = "5021000463"
        const val COVER = "5021000474"
        const val BED = "5021000441"
        const val TAPE = "5021000276"
    }
}
