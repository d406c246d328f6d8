/*
 * Runs wallet, business-purchaser, tax-exempt certificate, card-application and gift card requests
 * against the stub backend. Most tests sign in through AuthenticationService, call the app's
 * request classes, and compare the results with the backend's stored data. That data is read
 * straight from the Accounts state through heldCards. The helper addCard creates an address and
 * then a card on it, so the caller must already be signed in. Setup signs out and clears the
 * application client id, because both live in shared managers.
 */
package core.bralalin.wallet

import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.AuthenticationService
import core.bralalin.account.model.AccountAddress
import core.bralalin.giftcard.GiftCardBalanceService
import core.bralalin.networking.TestApplication
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.CreditCard
import core.bralalin.wallet.model.getPreferredCertificate
import core.utils.http.StatusCodeException
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.Accounts

/**
 * The wallet's and gift cards' requests through the app's own request classes against the local
 * backend: a card added through the tokenizer is in the account's wallet, is edited, paid with
 * and deleted; a business account's purchaser pays with its card after the PIN; certificates,
 * the store card application and gift card balances.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WalletRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * This is a getter rather than a stored value, so it is looked up again on every use.
     */
    private val accounts get() = backend.server.backend.state { Accounts(backend.server.backend) }

    /**
     * Returns the raw card JSON stored for an account. Each !! throws, failing the test, if the
     * account or its creditCardDTOs array is absent.
     */
    private fun heldCards(email: String) = accounts.find(email)!!.guestAccount["creditCardDTOs"]!!.jsonArray.map { it.jsonObject }

    /**
     * initializeApp points LOCAL at the plain HTTP address; signing out and nulling plcid undo
     * anything an earlier test left in the shared managers.
     */
    @Before
    fun pointAtTheLocalBackend() {
        backend.initializeApp()
        AccountManager.signOut()
        ApplyAndBuyManager.plcid = null
    }

    /**
     * Adds an address, then a card on it, for whoever is signed in, and returns the new card's id;
     * it fails the test unless the response is approved.
     */
    private suspend fun addCard(number: String, cvv: String, quickTender: Boolean): String {
        val address = AddressService.AddAccountAddress(
            AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Lake St", city = "Lakeside",
                stateCode = "WI", postalCode = "54701", countryCode = "US", phoneNumber = "7155550100")
        ).execute()
        // The expiry is 12/40, and the card type is detected from the number. The !! throws here
        // for a number that matches no type.
        val card = CreditCard(address.addressId!!, "Pat Doe", null, 12, 40, true, cvv, CardType.detectTypeFromNumber(number)!!)
        val response = TendieService.AddPaymentMethod(card, number, address, false, "captcha-token", quickTender).execute()
        assertTrue(response.isApproved)
        return response.creditCardId
    }

    @Test
    fun aCardAddedThroughTheTokenizerIsInTheWalletAndIsEditedPaidWithAndDeleted() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        // (Saving the in-store quick-pay card is a PATCH, which the JDK's HttpURLConnection refuses under Robolectric.)
        val id = addCard("6035 1111 2222 3333", "123", quickTender = false)

        // Only the last four digits are kept, behind twelve asterisks: 6035 1111 2222 3333 is
        // stored as ************3333.
        val held = heldCards("pat.doe@mail.example").single()
        assertEquals(JsonPrimitive("************3333"), held["maskedCardNumber"])
        assertEquals(JsonPrimitive("BIGCARD"), held["cardType"])
        val card = TendieService.GetTenders().execute().creditCardDTOs.single()
        assertTrue(card.preferredPaymentMethod && card.isPiscable)
        assertEquals(CardType.BIGCARD, card.cardTypeEnum)

        // The security code must be the card's own.
        try {
            // The card was added with CVV 123, so 999 makes the backend answer 400, and execute
            // throws StatusCodeException.
            TendieService.EditPaymentMethod(card.copy(nameOnCard = "P Doe", cvv = "999"), AccountAddress(), false).execute()
            fail("edited with another card's security code")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        // With the matching code the rename goes through and is stored.
        TendieService.EditPaymentMethod(card.copy(nameOnCard = "P Doe", cvv = "123"), AccountAddress(), false).execute()
        assertEquals(JsonPrimitive("P Doe"), heldCards("pat.doe@mail.example").single()["nameOnCard"])

        // The barcode id for the new card is checked only by its length, 18 characters.
        assertEquals(18, TendieService.GetPaymentBarcode(id, null).execute().paymentTenderBarcodeId.length)

        // After deletion the account holds no cards at all.
        TendieService.DeletePaymentMethod(card).execute()
        assertTrue(heldCards("pat.doe@mail.example").isEmpty())
    }

    @Test
    fun aBusinessPurchaserPaysWithTheAuthorizedCardOnlyWithItsPin() = runBlocking {
        AuthenticationService.CreateAccountService(true, "Sam", "Lee", "sam.lee@mail.example", "Secret123").execute()
        // The calls from here run as Sam, the account just created; this card is added with an
        // empty CVV.
        val cardId = addCard("6035 0000 1234 5678", "", quickTender = false)
        // Pat is authorized for this one card at every store, with PIN 2468.
        AuthPurchaserService.AddAuthPurchaser(
            AuthorizedUser(email = "pat.doe@mail.example", firstName = "Pat", lastName = "Doe", pin = "2468",
                onlineAccess = true, authorizedTenders = listOf(AuthorizedTender(cardId)), allStoresAuthorized = true)
        ).execute()
        val purchaser = AuthPurchaserService.GetAuthPurchasers().execute().authorizedUsers.single()
        assertEquals(listOf(AuthorizedTender(cardId)), purchaser.authorizedTenders)

        AccountManager.signOut()
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        // Signed in as Pat, the wallet lists only Sam's shared card, flagged as authorized.
        val shared = TendieService.GetTenders().execute().creditCardDTOs.single()
        assertTrue(shared.authorizedCard && shared.isCardTypePiscable())
        try {
            // 0000 is not Pat's PIN 2468, so the backend answers 400.
            AuthPurchaserService.VerifyPurchaserPin(shared, "0000").execute()
            fail("a wrong PIN was accepted")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        AuthPurchaserService.VerifyPurchaserPin(shared, "2468").execute()
        // The right PIN marks the card as validated on the next tender read.
        assertTrue(TendieService.GetTenders().execute().creditCardDTOs.single().authUserPinValidated)

        AccountManager.signOut()
        AuthenticationService.GetAccountSecure("sam.lee@mail.example", "Secret123").execute()
        // Back as Sam, removing the purchaser also takes the shared card out of Pat's stored
        // wallet.
        AuthPurchaserService.DeleteAuthPurchaser(purchaser.authorizedUserId).execute()
        assertTrue(AuthPurchaserService.GetAuthPurchasers().execute().authorizedUsers.isEmpty())
        assertTrue(heldCards("pat.doe@mail.example").isEmpty())
    }

    @Test
    fun theCertificatesListOnlyUsableOnesAsValidAndTheWebPagesGetAToken() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        val response = TaxExemptService.GetTaxExemptCertificates().execute()
        assertEquals(2, response.taxExemptCertificates.size)
        // Of the two certificates only one counts as valid, and the preferred one is TX-40021.
        assertEquals(1, response.getValidCertCount())
        assertEquals("TX-40021", response.taxExemptCertificates.getPreferredCertificate()?.certificateId)
        assertTrue(TaxExemptService.GetTaxExemptToken().execute().token.isNotEmpty())
    }

    @Test
    fun aCertificatesRenewalDateIsGivenToTheBarcodeInTheDevicesTimeZone() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        val certificate = TaxExemptService.GetTaxExemptCertificates().execute().taxExemptCertificates.first { it.certificateId == "TX-40021" }
        // TimeZone.setDefault is JVM-wide, so the old zone is kept here and restored in finally;
        // otherwise it would leak into later tests.
        val zone = TimeZone.getDefault()
        // Chicago's winter offset is UTC-6, so midnight UTC on 2030-01-01 becomes 18:00 on the day
        // before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            // 1893456000000 is 2030-01-01 00:00 UTC.
            assertEquals("2029-12-31 18:00:00.000-06:00", certificate.getDataForBarcode().renewalDate)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aStartedCardApplicationIsSavedWithTheSignedInGuestsWallet() = runBlocking {
        // Starting a session stores its client id. hasStoredIds stays false until a session id is
        // also set.
        val session = ApplyAndBuyService.StartSession(null).execute()
        assertEquals(session.privateLabelClientId, ApplyAndBuyManager.plcid)
        assertFalse(ApplyAndBuyManager.hasStoredIds())
        // The issuer's pages hand the session id back through the app's link.
        ApplyAndBuyManager.plsid = "issuer-session"
        assertTrue(ApplyAndBuyManager.hasStoredIds())

        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        TendieService.GetTenders().execute()
        // After sign-in and a tender read, no ids are stored any more.
        assertFalse(ApplyAndBuyManager.hasStoredIds())
        try {
            // The ids are set again by hand to try a second save of the same application, which
            // the backend refuses with 400.
            ApplyAndBuyManager.plcid = session.privateLabelClientId
            ApplyAndBuyManager.plsid = "issuer-session"
            ApplyAndBuyService.SaveSession().execute()
            fail("an application was saved twice")
        } catch (e: StatusCodeException) {
            assertEquals(400, e.statusCode)
        }
        // The refused save still leaves plcid cleared.
        assertNull(ApplyAndBuyManager.plcid)
    }

    @Test
    fun aGiftCardBalanceNeedsTheCardsPin() = runBlocking {
        // PIN 4321 matches the card, and the balance comes back as the string 25.50.
        val balance = GiftCardBalanceService.GetGiftCardBalance("6006491234567890123", "4321", "captcha-token").execute()
        assertTrue(balance.approved)
        assertEquals("25.50", balance.balance)
        // A wrong PIN does not throw. The response comes back with showErrorMsg set.
        val refused = GiftCardBalanceService.GetGiftCardBalance("6006491234567890123", "1234", "captcha-token").execute()
        assertTrue(refused.showErrorMsg)
    }
}
