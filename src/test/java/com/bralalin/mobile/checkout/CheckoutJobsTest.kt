package com.bralalin.mobile.checkout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutActivityV2
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.google.android.material.textfield.TextInputLayout
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.AuthenticationService
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.GetItType
import core.bralalin.checkout.CheckoutSessionManager
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.model.CheckoutDeliveryService
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.GuestInfo
import core.bralalin.checkout.modelv2.PaymentFormV2
import core.bralalin.networking.createHttpClient
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.CreditCard
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpMethod
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule
import stubs.server.routes.CheckoutSessions

/** Checkout, both versions, started from the cart tab's checkout button. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    @Test
    fun aSignedInCheckoutPaysWithANewCardAndTheBackendPlacesTheOrder() {
        FeatureFlagName.enableOrderPickupDelegate.setEnabled(true)
        val checkout = firstCheckout()
        // two cans of paint and three studs, with the store's tax; the pickup group lists both lines
        assertTrue(app.text(checkout).toString(), app.text(checkout).containsAll(listOf("Pickup", "Order Total", "$75.88",
            "Interior Eggshell Paint 1 gal - Linen White", "2 x 4 Stud Grade Lumber 8 ft")))
        // a line's picture is a 64dp thumbnail
        val line = app.find(checkout.window.decorView) { it is TextView && it.text?.toString() == "2 x 4 Stud Grade Lumber 8 ft" }!!.parent as View
        val picture = app.find(line) { it is ImageView }!!
        val size = 64 * picture.resources.displayMetrics.density
        assertEquals(size to size, picture.width.toFloat() to picture.height.toFloat())
        // each field names what it takes: the pickup person's once someone else picks up, then the payment page's phone and code
        assertEquals(listOf<String?>(), hints(checkout))
        app.click(checkout, "Someone else picks up this order")
        assertEquals(listOf("Pickup person's name"), hints(checkout))
        app.type(checkout, "Pickup person's name", "Sam Lee")

        app.click(checkout, "Submit")
        app.waitFor(checkout, "Payment")
        val delegate = sessions().single().pickupDelegate as JsonObject
        assertEquals("Sam" to "Lee", delegate.text("firstName") to delegate.text("lastName"))
        assertEquals(listOf("Security code or PIN", "Text message phone number", "Job name or PO number"), hints(checkout))
        // a text about the order needs its phone: Pat has none saved, so it is typed, formatted, and lets the order through
        app.click(checkout, "Text me about this order")
        app.type(checkout, "Text message phone number", "3195550123")
        assertEquals("(319) 555-0123", field(checkout, "Text message phone number"))

        // a new card: tokenized by the card service, then back on the payment page, where the billing address is added
        app.click(checkout, "Add Credit Card")
        addCard(checkout, "Use Card")
        app.waitUntil { "Use Card" !in app.text(checkout) }
        app.click(checkout, "Select a billing address")
        app.waitFor(checkout, "Add Address")
        app.type(checkout, "Address", "1 Lake St")
        app.type(checkout, "City", "Lakeside")
        app.type(checkout, "ZIP Code", "53703")
        app.type(checkout, "Phone Number", "7155550100")
        app.choose(checkout, R.id.region_spinner, "Wisconsin")
        app.click(checkout, "Save")
        app.waitFor(checkout, "1 Lake St")

        app.click(checkout, "Place Order")
        app.waitUntil { checkout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertThePaintAndLumberWereOrdered()
    }

    @Test
    fun aSignedInCheckoutPaysWithASavedCardPickedFromTheList() {
        val tabs = cartWithPaintAndLumber(signedIn = true)
        val saved = saveCard()
        val checkout: CheckoutActivity = checkoutFrom(tabs, "Store Pickup")
        app.click(checkout, "Submit")
        app.waitFor(checkout, "Payment")

        // the wallet's card, listed with the add-card button, is picked and becomes the order's card
        app.click(checkout, "Add Credit Card")
        app.waitFor(checkout, "************1111")
        app.click(checkout, shownStarting(checkout, "************1111"))
        app.waitUntil { sessions().single().selectedCardId == saved && "Add Credit Card" !in app.text(checkout) }
        app.click(checkout, "Select a billing address")
        app.waitFor(checkout, "Add Address")
        // with an address on file, the form leaves the names to be typed
        app.type(checkout, "First Name", "Pat")
        app.type(checkout, "Last Name", "Doe")
        typeAddress(checkout, "1 Lake St")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Place Order")
        app.type(checkout, "Security code or PIN", "123")

        app.click(checkout, "Place Order")
        app.waitUntil { checkout.isFinishing }
        assertEquals(saved, sessions().single().selectedCardId)
        assertThePaintAndLumberWereOrdered()
    }

    @Test
    fun aGuestGoesOnToCheckoutWithAnEmail() {
        val tabs = cartWithPaintAndLumber(signedIn = false)
        app.click(tabs, "Checkout")
        skipTo(tabs, LoginForCheckoutActivity::class.java)
        val signIn = shadowOf(tabs).peekNextStartedActivity()
        val login: LoginForCheckoutActivity = follow(tabs)
        app.click(login, "Continue as Guest")
        app.type(login, "E-mail", "sam.guest@mail.example")
        app.click(login, "Continue")
        assertTrue(login.isFinishing)

        shadowOf(tabs).receiveResult(signIn, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        app.waitUntil { skipTo(tabs, CheckoutActivity::class.java) }
        val checkout: CheckoutActivity = follow(tabs)
        app.waitFor(checkout, "Store Pickup")
        assertTrue(app.text(checkout).toString(), "Order Total" in app.text(checkout))
    }

    @Test
    fun theNewCheckoutShowsItsSectionsAndPlacesTheOrderOnceItsNotificationCardAndBillingAddressAreGiven() {
        val tabs = cartWithPaintAndLumber(signedIn = true, newCheckout = true)
        val checkout: CheckoutActivityV2 = checkoutFrom(tabs, "Order Total")
        // the pickup store, who is told of the order (the account's e-mail), the card still to add, the total with tax
        assertTrue(app.text(checkout).toString(), app.text(checkout).containsAll(
            listOf("Store Pickup", "Lakeside", "pat.doe@mail.example", "Add a card", "Order Total $75.88")))

        // placing the order asks first for a text phone, then a card, then its billing address (typed by hand)
        app.click(checkout, "Place order")
        app.waitFor(checkout, "Notification Information")
        app.type(checkout, "Phone number", "7155550100")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Add Card")
        addCard(checkout, "Continue")
        app.waitFor(checkout, "Add Billing Address")
        app.type(checkout, "Address", "1 Lake St")
        app.click(checkout, "Edit address")
        app.waitFor(checkout, "Enter Address Manually")
        app.type(checkout, "City", "Lakeside")
        app.type(checkout, "ZIP Code", "53703")
        app.choose(checkout, R.id.region_spinner, "Wisconsin")
        app.click(checkout, "Save")

        app.waitUntil { checkout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertThePaintAndLumberWereOrdered()
        val session = sessions().single()
        assertEquals("7155550100", ((session.notification as JsonObject)["phoneNumber"] as JsonPrimitive).content.filter { it.isDigit() })
    }

    @Test
    fun theNewCheckoutAsksForASavedCardsVerificationCodeBeforePlacingTheOrder() {
        val tabs = cartWithPaintAndLumber(signedIn = true, newCheckout = true)
        saveCard()
        val checkout: CheckoutActivityV2 = checkoutFrom(tabs, "1111")

        app.click(checkout, "Place order")
        app.waitFor(checkout, "Notification Information")
        app.type(checkout, "Phone number", "7155550100")
        app.click(checkout, "Save")
        // the card's code, asked for in a prompt over the landing
        app.waitUntil { "Enter Security Code" in ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText).orEmpty() }
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        (app.find(prompt) { it is TextInputLayout && it.hint == "Security Code" } as TextInputLayout).editText!!.setText("123")
        tapInSheet("Continue")

        // the backend places the order only with the card's own code
        app.waitUntil { checkout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertThePaintAndLumberWereOrdered()
    }

    @Test
    fun aShippedLineGetsADeliveryAddressAddedChosenAndEdited() {
        val checkout = firstCheckoutOnItsShippingForm()
        app.click(checkout, "Add a delivery address")
        app.waitFor(checkout, "Add Address")
        typeAddress(checkout, "1 Lake St")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Pat Doe\n1 Lake St")

        // the session's addresses to choose from, then the chosen one edited
        app.click(checkout, shownStarting(checkout, "Pat Doe"))
        app.waitFor(checkout, "Select an Address")
        app.click(checkout, shownStarting(checkout, "Pat Doe"))
        app.waitFor(checkout, "Edit")
        app.click(checkout, "Edit")
        app.waitFor(checkout, "Edit Address")
        app.type(checkout, "Address", "3 Lake St")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Pat Doe\n3 Lake St")
        val session = sessions().single()
        assertEquals("3 Lake St", session.addresses.single { it.text("addressId") == session.shippingAddressId }.text("addressLine1"))

        app.click(checkout, "Submit")
        app.waitFor(checkout, "Add Credit Card")
    }

    @Test
    fun aShippedLineGetsAFasterShipMethodAndAnAssemblyServiceThatTheTotalCounts() {
        val checkout = firstCheckoutOnItsShippingForm()
        app.click(checkout, "Standard Shipping \$9.99")
        tapInSheet("Express Shipping - \$19.99")
        app.waitFor(checkout, "Express Shipping \$19.99")

        app.click(checkout, "None selected")
        app.waitFor(checkout, "Assembly")
        app.click(checkout, "Assembly")
        app.click(checkout, "Done")
        // the goods, express shipping and the assembly, with the tax
        app.waitFor(checkout, "\$127.56")
        assertEquals("EXPRESS", sessions().single().shipMethodId)
        assertEquals(listOf("ASSEMBLY"), sessions().single().deliveryServices.values.toList())
    }

    @Test
    fun theNewCheckoutAsksForTheDeliveryAddressAndKeepsTheNamesTypedForIt() {
        val checkout = newCheckoutOnItsManualDeliveryAddress()
        // the names stay names (they went to the business name and the second address line)
        assertEquals(listOf("Sam", "Lake", "", ""), listOf("First Name", "Last Name", "Business Name", "Apt, Suite, etc.").map { field(checkout, it) })
        app.type(checkout, "City", "Lakeside")
        app.type(checkout, "ZIP Code", "53703")
        app.choose(checkout, R.id.region_spinner, "Wisconsin")
        app.click(checkout, "Save")

        app.waitUntil { sessions().single().shippingAddressId != null }
        val session = sessions().single()
        val address = session.addresses.single { it.text("addressId") == session.shippingAddressId }
        assertEquals(listOf("Sam", "Lake", "2 Mill Rd", null, null),
            listOf("firstName", "lastName", "addressLine1", "businessName", "addressLine2").map { address.text(it)?.ifEmpty { null } })
    }

    @Test
    fun theNewCheckoutsDeliveryDetailsChooseAFasterMethodAndADate() {
        val checkout = newCheckoutOnItsManualDeliveryAddress()
        app.type(checkout, "City", "Lakeside")
        app.type(checkout, "ZIP Code", "53703")
        app.choose(checkout, R.id.region_spinner, "Wisconsin")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Order Total \$86.42")

        // on the delivery details, the group's method row offers its methods and its day (none yet) the backend's days
        app.click(checkout, "Delivery")
        app.click(checkout, "Standard Shipping")
        // each method's description and price stand in its name row
        app.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText).orEmpty().contains("Express Shipping - \$19.99") }
        assertEquals(R.id.method_name, app.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text?.toString() == "Express Shipping - \$19.99" }!!.id)
        tapInSheet("Express Shipping - \$19.99")
        app.waitFor(checkout, "Express Shipping")
        app.find(checkout.window.decorView) { it is TextView && it.isShown && it.hint?.toString() == "Choose a day" }!!.performClick()
        app.idle()
        val days = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val day = days.adapter.getItem(1) as String
        days.performItemClick(days.getChildAt(1), 1, days.adapter.getItemId(1))
        app.waitFor(checkout, day)

        // express shipping costs $10.00 more, with its tax
        app.click(checkout, "Continue")
        app.waitFor(checkout, "Order Total \$96.97")
        assertTrue(app.text(checkout).toString(), "Express Shipping" in app.text(checkout))
        val session = sessions().single()
        assertEquals("EXPRESS" to LocalDate.parse(day, DateTimeFormatter.ofPattern("MM/dd/yyyy")).toString(),
            session.shipMethodId to session.preferredDeliveryDate)
    }

    @Test
    fun theFirstCheckoutTakesAGiftCardAndATaxExemptCertificate() {
        val checkout = firstCheckout()
        app.click(checkout, "Submit")
        app.waitFor(checkout, "Add Gift Card")

        app.shown(checkout, R.id.tax_exempt_binding).performClick()
        app.waitFor(checkout, "TX-40021")
        app.click(checkout, shownStarting(checkout, "TX-40021"))
        app.waitFor(checkout, "Add Gift Card")
        app.click(checkout, "Add Gift Card")
        app.type(checkout, "Gift card number", "7700123456")
        app.type(checkout, "PIN", "5678")
        app.click(checkout, "Apply")
        app.waitFor(checkout, "Add Credit Card")
        // the resale certificate takes off the tax; the card's whole balance goes to the order, where it is listed
        assertTrue(app.text(checkout).toString(), app.text(checkout).containsAll(listOf("3456", "$40.00")))
        val session = sessions().single()
        assertEquals("TX-40021", session.taxExemptCode)
        assertEquals(mapOf("7700123456" to 40.0), session.giftCards.toMap())
    }

    @Test
    fun theNewCheckoutTakesAGiftCardAndATaxExemptCertificate() {
        val checkout = newCheckoutLanding()
        app.click(checkout, "Tax Exemption")
        app.waitFor(checkout, "TX-40021")
        app.click(checkout, shownStarting(checkout, "TX-40021"))
        app.waitUntil { sessions().single().taxExemptCode == "TX-40021" }
        app.waitFor(checkout, "Order Total \$71.92")

        app.click(checkout, "Gift Cards")
        app.waitFor(checkout, "Add Gift Card")
        app.type(checkout, "Gift card number", "7700123456")
        app.type(checkout, "PIN", "5678")
        app.click(checkout, "Add gift card")
        app.waitUntil { sessions().single().giftCards == mapOf("7700123456" to 40.0) }
        // the landing counts it, and "Gift Cards" lists it with its remove, which takes it off the order
        app.waitFor(checkout, "1 applied")
        app.click(checkout, "Gift Cards")
        app.waitFor(checkout, "3456")
        app.shown(checkout, R.id.remove_button).performClick()
        app.waitUntil { sessions().single().giftCards.isEmpty() }
    }

    @Test
    fun theNewCheckoutKeepsAJobNameAndAnAlternatePickupPerson() {
        val checkout = newCheckoutLanding()
        app.click(checkout, "Business Information")
        app.type(checkout, "Job name or PO number", "Lake House")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Lake House")
        assertEquals("Lake House", sessions().single().jobName)

        app.click(checkout, "Alternate Pickup Person")
        app.type(checkout, "Full name", "Sam Lake")
        app.type(checkout, "Email", "sam.lake@mail.example")
        app.click(checkout, "Save")
        app.waitFor(checkout, "Sam Lake")
        assertTrue(sessions().single().pickupDelegate.toString(), "sam.lake@mail.example" in sessions().single().pickupDelegate.toString())
    }

    @Test
    fun aPaymentTheBackendTurnsDownIsSubmittedOnceInBothCheckouts() {
        app.start()
        // the backend knows no such session and answers the submission with an error status
        CheckoutSessionManager.setSessionId("expired")
        val submissions = listOf<suspend (HttpClient) -> Any>(
            { PaymentService.SubmitPaymentForm(null, null, null, null, false, null, null).request(it) },
            { PaymentServiceV2.SubmitPaymentForm(null, null, null, false).execute(it) },
        ).map { submit ->
            var posts = 0
            val counted = createClientPlugin("posts") { onRequest { request, _ -> if (request.method == HttpMethod.Post) posts++ } }
            runBlocking { runCatching { createHttpClient().config { expectSuccess = true; install(counted) }.use { submit(it) } } }
            posts
        }
        CheckoutSessionManager.setSessionId(null)
        assertEquals(listOf(1, 1), submissions)
    }

    @Test
    fun aDeliveryServiceIsCoveredOnlyByASelectedOneThatIncludesItsOwnId() {
        val haulAway = CheckoutDeliveryService(id = "HAUL_AWAY_ALL", includedDeliveryServices = listOf("INSIDE_DELIVERY"), selected = true)
        assertEquals(listOf(null, null, haulAway), listOf("INSIDE", null, "INSIDE_DELIVERY").map {
            CheckoutDeliveryService(id = it).getDeliveryServiceThatCoversThis(listOf(haulAway))
        })
    }

    @Test
    fun aDeliveryServiceWithoutATitleReadsWithoutNull() {
        assertEquals(listOf(null, ""), CheckoutDeliveryService().run { listOf(displayTitle, selectedTitle) })
    }

    @Test
    fun theDeliveryAddressPhoneStaysOnTheGuestInfoTheDeliveryDetailsBring() {
        val session = CheckoutSession("S1", guestInfo = GuestInfo("pat.doe@mail.example"), payment = PaymentFormV2(), orderSummary = CheckoutOrderSummaryV2())
        session.applyDeliveryDetails(DeliveryDetailsForm(guestInfo = GuestInfo("pat.doe@mail.example"),
            addresses = listOf(AccountAddress(addressId = "A1", phoneNumber = "7155550100")), deliveryAddressId = "A1", orderSummary = CheckoutOrderSummaryV2()))
        assertEquals("7155550100", session.guestInfo.textMessagePhoneNumber)
    }

    /** Saves a Visa ending 1111 in the signed-in guest's wallet, billed to an address on file; returns its id. */
    private fun saveCard(): String = runBlocking {
        val address = AddressService.AddAccountAddress(AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Lake St",
            city = "Lakeside", stateCode = "WI", postalCode = "53703", countryCode = "US", phoneNumber = "7155550100")).execute()
        val card = CreditCard(address.addressId!!, "Pat Doe", null, 12, 31, true, "123", CardType.VISA)
        TendieService.AddPaymentMethod(card, "4111111111111111", address, false, "captcha-token", false).execute().creditCardId
    }

    /** Types a new card into the card form shown on [checkout] and taps its [button]. */
    private fun addCard(checkout: Activity, button: String) {
        app.type(checkout, "Card number", "4111111111111111")
        app.type(checkout, "Security code", "123")
        app.type(checkout, "Name on card", "Pat Doe")
        val expiration = app.find(checkout.window.decorView) { it is CreditCardExpirationDatePickerView } as CreditCardExpirationDatePickerView
        expiration.setDate(2031, 5)
        // the picker opened again starts on the chosen date, so its Done keeps it
        expiration.performClick().also { app.idle() }
        tapInSheet("Done")
        assertEquals("5/31", expiration.text.toString())
        app.click(checkout, button)
    }

    /** The backend placed the order, with the cart's lines. */
    private fun assertThePaintAndLumberWereOrdered() = assertEquals(setOf("5021000210" to 2, "5021000111" to 3),
        sessions().single().order!!.storeOrders.flatMap { it.lines }.map { it.itemId to it.quantity }.toSet())

    /** The backend's checkout sessions, with the order each placed. */
    private fun sessions() = backend.server.backend.state { CheckoutSessions() }.sessions.values

    /** The feature flags are kept in settings that outlive a test. */
    @After
    fun firstCheckoutAgain() {
        FeatureFlagName.enableNewCheckout.setEnabled(false)
        FeatureFlagName.enableOrderPickupDelegate.setEnabled(false)
    }

    /** The signed-in guest's cart checked out in the first checkout, on its first page. */
    private fun firstCheckout(delivered: Boolean = false): CheckoutActivity {
        return checkoutFrom(cartWithPaintAndLumber(signedIn = true, delivered = delivered), "Store Pickup")
    }

    /** The first checkout of a cart whose paint is delivered, on its shipping form. */
    private fun firstCheckoutOnItsShippingForm(): CheckoutActivity {
        val checkout = firstCheckout(delivered = true)
        app.click(checkout, "Next")
        app.waitFor(checkout, "Add a delivery address")
        return checkout
    }

    private fun typeAddress(screen: Activity, line: String) {
        app.type(screen, "Address", line)
        app.type(screen, "City", "Lakeside")
        app.type(screen, "ZIP Code", "53703")
        app.type(screen, "Phone Number", "7155550100")
        app.choose(screen, R.id.region_spinner, "Wisconsin")
    }

    /** What the shown field [hint] of [screen] holds. */
    private fun field(screen: Activity, hint: String) = app.field(screen, hint).editText!!.text.toString()

    /** The names of the shown text fields of [screen], top to bottom: the hint of each field's input layout, else its own. */
    private fun hints(screen: Activity): List<String?> =
        app.shownViews<EditText>(screen.window.decorView).map { ((it.parent.parent as? TextInputLayout)?.hint ?: it.hint)?.toString() }

    /** The shown text of [screen] that starts with [start]. */
    private fun shownStarting(screen: Activity, start: String) = app.text(screen).first { it.startsWith(start) }

    /** The second checkout's landing for the paint and lumber, picked up. */
    private fun newCheckoutLanding(): CheckoutActivityV2 {
        return checkoutFrom(cartWithPaintAndLumber(signedIn = true, newCheckout = true), "Order Total")
    }

    /** The second checkout of a cart whose paint is delivered, on its delivery address form typed by hand: Sam Lake's, 2 Mill Rd. */
    private fun newCheckoutOnItsManualDeliveryAddress(): CheckoutActivityV2 {
        val checkout: CheckoutActivityV2 = checkoutFrom(cartWithPaintAndLumber(signedIn = true, newCheckout = true, delivered = true), "Add Delivery Address")
        assertEquals(listOf("First name", "Last name", "Business name", "Phone number", "Address", "Select an address"), hints(checkout))
        app.type(checkout, "First name", "Sam")
        app.type(checkout, "Last name", "Lake")
        app.type(checkout, "Phone number", "7155550100")
        app.type(checkout, "Address", "2 Mill Rd")
        app.click(checkout, "Edit address")
        app.waitFor(checkout, "Enter Address Manually")
        return checkout
    }

    /** Taps [label] in the sheet shown over the screen, once it shows it. */
    private fun tapInSheet(label: String) {
        app.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText).orEmpty().contains(label) }
        var view = app.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text?.toString() == label }
        while (view?.isClickable == false) view = view.parent as? View
        view!!.performClick().also { app.idle() }
    }

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun cartWithPaintAndLumber(signedIn: Boolean, newCheckout: Boolean = false, delivered: Boolean = false): Activity {
        FeatureFlagName.enableNewCheckout.setEnabled(newCheckout)
        val tabs = app.start()
        runBlocking {
            // the account layer's settings outlive a test: each test starts signed in or out itself
            if (signedIn) AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
            else AccountManager.signOut()
            CartService.AddItemToCart(AddCartItem("5021000210", "regular", quantity = 2, factoryInstalledOptionsAvailable = false)).execute()
            CartService.AddItemToCart(AddCartItem("5021000111", "regular", quantity = 3, factoryInstalledOptionsAvailable = false)).execute()
        }
        app.click(tabs, "Cart")
        app.waitFor(tabs, "2 items")
        if (delivered) {
            // the cart's own choice: the paint ships, the lumber does not
            app.click(tabs, "Delivery")
            app.waitUntil { runBlocking { CartService.GetCartItems().execute() }.groupedLines.any { it.selectedShippingOption == GetItType.DELIVERY } }
        }
        return tabs
    }

    /** Taps the cart tab's Checkout and follows it to the checkout of type [T], once that shows [shown]. */
    private inline fun <reified T : Activity> checkoutFrom(tabs: Activity, shown: String): T {
        app.click(tabs, "Checkout")
        app.waitUntil { skipTo(tabs, T::class.java) }
        return follow<T>(tabs).also { app.waitFor(it, shown) }
    }

    /** Follows the activity of type [T] that [from] started, past any other request (a permission prompt). */
    private inline fun <reified T : Activity> follow(from: Activity): T {
        check(skipTo(from, T::class.java)) { "${from.javaClass.simpleName} started no ${T::class.java.simpleName}" }
        return app.follow(from)
    }

    /** Drops the started intents ahead of the first one for [type]; whether there is one. */
    private fun skipTo(from: Activity, type: Class<out Activity>): Boolean {
        val started = shadowOf(from)
        while (true) {
            val next = started.peekNextStartedActivity() ?: return false
            if (next.component?.className == type.name) return true
            started.nextStartedActivity
        }
    }

}
