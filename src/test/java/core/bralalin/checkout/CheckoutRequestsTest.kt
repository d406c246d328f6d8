/*
 * Walks both checkout flows against the local backend: fill the cart, begin a session, fill its
 * pickup, shipping or delivery forms, pay, and then compare the backend's Orders state with the
 * responses. The setup clears the cart id, the cart's lines and the stored session id, so every
 * test begins its own session over a new cart. Refusals are checked alongside successes for the
 * first flow's services and for the V2 services: an empty cart, an unpaid or declined order, an
 * unknown gift card, and a delivery method that is not offered. Orders are looked up by the email
 * they were placed under.
 */
package core.bralalin.checkout

import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.OrderPickupDelegate
import core.bralalin.wallet.VantivService
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.networking.TestApplication
import core.utils.http.StatusCodeException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.Orders

/**
 * Checkout through the app's own request classes and CheckoutSessionManager against the local
 * backend: a session begins over the cart, its forms hold the cart's lines, and no order exists
 * before a payment is accepted. The second checkout's session splits the cart into its pick-up and
 * delivery groups, and the delivery's method and add-ons change what the order costs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CheckoutRequestsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackendWithNoCart() {
        backend.initializeApp()
        CartManager.setCartId(null)
        CartManager.replaceLines(emptyMap())
        // Otherwise a session id left by an earlier test would be carried on this test's requests.
        CheckoutSessionManager.setSessionId(null)
    }

    /**
     * Reads the backend's Orders state on each call and keeps only the orders placed under the
     * given email; the default is the guest address the first flow uses.
     */
    private fun orders(email: String = "guest@mail.example") =
        backend.server.backend.state { Orders(backend.server.backend) }.orders.values.filter { it.email == email }

    @Test
    fun aCheckoutOfTheCartPlacesItsLinesAsAnOrderOncePaid() = runBlocking {
        CartService.AddItemToCartFromItemId(LUMBER, 2).execute()
        CartService.AddItemToCartFromItemId(PAINT, 1).execute()
        // Moving what can ship to delivery splits the cart: PAINT ships and LUMBER stays for
        // pickup, which gives the session both a pickup group and a shipping group.
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()

        val state = PickupAndShippingService.StartCheckoutSession("guest@mail.example").execute()
        // Later requests carry the session the backend began.
        assertEquals(state.checkoutSessionId, settings.getStringOrNull("SESSION_ID"))
        assertTrue(state.pickupQualified && state.shippingQualified)

        val pickup = PickupAndShippingService.StartPickupForm().execute()
        assertTrue(pickup.isPickup)
        // The pickup form holds only the line left for pickup, with its quantity of 2.
        assertEquals(listOf(LUMBER to 2), pickup.groups.single().lines.map { it.itemId to it.quantity })

        PickupAndShippingService.SetOrderPickupDelegate(
            OrderPickupDelegate("Pat Doe", "pat@mail.example", listOf(ShippingGroup.DeliveryType.PICKUP))
        ).execute()
        // Starting the pickup form again reads the delegate back from the session.
        assertEquals("Pat Doe", PickupAndShippingService.StartPickupForm().execute().orderPickupDelegate?.displayName)

        val address = AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "1 Main St", city = "Lakeside", stateCode = "WI", postalCode = "54701")
        // SHIPPING names the group the address is given to; findGroupById then looks up that same
        // id, and !! fails the test if it is absent.
        val shipping = PickupAndShippingService.AddShippingAddress(address, "SHIPPING").execute()
        val group = shipping.findGroupById("SHIPPING")!!
        assertEquals(listOf(PAINT), group.lines.map { it.itemId })
        // The group points at the new address by id, and getSelectedAddress resolves that id
        // against the response's address list.
        assertEquals(shipping.shippingAddresses.single().addressId, group.addressId)
        assertEquals("Ann Lee", group.getSelectedAddress(shipping.shippingAddresses)?.addressee)
        assertTrue(PickupAndShippingService.UpdateShippingMethod("SHIPPING", "STANDARD").execute().orderSummary!!.shippingTotal > 0)

        // Nothing was paid: the confirmation is refused and the cart stays as it was.
        try {
            OrderConfirmationService.GetOrderConfirmation().execute()
            fail("confirmed an unpaid order")
        } catch (e: StatusCodeException) {
            assertEquals(404, e.statusCode)
        }
        assertTrue(orders().isEmpty())
        // The local count is still 2, so the refused confirmation did not clear the cart.
        assertEquals(2, CartManager.getItemQuantity(LUMBER))

        // A card the tokenizer never saw is declined, and still no order exists.
        val billing = AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "1 Main St", city = "Lakeside", stateCode = "WI", postalCode = "54701")
        assertNotNull(PaymentService.AddBillingAddress(billing).execute().selectedBillingAddressId)
        val forged = CheckoutCard("Ann Lee", "VISA", VISA, "12/30", "not-a-token", "123")
        // The forged card's token field holds a string the tokenizer never issued, where the paid
        // card below carries the tokenizer's result.
        val declined = PaymentService.SubmitPaymentForm(forged, null, billing.addressId, null, false, null, null).execute()
        assertTrue(declined.isDeclined)
        assertTrue(orders().isEmpty())

        // A tokenized card pays, and the order holds the cart's lines.
        val token = VantivService.GetLowValueToken(VISA, "123").execute()
        val card = CheckoutCard("Ann Lee", "VISA", VISA, "12/30", token, "123")
        val paid = PaymentService.SubmitPaymentForm(card, null, billing.addressId, null, false, null, null).execute()
        assertTrue(paid.isSuccessful)

        val confirmation = OrderConfirmationService.GetOrderConfirmation().execute()
        val order = orders().single()
        assertEquals(order.orderId, confirmation.orderId)
        // Lines are flattened across every store order and compared as a set, so neither the split
        // into store orders nor the line order matters.
        assertEquals(setOf(LUMBER to 2, PAINT to 1), order.storeOrders.flatMap { po -> po.lines.map { it.itemId to it.quantity } }.toSet())
        assertEquals(listOf(PAINT), confirmation.orderConfirmationGroups.single { !it.isPickup }.lines.map { it.itemId })
        // The order was placed from the cart, which is now empty.
        assertEquals(0, CartManager.getItemQuantity(LUMBER))
        assertTrue(CartService.GetCartItems().execute().groupedLines.isEmpty())
    }

    @Test
    fun aGiftCardThatCoversTheTotalPaysAlone() = runBlocking {
        CartService.AddItemToCartFromItemId(LUMBER, 1).execute()
        PickupAndShippingService.StartCheckoutSession("gift@mail.example").execute()

        // An unknown card is refused, and without it nothing pays for the order.
        assertFalse(PaymentService.ApplyGiftCard(GIFT_CARD, "0000", "captcha").execute().isSuccessful())
        // With no card, no billing address and no gift card, the submission must be declined.
        assertTrue(PaymentService.SubmitPaymentForm(null, null, null, null, false, null, null).execute().isDeclined)

        val applied = PaymentService.ApplyGiftCard(GIFT_CARD, "4321", "captcha").execute()
        assertTrue(applied.isSuccessful())
        // The applied balance must equal subtotal plus tax, so the card covers the whole order;
        // 0.001 allows for double rounding, and !! fails the test if the summary or tax is
        // missing.
        assertEquals(applied.orderSummary!!.subtotal + applied.orderSummary!!.taxTotal!!, applied.updatedGiftCards.single().appliedBalance, 0.001)
        // The same empty submission now succeeds because the gift card pays the full amount.
        assertTrue(PaymentService.SubmitPaymentForm(null, null, null, null, false, null, null).execute().isSuccessful)
        assertEquals(1, orders("gift@mail.example").size)
    }

    @Test
    fun aSessionNeedsACartWithLines() = runBlocking {
        try {
            // The setup left the cart empty, so the backend must refuse the session with 400.
            PickupAndShippingService.StartCheckoutSession("guest@mail.example").execute()
            fail("began a checkout of an empty cart")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        // A refused session leaves none stored.
        assertFalse(settings.hasKey("SESSION_ID"))
    }

    @Test
    fun theDeliveryOfASessionTakesItsMethodAndAddOnsIntoTheTotal() = runBlocking {
        CartService.AddItemToCartFromItemId(LUMBER, 2).execute()
        CartService.AddItemToCartFromItemId(PAINT, 1).execute()
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()

        val address = AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "1 Main St", city = "Lakeside", stateCode = "WI", postalCode = "54701")
        // The second flow begins its session from an address instead of an email, and the session
        // id is stored in the same way.
        val session = PickUpAndDeliveryServiceV2.StartCheckoutSession(address).execute()
        assertEquals(session.checkoutSessionId, settings.getStringOrNull("SESSION_ID"))
        // !! fails the test if the session has no pickup part or no delivery part.
        assertEquals(listOf(LUMBER), session.pickUp!!.groups.single().lines.map { it.itemId })
        assertEquals("Lakeside", session.delivery!!.deliveryAddress?.city)

        val form = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        val group = form.groups.single()
        assertEquals(CheckoutGetItType.NATIONAL_PARCEL, group.deliveryType)
        assertEquals(listOf(PAINT), group.lines.map { it.itemId })
        assertEquals("Lakeside", form.findDeliveryAddress()?.city)
        // The summary from before any change is kept so the new total can be compared against it.
        val standard = form.orderSummary

        // The faster method costs more, and the session and form take the new totals and method.
        val express = group.deliveryMethods.maxBy { it.price }
        // applyTo writes the response into the session and form objects already held, and the
        // assertions that follow read those objects rather than making a new request; the group
        // object inside the form is expected to change too.
        PickUpAndDeliveryServiceV2.UpdateDeliveryMethod(group.groupId, express.id).execute().applyTo(group.groupId, session, form)
        assertEquals(express, group.getSelectedDeliveryMethod())
        assertEquals(express.price, session.orderSummary.deliveryTotal, 0.001)
        assertTrue(session.orderSummary.payTotal > standard.payTotal)

        // An add-on is added to the order, and taken off again.
        val addOn = group.deliveryAddOns.first()
        PickUpAndDeliveryServiceV2.UpdateDeliveryAddOns(group.groupId, addOn.type, true).execute().applyTo(group.groupId, session, form)
        assertTrue(group.deliveryAddOns.single { it.type == addOn.type }.selected)
        // With one add-on chosen, the delivery-service total equals that add-on's price.
        assertEquals(addOn.price, form.orderSummary.deliveryServiceTotal, 0.001)
        PickUpAndDeliveryServiceV2.UpdateDeliveryAddOns(group.groupId, addOn.type, false).execute().applyTo(group.groupId, session, form)
        assertEquals(0.0, form.orderSummary.deliveryServiceTotal, 0.001)

        // Another address is added and delivered to; the first one can be chosen again.
        val first = form.deliveryAddressId!!
        val moved = PickUpAndDeliveryServiceV2.UpdateDeliveryAddress(AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "9 Elm St", city = "Riverton", stateCode = "WI", postalCode = "54701")).execute()
        assertEquals("Riverton", moved.findDeliveryAddress()?.city)
        assertEquals("Lakeside", PickUpAndDeliveryServiceV2.SelectDeliveryAddress(first).execute().findDeliveryAddress()?.city)

        assertTrue(PickUpAndDeliveryServiceV2.GetDeliveryServiceDates(group).execute().availableDeliveryDates.isNotEmpty())
        assertFalse(PickUpAndDeliveryServiceV2.DfsUseSelectedStore(true).execute().dfsClosestStore)
    }

    @Test
    fun theSecondCheckoutPlacesTheOrderOnlyForAnAcceptedCard() = runBlocking {
        CartService.AddItemToCartFromItemId(PAINT, 1).execute()
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()
        // The session is begun with no address.
        val session = PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        val billing = AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "1 Main St", city = "Lakeside", stateCode = "WI", postalCode = "54701")
        val update = PaymentServiceV2.AddBillingAddress(billing).execute()
        // null as the second argument leaves no form to update, so only the session takes the new
        // billing address.
        update.applyTo(session, null)
        assertEquals(update.billingAddressId, session.payment.selectedBillingAddressId)

        // A card the tokenizer never saw is declined and sends the guest back; no order exists.
        val forged = CheckoutCard("Ann Lee", "VISA", VISA, "12/30", "not-a-token", "123")
        val declined = PaymentServiceV2.SubmitPaymentForm(forged, null, null, false).execute()
        // In the second flow a result counts as a success only if its status text contains
        // success.
        assertFalse(declined.status.value.contains("success"))
        assertNotNull(declined.redirectUrl)
        // The session was begun without an email, so its order has none.
        assertTrue(orders("").isEmpty())

        val token = VantivService.GetLowValueToken(VISA, "123").execute()
        val paid = PaymentServiceV2.SubmitPaymentForm(CheckoutCard("Ann Lee", "VISA", VISA, "12/30", token, "123"), null, null, false).execute()
        assertTrue(paid.status.value.contains("success"))
        // single also proves that exactly one order exists after the payment.
        assertEquals(orders("").single().orderId, paid.orderId)
        assertEquals(listOf(PAINT), orders("").single().storeOrders.flatMap { po -> po.lines.map { it.itemId } })
    }

    @Test
    fun aMethodTheDeliveryDoesNotOfferIsRefused() = runBlocking {
        CartService.AddItemToCartFromItemId(PAINT, 1).execute()
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()
        PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        val before = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        try {
            // TELEPORT is not among the group's methods, so the backend must answer 400.
            PickUpAndDeliveryServiceV2.UpdateDeliveryMethod(before.groups.single().groupId, "TELEPORT").execute()
            fail("chose a delivery method that is not offered")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        // The refused method leaves the delivery as it was.
        val after = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        // The method and total read after the refusal must match those read before it.
        assertEquals(before.groups.single().selectedDeliveryMethodId, after.groups.single().selectedDeliveryMethodId)
        assertEquals(before.orderSummary.payTotal, after.orderSummary.payTotal, 0.001)
    }

    @Test
    fun theSecondCheckoutsNotificationContactIsTheOrders() = runBlocking {
        CartService.AddItemToCartFromItemId(LUMBER, 1).execute()
        PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        // The notification email is the one the order is later filed under, together with the
        // given phone.
        PaymentServiceV2.UpdateOrderNotificationInformation("ann@mail.example", "6085550100", true).execute()
        // The gift card pays for the single lumber unit, so the submission passes no card.
        PaymentServiceV2.ApplyGiftCard(GIFT_CARD, "4321", "captcha").execute()
        assertTrue(PaymentServiceV2.SubmitPaymentForm(null, null, null, false).execute().status.value.contains("success"))
        assertEquals("6085550100", orders("ann@mail.example").single().phone)
    }

    @Test
    fun aRemovedGiftCardNoLongerPaysInTheSecondCheckout() = runBlocking {
        CartService.AddItemToCartFromItemId(LUMBER, 1).execute()
        PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        assertTrue(PaymentServiceV2.ApplyGiftCard(GIFT_CARD, "4321", "captcha").execute().orderSummary!!.giftCardTotal > 0)
        // Removal names the card by its last four digits; afterwards the gift card total falls to
        // 0 and the submission fails.
        assertEquals(0.0, PaymentServiceV2.RemoveGiftCard(GIFT_CARD.takeLast(4)).execute().orderSummary!!.giftCardTotal, 0.001)
        assertFalse(PaymentServiceV2.SubmitPaymentForm(null, null, null, false).execute().status.value.contains("success"))
    }

    @Test
    fun aSignedInGuestsCertificateTakesTheTaxOffTheSecondCheckout() = runBlocking {
        // The setup does not sign out, so this test signs in here and signs out at its end so that
        // later tests run as a guest.
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        CartService.AddItemToCartFromItemId(PAINT, 1).execute()
        PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        // Only the certificate enabled for purchases is offered.
        val certificate = PaymentServiceV2.GetTaxExemptions().execute().single()
        assertEquals("TX-40021", certificate.certificateId)
        assertEquals(0.0, PaymentServiceV2.SelectTaxExemptCode(certificate.certificateId).execute().taxTotal, 0.001)
        // Choosing no certificate puts the tax back on.
        assertTrue(PaymentServiceV2.SelectTaxExemptCode(null).execute().taxTotal > 0)
        AccountManager.signOut()
    }

    /**
     * LUMBER and PAINT are the same seed ids the cart tests use: LUMBER is picked up only and
     * PAINT also ships.
     */
    companion object {
        const val LUMBER = "5021000111"
        const val PAINT = "5021000210"
        const val VISA = "4111111111111111"
        const val GIFT_CARD = "6006491234567890123"
    }
}
