/*
 * Drives the launcher's screens through AppDriver against the local backend. Each test checks the
 * outcome on screen and in the account or wallet state the backend holds, which it reads through
 * the accounts getter and wallet(). Most tests build their starting point with the private helpers
 * at the bottom. fromAccount starts the app, runs a sign-in step and opens an Account menu item,
 * and openWallet, purchasers, newCardForm and newPurchaserForm build on it. A screen opened for a
 * result is handled in three steps: peek its intent, follow it to the new activity, then feed that
 * activity's result back with receiveResult.
 */
package com.bralalin.mobile.wallet

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.barcode.ScanActivity
import com.bralalin.mobile.utils.biometrics.BiometricSetupCallback
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptWebFragment
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.bralalin.mobile.wallet.features.tenders.VerifyCredentialsForBarcodeActivity
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.AddressService
import core.bralalin.account.AuthenticationService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessInfo
import core.bralalin.wallet.ApplyAndBuyManager
import core.bralalin.wallet.ApplyAndBuyService
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.CreditCard
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendRule
import stubs.server.routes.Accounts
import stubs.server.routes.Wallet

/**
 * The wallet's and gift cards' jobs from the launcher: the Toolbox's gift card balance, the Account menu's wallet,
 * tax-exempt certificates and authorized purchasers, and the credit center. The screen is tall enough to show every
 * item of the Account and Toolbox menus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WalletJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val app = AppDriver(backend)

    /**
     * A getter, so every use re-reads the backend's Accounts state rather than keeping what one
     * test saw first.
     */
    private val accounts get() = backend.server.backend.state { Accounts(backend.server.backend) }
    private fun wallet() = backend.server.backend.state { Wallet(backend.server.backend) }

    /**
     * Runs both before and after each test. AccountManager and ApplyAndBuyManager keep their
     * values beyond one test's activities, so a signed-in account or a stored plcid or plsid would
     * otherwise leak into the next test.
     */
    @Before
    @After
    fun signedOut() {
        AccountManager.signOut()
        ApplyAndBuyManager.plcid = null
        ApplyAndBuyManager.plsid = null
    }

    @Test
    fun theGiftCardBalanceShowsForTheTypedNumberAndPin() {
        // PIN 4321 with the fixed card number in checkGiftCard yields this balance. PIN 1234
        // yields an invalid card in aWrongGiftCardPinShowsTheCardAsInvalid.
        app.waitFor(checkGiftCard("4321"), "$25.50")
    }

    @Test
    fun aScannedGiftCardShowsItsBalanceAfterThePin() {
        val tabs = giftCardBalance()
        app.shown(tabs, R.id.gift_card_image_button).performClick()
        // The intent is peeked, not taken, so follow can still open the scanner from it.
        // receiveResult needs this same intent to match the request code the fragment asked with.
        val request = shadowOf(tabs).peekNextStartedActivityForResult().intent
        // The camera is the device's: the scanner screen hands back the code it read as it does for a frame.
        val scanner = app.follow<ScanActivity>(tabs)
        scanner.returnScanResult("7700123456", "CODE_39")
        // Hands the scanner's result code and data back to the tabs activity, as the system would
        // when the scanner finishes.
        shadowOf(tabs).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        app.idle()
        // The scanned number fills the card field, so only the PIN is typed.
        app.type(tabs, "PIN", "5678")
        app.waitFor(tabs, "$40.00")
    }

    @Test
    fun theWalletListsTheSavedCards() {
        // The wallet holds two cards: the one openWallet saves and the one the extra block adds.
        // It is opened once the first shows, and then it must also list the second.
        val tabs = openWallet("4111111111111111", "************1111") { addCard("5555555555554444") }
        app.waitFor(tabs, "************4444")
    }

    @Test
    fun aCardAddedOnTheFormIsSavedInTheWallet() {
        val form = newCardForm("5555555555554444")
        // The billing address is picked on the address book's screen.
        app.click(form, "Select a billing address")
        // Peeked before follow for the same reason as in the scanner test: receiveResult matches
        // the picker's answer to the form's request by this intent.
        val request = shadowOf(form).peekNextStartedActivityForResult().intent
        val picker = app.follow<Activity>(form)
        // The address row is the one addCard saved for Pat. The text view may not take clicks
        // itself, so clickable climbs to the row that does.
        app.find(picker.window.decorView) { it is TextView && it.text.startsWith("Pat Doe") }!!.let { clickable(it).performClick() }
        // Picking an address finishes the picker at once, which is why its result can be read
        // right after.
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        app.click(form, "Save Card")
        app.waitUntil { form.isFinishing }
        assertEquals("Card added", ShadowToast.getTextOfLatestToast())
        // Read from the backend's stored account, in its stored order: the card openWallet saved
        // first, then the one typed on the form.
        assertEquals(listOf("************1111", "************4444"), heldCards("pat.doe@mail.example").map { it["maskedCardNumber"]!!.jsonPrimitive.content })
    }

    @Test
    fun theTaxExemptCertificatesListAndShowTheirBarcode() {
        val tabs = fromAccount("Tax Exempt Certificates")
        app.waitFor(tabs, "Show Barcode")
        app.click(tabs, "Show Barcode")
        val barcode = app.follow<Activity>(tabs)
        // The screen's text is the failure message, so a missing certificate shows what was on
        // screen.
        assertTrue(app.text(barcode).toString(), app.text(barcode).any { it.contains("TX-4002") })
    }

    @Test
    fun aTaxExemptPaymentBarcodeCarriesTheCertificate() {
        // payInStoreWith returns the password screen, and following from it reaches the barcode
        // screen that a correct password starts.
        val barcode = app.follow<DisplayPaymentBarcodeActivity>(payInStoreWith("Password1!"))
        app.waitFor(barcode, "TX-40021")
        app.click(barcode, "Tax exempt purchase")
        // the screen the switch opens answers as when the purchase is confirmed
        shadowOf(barcode).receiveResult(shadowOf(barcode).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // orEmpty turns a null taxId into an empty string, so a missing id fails the check rather
        // than throwing.
        assertTrue(barcode.taxId.toString(), barcode.taxId.orEmpty().contains("TX-40021"))
    }

    @Test
    fun aBusinessAccountListsItsAuthorizedPurchasers() {
        // authorizePat leaves Sam's business account signed in, so the list shown is Sam's
        // purchasers, and Pat's e-mail must appear among its texts.
        assertTrue(app.text(purchasers("Pat Doe") { authorizePat() }).contains("pat.doe@mail.example"))
    }

    @Test
    fun aPurchaserAddedWithACardForAllStoresIsAuthorized() {
        var card = ""
        // The cards block runs inside fromAccount after Sam's business account is created and
        // signed in, so the card is saved to Sam's wallet. Its id is kept here for the check at
        // the end.
        val form = newPurchaserForm("Pat", "Doe", "pat.doe@mail.example") { card = addCard("6035000012345678") }
        app.click(form, "Authorize cards")
        app.click(form, "Choose Cards")
        // As with the address picker, the intent is peeked so the chosen cards can be handed back
        // to the form's request.
        val request = shadowOf(form).peekNextStartedActivityForResult().intent
        val picker = app.follow<Activity>(form)
        // The card reads as its type's name and its last four
        app.find(picker.window.decorView) { it is TextView && it.isShown && it.text == "Bigcard - 5678" }!!.performClick()
        app.click(picker, "Save")
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Without All stores the purchaser would have no store access, and the saved
        // allStoresAuthorized is checked as true below.
        app.click(form, "All stores")
        app.click(form, "Save")
        app.waitUntil { form.isFinishing }
        assertEquals("Purchaser added", ShadowToast.getTextOfLatestToast())
        // single() also asserts that the save stored exactly one purchaser on Sam's account.
        val user = purchasersHeld().single()
        assertEquals("pat.doe@mail.example", user["email"]!!.jsonPrimitive.content)
        // The stored tender must carry the very card id that addCard returned, not only some card.
        assertEquals(card, user["authorizedTenders"]!!.jsonArray.single().jsonObject["creditTenderId"]!!.jsonPrimitive.content)
        assertEquals("true", user["allStoresAuthorized"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPurchaserEditedForTaxExemptPurchasesIsSaved() {
        val tabs = purchasers("Pat Doe") { authorizePat() }
        app.click(tabs, "Pat Doe")
        val form = app.follow<Activity>(tabs)
        // Ticking the switch is the only edit, so the saved purchaser must differ just in
        // taxExemptAccess.
        app.click(form, "Tax exempt purchases")
        app.click(form, "Save")
        app.waitUntil { form.isFinishing }
        assertEquals("Purchaser updated", ShadowToast.getTextOfLatestToast())
        assertEquals("true", purchasersHeld().single()["taxExemptAccess"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPurchaserDeletedByALongPressLeavesTheList() {
        val tabs = purchasers("Pat Doe") { authorizePat() }
        // isShown picks the visible row text. The long press must land on the row itself, hence
        // clickable.
        val row = app.find(tabs.window.decorView) { it is TextView && it.isShown && it.text == "Pat Doe" }!!
        clickable(row).performLongClick()
        // The row leaves the screen first. The backend check after it confirms the delete reached
        // the server.
        app.waitUntil { !app.text(tabs).contains("Pat Doe") }
        assertTrue(purchasersHeld().isEmpty())
    }

    @Test
    fun aPurchaserWithoutCardsOrTaxExemptionOrWithTheOwnersEmailIsNotSent() {
        // The cards block is empty, so the new business account has no card to authorize, and the
        // e-mail typed is the owner's own.
        val form = newPurchaserForm("Sam", "Lee", "sam.lee@mail.example") {}
        app.click(form, "Save")
        // The first Save fails because neither a card nor tax exemption is chosen.
        assertEquals("Please select Authorized for Tax Exemptions or enter a card to be authorized", ShadowToast.getTextOfLatestToast())
        app.click(form, "Tax exempt purchases")
        app.click(form, "Save")
        // Once tax exemption is ticked, the next rule stops the save: the purchaser's e-mail
        // equals that of the signed-in owner.
        assertEquals("You cannot authorize yourself", app.field(form, "E-mail").error)
        assertFalse(form.isFinishing)
        // Neither refused save reached the backend.
        assertTrue(purchasersHeld().isEmpty())
    }

    @Test
    fun aPurchasersCardIsUsableAfterTheirPin() {
        // authorizePat signs in Sam. Signing out lets openWallet sign in Pat, with no card of
        // Pat's own, so the wallet shows the authorized card waiting for its PIN.
        authorizePat()
        AccountManager.signOut()
        val tabs = openWallet(null, "Enter PIN")
        app.click(tabs, "Enter PIN")
        val check = app.follow<Activity>(tabs)
        // A wrong PIN is told on its field, and leaves the card unusable.
        app.type(check, "PIN", "1357924681")
        app.click(check, "Verify PIN")
        app.waitUntil { app.field(check, "PIN").error == "The PIN is incorrect" }
        assertFalse(check.isFinishing)
        // Pat's stored wallet has exactly one card, and the wrong PIN left its validation flag
        // false on the backend.
        assertEquals("false", heldCards("pat.doe@mail.example").single()["authUserPinValidated"]!!.jsonPrimitive.content)
        app.type(check, "PIN", "2468013579")
        app.click(check, "Verify PIN")
        app.waitUntil { check.isFinishing }
        assertEquals("true", heldCards("pat.doe@mail.example").single()["authUserPinValidated"]!!.jsonPrimitive.content)
    }

    @Test
    fun aCardDeletedOnItsEditScreenLeavesTheWallet() {
        val tabs = openWallet("4111111111111111", "************1111")
        // The first shown card's left label opens that card's edit screen.
        app.find(tabs.window.decorView) { it.id == R.id.leftImageLabel && it.isShown }!!.performClick()
        val form = app.follow<Activity>(tabs)
        shadowOf(form).clickMenuItem(R.id.action_delete)
        // Lets the delete action show its confirmation dialog before the dialog is looked up.
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { form.isFinishing }
        // Confirming removes the only card, so the backend keeps none for Pat.
        assertTrue(heldCards("pat.doe@mail.example").isEmpty())
    }

    @Test
    fun theStoreCreditMenuStartsTheStoreCardApplication() {
        val tabs = fromAccount("Store Credit")
        app.click(tabs, "Apply for the Store Card")
        // plcid is set once the backend has started the application session. The page check below
        // needs it to build the expected query.
        app.waitUntil { ApplyAndBuyManager.plcid != null }
        // The issuer's application page opens with the session the backend started.
        app.waitUntil { page(tabs)?.contains("PLCID=${ApplyAndBuyManager.plcid}") == true }
    }

    @Test
    fun theCreditCenterOpensTheIssuersPageToPayTheStoreCard() {
        val tabs = fromAccount("Store Credit")
        app.click(tabs, "Pay the Store Card")
        // The issuer's pages are outside the site: the user confirms leaving it.
        ShadowDialog.getLatestDialog().let { app.find(it.window!!.decorView) { v -> v is TextView && v.text == "Continue" }!!.performClick() }
        // The exact address is checked, not just that some page loaded.
        app.waitUntil { page(tabs) == "https://card.issuer.example/storecard/pay" }
    }

    @Test
    fun theTaxExemptLinkOpensTheCertificatePagesWithTheIssuedToken() {
        signIn()
        val tabs = app.start(link = "https://www.shop.example/main/account/tax-exempt.html?appName=CERTifyTax")
        app.waitFor(tabs, "Manage Certificates")
        app.shown(tabs, R.id.webView)
        // The page posts the token to the portal (Robolectric's web view keeps no POST): the one the backend issued to Pat.
        val page = tabs.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<TaxExemptWebFragment>().single()
        // wallet().taxTokens maps each issued token to an account id. The token passed to the page
        // must map to Pat's id.
        assertEquals(accounts.find("pat.doe@mail.example")!!.id, wallet().taxTokens[page.requireArguments().getString(TaxExemptWebFragment.TAX_TOKEN)])
    }

    @Test
    fun theTaxExemptLinkHasAGuestSignInFirst() {
        val tabs = app.start(link = "https://www.shop.example/main/account/tax-exempt.html?appName=CERTifyTax")
        // Drains every started intent, stopping at the first that opens the sign-in screen.
        assertTrue(generateSequence { shadowOf(tabs).nextStartedActivity }.any { it.component?.className == SignInActivity::class.java.name })
        // A guest is sent to sign in, and no tax token is issued for them.
        assertTrue(wallet().taxTokens.isEmpty())
    }

    @Test
    fun theSignInLinkSavesTheStartedApplicationAndOpensTheWallet() {
        signIn()
        // Starts an issuer session on the backend, so the link below has one to complete.
        runBlocking { ApplyAndBuyService.StartSession(null).execute() }
        val tabs = app.start(link = "https://www.shop.example/main/account/login.html?PLSID=issuer-session")
        app.waitFor(tabs, "Payment Methods")
        // After the link, the app keeps no plcid and the backend holds no open session.
        assertNull(ApplyAndBuyManager.plcid)
        assertTrue(wallet().sessions.isEmpty())
    }

    @Test
    fun aCardEditedWithItsSecurityCodeIsSaved() {
        val tabs = openWallet("4111111111111111", "************1111")
        // Opens the first saved card's edit screen, as in the delete test.
        app.find(tabs.window.decorView) { it.id == R.id.leftImageLabel && it.isShown }!!.performClick()
        val form = app.follow<Activity>(tabs)
        app.type(form, "Security code", "123")
        // Per the spoken text below, month 7 reads as july.
        expiration(form).setDate(2032, 7)
        // as a screen reader reads the field
        assertEquals("Expiration date is july, 2032, tap to change it", expiration(form).createAccessibilityNodeInfo().text.toString())
        app.click(form, "Save Card")
        app.waitUntil { form.isFinishing }
        assertEquals("Card updated", ShadowToast.getTextOfLatestToast())
        // The backend keeps the year as two digits: 2032 is stored as "32".
        assertEquals("32", heldCards("pat.doe@mail.example").single()["expirationYear"]!!.jsonPrimitive.content)
    }

    @Test
    fun theStoreCardPaysInStoreWithItsBarcodeAfterThePassword() {
        val verify = payInStoreWith("Password1!")
        // Following the password screen reaches the barcode screen that it starts once the
        // password is accepted.
        val barcode = app.follow<Activity>(verify)
        app.waitFor(barcode, "Valid Until")
    }

    @Test
    fun theStoreCardPaysInStoreWithItsBarcodeAfterABiometricScan() {
        val tabs = openWallet("6035111122223333", "Use")
        app.click(tabs, "Use")
        val verify = app.follow<FragmentActivity>(tabs)
        // single() requires exactly one credentials fragment on the verify screen.
        val check = verify.supportFragmentManager.fragments.filterIsInstance<VerifyCredentialsFragment>().single()
        // the device's prompt reports a successful scan
        BiometricSetupCallback(check, check.getBinding()!!).onResult(0, true)
        app.idle()
        // The scan alone lets the verify screen start the barcode screen.
        assertEquals(DisplayPaymentBarcodeActivity::class.java.name, shadowOf(verify).nextStartedActivity?.component?.className)
    }

    @Test
    fun theHomeQuickPayCardAsksForThePasswordBeforeTheBarcode() {
        // The app starts signed out, and the card is added afterwards through the request classes.
        val tabs = app.start()
        signIn()
        addCard("6035111122223333")
        // The tenders are requested after the card is added and before the home screen's card is
        // clicked.
        runBlocking { TendieService.GetTenders().execute() }
        app.click(tabs, "Card ending in 3333")
        app.waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        // For a store card from the home screen, the password check opens before any barcode.
        assertEquals(VerifyCredentialsForBarcodeActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongGiftCardPinShowsTheCardAsInvalid() {
        val tabs = checkGiftCard("1234")
        app.waitFor(tabs, "Invalid gift card")
        // No text on screen contains a dollar sign, so no balance is shown for the wrong PIN.
        assertFalse(app.text(tabs).any { it.contains("$") })
    }

    @Test
    fun aCardNumberOfNoKnownTypeIsNotSent() {
        // The number matches no card type, so the form refuses it.
        val form = newCardForm("1234 5678 9012 3456")
        app.click(form, "Save Card")
        assertFalse(form.isFinishing)
        assertTrue(app.field(form, "Card number").error != null)
        // Only the card that openWallet saved is held.
        assertEquals(1, heldCards("pat.doe@mail.example").size)
    }

    @Test
    fun aWrongPasswordShowsNoPaymentBarcode() {
        val verify = payInStoreWith("wrong")
        assertEquals("Incorrect Password", password(verify).error)
        // Drains every started intent: none of them opens the barcode screen.
        assertTrue(generateSequence { shadowOf(verify).nextStartedActivity }.none { it.component?.className == DisplayPaymentBarcodeActivity::class.java.name })
    }

    /** Checks the balance of the seed gift card with [pin] from the Toolbox. */
    private fun checkGiftCard(pin: String): TabbedActivity {
        // The card number is fixed; only the PIN varies between tests.
        val tabs = giftCardBalance()
        app.type(tabs, "Card number", "6006491234567890123")
        app.type(tabs, "PIN", pin)
        app.click(tabs, "Check Balance")
        return tabs
    }

    /**
     * Signs in Pat, saves the card [number] if any and what [more] saves, and opens the wallet from the Account menu
     * until it shows [shown].
     */
    private fun openWallet(number: String?, shown: String, more: () -> Unit = {}): TabbedActivity {
        // The block is fromAccount's sign-in step and runs after the app starts. Pat is signed in
        // before any card is added, because addCard saves to whoever is signed in. more() runs
        // last, for extra cards.
        val tabs = fromAccount("Wallet") { signIn(); if (number != null) addCard(number); more() }
        app.waitFor(tabs, shown)
        return tabs
    }

    /** Opens a store card's Use in the wallet and answers the password check with [password]. */
    private fun payInStoreWith(password: String): Activity {
        val tabs = openWallet("6035111122223333", "Use")
        app.click(tabs, "Use")
        val verify = app.follow<Activity>(tabs)
        // The password is set straight on the field's EditText instead of typed through app.type.
        password(verify).editText!!.setText(password)
        app.click(verify, "Verify")
        return verify
    }

    private fun password(verify: Activity) = app.field(verify, "Password")

    /** Creates and signs in a named business account. */
    private fun businessAccount() = runBlocking {
        // Per AccountRequestsTest, the true flag makes this a business account, and creating it
        // signs it in, so the following update applies to Sam.
        AuthenticationService.CreateAccountService(true, "Sam", "Lee", "sam.lee@mail.example", "Secret123").execute()
        AccountService.UpdateBusinessInfo("Sam", "Lee", BusinessInfo("Lee Builders"), false).execute()
    }

    /** A business account (signed in) whose store card Pat may buy with after the PIN 2468013579. */
    private fun authorizePat() = runBlocking {
        businessAccount()
        // The card goes into Sam's wallet, since Sam is signed in. Its id becomes Pat's authorized
        // tender.
        val card = addCard("6035000012345678")
        AuthPurchaserService.AddAuthPurchaser(
            AuthorizedUser(email = "pat.doe@mail.example", firstName = "Pat", lastName = "Doe", pin = "2468013579",
                onlineAccess = true, authorizedTenders = listOf(AuthorizedTender(card)), allStoresAuthorized = true)
        ).execute()
    }

    /** Starts the app, signs in with [account] (Pat by default) and opens [item] of the Account menu. */
    private fun fromAccount(item: String, account: () -> Unit = { signIn() }): TabbedActivity {
        val tabs = app.start()
        // The sign-in step runs after the app starts and before the Account tab opens, so the menu
        // is built for the signed-in account.
        account()
        app.click(tabs, "Account")
        app.click(tabs, item)
        return tabs
    }

    /** Opens the Authorized Purchasers of the account that [account] signs in, until they show [shown]. */
    private fun purchasers(shown: String, account: () -> Unit) =
        fromAccount("Authorized Purchasers", account).also { app.waitFor(it, shown) }

    /**
     * Opens the add form from the purchasers of a new business account (with what [cards] saves in its wallet) and
     * fills in the purchaser's name, [email] and the PIN 2468013579.
     */
    private fun newPurchaserForm(first: String, last: String, email: String, cards: () -> Unit): Activity {
        // A brand-new business account has no purchasers, so the empty-list text marks the screen
        // as ready.
        val tabs = purchasers("No authorized purchasers") { businessAccount(); cards() }
        app.shown(tabs, R.id.fabAddUser).performClick()
        val form = app.follow<Activity>(tabs)
        app.type(form, "First Name", first)
        app.type(form, "Last Name", last)
        app.type(form, "E-mail", email)
        app.type(form, "PIN", "2468013579")
        return form
    }

    /** Starts the app and opens the Toolbox's Gift Card Balance. */
    private fun giftCardBalance(): TabbedActivity {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Card Balance")
        return tabs
    }

    private fun purchasersHeld() =
        accounts.find("sam.lee@mail.example")!!.guestAccount["authorizedUsers"]?.jsonArray.orEmpty().map { it.jsonObject }

    /**
     * The e-mail and password are Pat's, as the backend holds them.
     */
    private fun signIn() = runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }

    /** Saves a card in the signed-in guest's wallet through the wallet's own requests; returns its id. */
    private fun addCard(number: String): String = runBlocking {
        // The address is saved first, because the card refers to it by its addressId.
        val address = AddressService.AddAccountAddress(
            AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Lake St", city = "Lakeside",
                stateCode = "WI", postalCode = "54701", countryCode = "US", phoneNumber = "7155550100")
        ).execute()
        // detectTypeFromNumber must recognize the number, or the !! throws before any request is
        // sent.
        val card = CreditCard(address.addressId!!, "Pat Doe", null, 12, 40, true, "123", CardType.detectTypeFromNumber(number)!!)
        // Returns the card id the backend assigned, which authorizePat and the purchaser test
        // depend on.
        TendieService.AddPaymentMethod(card, number, address, false, "captcha-token", false).execute().creditCardId
    }

    /**
     * Requires the account to exist and to have a creditCardDTOs list; otherwise the !! throws.
     */
    private fun heldCards(email: String) = accounts.find(email)!!.guestAccount["creditCardDTOs"]!!.jsonArray.map { it.jsonObject }

    /** Opens the add-card form from a wallet holding one card and fills it in for the card [number]. */
    private fun newCardForm(number: String): Activity {
        // The wallet starts with one card, so an added card shows as the second one held.
        val tabs = openWallet("4111111111111111", "************1111")
        app.find(tabs.window.decorView) { it.id == R.id.addressFab && it.isShown }!!.performClick()
        val form = app.follow<Activity>(tabs)
        app.type(form, "Card number", number)
        app.type(form, "Security code", "321")
        app.type(form, "Name on card", "Pat Doe")
        // The date is set on the picker view itself rather than through its dialog of number
        // wheels.
        expiration(form).setDate(2031, 5)
        return form
    }

    /** The card form's expiration field; its month and year picker is a dialog of number wheels. */
    private fun expiration(form: Activity) =
        app.find(form.window.decorView) { it is CreditCardExpirationDatePickerView } as CreditCardExpirationDatePickerView

    /** The address of the web page that [tabs] shows, if any. */
    private fun page(tabs: Activity) =
        (app.find(tabs.window.decorView) { it is WebView && it.isShown } as WebView?)?.let { shadowOf(it).lastLoadedUrl }

    /**
     * Climbs the parents until it finds a view that takes clicks. This requires a clickable
     * ancestor inside the view tree, or the cast fails once it passes the root.
     */
    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
}
