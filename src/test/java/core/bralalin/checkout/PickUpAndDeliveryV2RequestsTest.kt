package core.bralalin.checkout

import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.networking.TestApplication
import core.utils.http.StatusCodeException
import kotlinx.coroutines.runBlocking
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

/**
 * The second checkout's session and delivery through PickUpAndDeliveryServiceV2 against the local backend: the
 * session splits the cart into its pick-up and delivery groups, and the delivery's method and add-ons change what
 * the order costs, as the session's own update code applies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PickUpAndDeliveryV2RequestsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackendWithNoCart() {
        backend.initializeApp()
        CartManager.setCartId(null)
        CartManager.replaceLines(emptyMap())
        CheckoutSessionManager.setSessionId(null)
    }

    @Test
    fun theDeliveryOfASessionTakesItsMethodAndAddOnsIntoTheTotal() = runBlocking {
        CartService.AddItemToCartFromItemId(CheckoutRequestsTest.LUMBER, 2).execute()
        CartService.AddItemToCartFromItemId(CheckoutRequestsTest.PAINT, 1).execute()
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()

        val address = AccountAddress(firstName = "Ann", lastName = "Lee", addressLine1 = "1 Main St", city = "Lakeside", stateCode = "WI", postalCode = "54701")
        val session = PickUpAndDeliveryServiceV2.StartCheckoutSession(address).execute()
        assertEquals(session.checkoutSessionId, settings.getStringOrNull("SESSION_ID"))
        assertEquals(listOf(CheckoutRequestsTest.LUMBER), session.pickUp!!.groups.single().lines.map { it.itemId })
        assertEquals("Lakeside", session.delivery!!.deliveryAddress?.city)

        val form = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        val group = form.groups.single()
        assertEquals(CheckoutGetItType.NATIONAL_PARCEL, group.deliveryType)
        assertEquals(listOf(CheckoutRequestsTest.PAINT), group.lines.map { it.itemId })
        assertEquals("Lakeside", form.findDeliveryAddress()?.city)
        val standard = form.orderSummary

        // The faster method costs more, and the session and form take the new totals and method.
        val express = group.deliveryMethods.maxBy { it.price }
        PickUpAndDeliveryServiceV2.UpdateDeliveryMethod(group.groupId, express.id).execute().applyTo(group.groupId, session, form)
        assertEquals(express, group.getSelectedDeliveryMethod())
        assertEquals(express.price, session.orderSummary.deliveryTotal, 0.001)
        assertTrue(session.orderSummary.payTotal > standard.payTotal)

        // An add-on is added to the order, and taken off again.
        val addOn = group.deliveryAddOns.first()
        PickUpAndDeliveryServiceV2.UpdateDeliveryAddOns(group.groupId, addOn.type, true).execute().applyTo(group.groupId, session, form)
        assertTrue(group.deliveryAddOns.single { it.type == addOn.type }.selected)
        assertEquals(addOn.price, form.orderSummary.deliveryServiceTotal, 0.001)
        PickUpAndDeliveryServiceV2.UpdateDeliveryAddOns(group.groupId, addOn.type, false).execute().applyTo(group.groupId, session, form)
        assertEquals(0.0, form.orderSummary.deliveryServiceTotal, 0.001)

        assertTrue(PickUpAndDeliveryServiceV2.GetDeliveryServiceDates(group).execute().availableDeliveryDates.isNotEmpty())
        assertFalse(PickUpAndDeliveryServiceV2.DfsUseSelectedStore(true).execute().dfsClosestStore)
    }

    @Test
    fun aMethodTheDeliveryDoesNotOfferIsRefused() = runBlocking {
        CartService.AddItemToCartFromItemId(CheckoutRequestsTest.PAINT, 1).execute()
        CartService.UpdateAllShipping(CartService.GetCartItems().execute(), toDelivery = true).execute()
        PickUpAndDeliveryServiceV2.StartCheckoutSession(null).execute()
        val before = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        try {
            PickUpAndDeliveryServiceV2.UpdateDeliveryMethod(before.groups.single().groupId, "TELEPORT").execute()
            fail("chose a delivery method that is not offered")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        // The refused method leaves the delivery as it was.
        val after = PickUpAndDeliveryServiceV2.StartDeliveryForm().execute()
        assertEquals(before.groups.single().selectedDeliveryMethodId, after.groups.single().selectedDeliveryMethodId)
        assertEquals(before.orderSummary.payTotal, after.orderSummary.payTotal, 0.001)
    }
}
