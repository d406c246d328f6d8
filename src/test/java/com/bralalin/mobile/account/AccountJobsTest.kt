/*
 * Runs the account features end to end through AppDriver against the local backend, checking both
 * what the screens show and what the backend's state holds afterwards. Each test starts the tabbed
 * shell, moves by visible labels, follows the activities the screens start, and waits in real time
 * for the backend's answers before it asserts. The Accounts and Messaging state of the backend
 * confirms what was sent, while toasts and dialogs are read through Robolectric's shadows. Compose
 * screens hold no text views, so they are read and tapped through their semantics nodes. Sign-in
 * and push settings are reset around every test because they outlive the application.
 */
package com.bralalin.mobile.account

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.account.features.profile.DeliveryPreferencesActivity
import com.bralalin.mobile.account.features.profile.EditPasswordActivity
import com.bralalin.mobile.account.features.profile.PersonalProfileActivity
import com.bralalin.mobile.account.features.profile.SelectBusinessCategoryActivity
import com.bralalin.mobile.account.features.profile.SendBugReportActivity
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.melverix.NoInternetFragment
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.firebaseUtils
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.orders.OrderTrackerDatabase
import core.bralalin.orders.model.OrderHistoryItemDBO
import core.bralalin.messsagecenter.messageCenterSettings
import core.bralalin.messsagecenter.model.PushNotificationDBO
import java.security.KeyStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendRule
import stubs.server.routes.Accounts
import stubs.server.routes.Messaging
import unnamed.CallbackAdapter2

/** The account jobs as the user does them, from the Account tab, its menus and links. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Each test gets its own backend, and the getters below read the server of the running test.
     */
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)
    /**
     * These are getters, not stored values, so each read goes to the backend that the rule holds
     * for the current test.
     */
    private val accounts get() = backend.server.backend.state { Accounts(backend.server.backend) }
    private val messaging get() = backend.server.backend.state { Messaging() }
    /**
     * Throws if the seeded account is missing from the backend's accounts.
     */
    private val pat get() = accounts.find("pat.doe@mail.example")!!

    // The account's and the push settings outlive one test's application: each test starts and ends
    // signed out, with no push token or registration.
    @Before @After fun signedOut() {
        // Runs both before and after each test, so a test that fails halfway still leaves the next
        // one signed out.
        AccountManager.signOut()
        firebaseUtils().setToken(null)
        messageCenterSettings().remove("preferences")
    }

    @Test fun signingInWithTheAccountsPasswordGreetsTheUserAndOpensTheirAccountMenu() {
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Sign In or Create Account")
        // follow builds the activity that the shell started last. The type argument is only a
        // cast, so a different screen fails right here.
        val signIn = app.follow<SignInActivity>(tabs)
        app.type(signIn, "E-mail", "pat.doe@mail.example")
        app.type(signIn, "Password", "Password1!")
        app.click(signIn, "Sign In")
        // Both conditions must hold together: the sign-in screen closing does not by itself show
        // that the tab's menu has been rebuilt for the account.
        app.waitUntil { signIn.isFinishing && "Hi, Pat" in app.text(tabs) }

        val menu = app.text(tabs)
        assertTrue(menu.toString(), menu.containsAll(listOf("Hi, Pat", "Account Information", "Change Password")))
        assertFalse(menu.toString(), "Sign In or Create Account" in menu)
        // The key of the saved credentials stays in the device's key store, not beside them in the settings.
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("encryption_key"))
        // settings.keys lists the stored preference names, and the failure message prints them if
        // the key's name is among them.
        assertFalse(DevicePreferences.settings.keys.toString(), "encryption_key" in DevicePreferences.settings.keys)
    }

    @Test fun aWrongPasswordShowsTheBackendsMessageAndStaysSignedOut() {
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Sign In or Create Account")
        val signIn = app.follow<SignInActivity>(tabs)
        app.type(signIn, "E-mail", "pat.doe@mail.example")
        app.type(signIn, "Password", "Password2!")
        app.click(signIn, "Sign In")
        // The message is the backend's refusal, shown on the sign-in screen once the answer
        // arrives from another thread.
        app.waitUntil { "The e-mail or password is incorrect" in app.text(signIn) }
        // A refused sign-in neither closes the screen nor leaves an account signed in.
        assertFalse(signIn.isFinishing)
        assertFalse(AccountManager.isGuestSignedIn())
    }

    @Test fun theAccountMenuShowsWhatABusinessAccountHas() {
        val tabs = app.start()
        app.click(tabs, "Account")
        val signedOut = app.text(tabs)
        assertTrue(signedOut.toString(), "Sign In or Create Account" in signedOut && "Account Information" !in signedOut)

        // Creating the account through the service signs the app in. The menu already shown picks
        // up the greeting without another start.
        runBlocking { AuthenticationService.CreateAccountService(true, "Kim", "Ray", "kim.ray@mail.example", "Secret-Word9").execute() }
        app.waitUntil { "Hi, Kim" in app.text(tabs) }
        // The menu is longer than the screen: its items are read from the menu itself.
        val menu = (app.find(tabs.window.decorView) { it is NavigationView && it.isShown } as NavigationView).menu
        // Hidden items are filtered out, so the list holds only the items the menu offers in this
        // state, including those below the screen.
        val business = menu.children.filter { it.isVisible }.map { it.title.toString() }.toList()
        assertTrue(business.toString(), business.containsAll(listOf("Business Information", "Business Wallet")))
        assertFalse(business.toString(), "Sign In or Create Account" in business)
    }

    @Test fun signOutFromTheAccountMenuForgetsTheAccount() {
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        // Sign Out lies past the rows laid out at first, and click finds only shown views, so the
        // list is scrolled first.
        scrollToEnd(tabs)
        app.click(tabs, "Sign Out")
        // ShadowToast keeps only the latest toast's text, so this must be read before anything
        // else toasts.
        assertEquals("Sign out successful", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isGuestSignedIn())
    }

    @Test fun createAccountMakesAPersonalAccountOnTheBackendAndSignsIn() {
        // The form reached from the sign-in screen opens on a personal account.
        val create = signUpForm(app.start())
        assertTrue(app.text(create).toString(), "Personal" in app.text(create))
        register(create, "sam.lee@mail.example")

        assertEquals("Welcome, Sam! Your account was created.", ShadowToast.getTextOfLatestToast())
        // The type is read from the JSON the backend stored for the new account, not from the
        // screen.
        assertEquals(JsonPrimitive("personal"), accounts.find("sam.lee@mail.example")!!.guestAccount["accountType"])
        assertTrue(AccountManager.isGuestSignedIn())
    }

    @Test fun theRegisterLinkForBusinessCreatesABusinessAccount() {
        // The start link's query asks for a business account, and the shell starts the sign-up
        // form directly, with no taps.
        val tabs = app.start(link = "https://www.shop.example/main/account/create-account.html?accountType=business")
        val create = app.follow<CreateAccountActivity>(tabs)
        assertTrue(app.text(create).toString(), "Business" in app.text(create))
        register(create, "sam.works@mail.example")
        assertEquals(JsonPrimitive("business"), accounts.find("sam.works@mail.example")!!.guestAccount["accountType"])
    }

    @Test fun signingUpWithAnEmailThatHasAnAccountShowsTheErrorNotTheNoInternetSheet() {
        val create = signUpForm(app.start())
        // This uses send rather than register: after a refusal the screen stays open, so waiting
        // for it to finish would time out.
        send(create, "pat.doe@mail.example")
        // A refusal is no lost connection: the user reads the error with a retry, not the no-internet sheet.
        app.waitUntil { ShadowDialog.getLatestDialog()?.let { d -> app.visibleText(d.window!!.decorView).any { it.startsWith("Error (409)") } } == true }
        // A no-internet sheet would be a NoInternetFragment in this screen's fragment manager;
        // none is present.
        assertTrue(create.supportFragmentManager.fragments.none { it is NoInternetFragment })
        assertFalse(AccountManager.isGuestSignedIn())
    }

    /** The sign-up form, opened from the Account tab's sign-in screen. */
    private fun signUpForm(tabs: Activity): CreateAccountActivity {
        app.click(tabs, "Account")
        app.click(tabs, "Sign In or Create Account")
        val signIn = app.follow<SignInActivity>(tabs)
        app.click(signIn, "Create Account")
        // The type is inferred from the return type: the screen the sign-in screen started must be
        // the sign-up form.
        return app.follow(signIn)
    }

    /** Fills the sign-up form for Sam Lee at [email] and sends it. */
    private fun send(create: CreateAccountActivity, email: String) {
        app.type(create, "First Name", "Sam")
        app.type(create, "Last Name", "Lee")
        app.type(create, "E-mail", email)
        app.type(create, "Password", "Secret-Word9")
        // Returns without waiting, so each caller picks its own condition: success closes the
        // screen, while a refusal shows a dialog.
        app.click(create, "Create Account")
    }

    /** Sends the sign-up form for Sam Lee at [email] and waits until the screen closes. */
    private fun register(create: CreateAccountActivity, email: String) {
        send(create, email)
        // A finishing screen means the account was created. A refusal leaves waitUntil to fail
        // after 30 s.
        app.waitUntil { create.isFinishing }
    }

    @Test fun accountInformationSwitchesAPersonalAccountToBusiness() {
        val tabs = accountInformation()
        app.click(tabs, "Switch to a Business Account")
        // tapInDialog looks only in the latest dialog and ignores case when it matches the
        // button's text.
        tapInDialog("Yes, Continue")
        // The menu item's label flips once the backend has saved the new account type.
        app.waitUntil { "Switch to a Personal Account" in app.text(tabs) }
        assertEquals(JsonPrimitive("business"), pat.guestAccount["accountType"])
    }

    @Test fun thePersonalProfileSavesTheNewName() {
        val tabs = accountInformation()
        // The profile row shows the name and e-mail on two lines, and click matches its whole
        // text.
        app.click(tabs, "Pat Doe\npat.doe@mail.example")
        val profile = app.follow<PersonalProfileActivity>(tabs)
        // a blank name is marked on its field and not sent
        app.type(profile, "First Name", "")
        app.click(profile, "Save")
        // A non-null error on the input layout marks the blank field, and the screen stays open
        // for the next try.
        assertTrue(app.field(profile, "First Name").error != null)
        // a valid one is sent once the change is confirmed
        app.type(profile, "First Name", "Patty")
        app.click(profile, "Save")
        // The confirming button carries the question's text. The save is sent and the screen
        // closes only after that tap.
        tapInDialog("Save your changes?")
        app.waitUntil { profile.isFinishing }
        assertEquals(JsonPrimitive("Patty"), pat.guestAccount["firstName"])
    }

    @Test fun theBusinessProfileSavesTheCategoryPicked() {
        // Before the start, the seeded account becomes a business account with a business name and
        // address, so the business profile row has something to open.
        pat.guestAccount = JsonObject(pat.guestAccount + ("accountType" to JsonPrimitive("business")) + ("businessInfo" to Json.parseToJsonElement(
            """{"businessName":"Doe Builders","businessAddress":{"addressLine1":"100 Lake St","city":"Madison","stateCode":"WI","postalCode":"53703","countryCode":"US"}}""")))
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        // The Account Information row's text starts with that label and may carry more, so the
        // exact shown text is looked up first.
        app.click(tabs, app.text(tabs).first { it.startsWith("Account Information") })
        app.click(tabs, "Business Account\nDoe Builders")
        val profile = app.follow<BusinessProfileActivity>(tabs)
        // Tapping the category field's edit text starts the picker for a result.
        profile.binding.businessCategoryEt.editText!!.performClick()
        val picker = app.follow<SelectBusinessCategoryActivity>(profile)
        app.click(picker, "Property Management")
        // The picker's result is not passed back between these built activities on its own. Its
        // result code and intent are handed to the profile, together with the request intent the
        // profile started.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        app.waitFor(profile, "Property Management")
        app.click(profile, "Save")
        app.waitUntil { profile.isFinishing }
        // The backend keeps the category as a nested object under businessInfo.
        val category = (pat.guestAccount["businessInfo"] as JsonObject)["businessCategory"] as JsonObject
        assertEquals(JsonPrimitive("Property Management"), category["businessCategoryName"])
    }

    @Test fun deliveryPreferencesSaveTheUseOfTheStoreForDeliveries() {
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        // Delivery Preferences lies past the rows laid out at first.
        scrollToEnd(tabs)
        app.click(tabs, "Delivery Preferences")
        val preferences = app.follow<DeliveryPreferencesActivity>(tabs)
        // The tap by itself saves the choice: the screen then closes and shows the success toast.
        app.click(preferences, "Deliver my orders from my store")
        app.waitUntil { preferences.isFinishing }
        assertEquals("Preferences Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(JsonPrimitive(true), pat.guestAccount["useSelectedStoreForDeliveries"])
    }

    @Test fun changePasswordMakesTheNewPasswordTheOneTheBackendChecks() {
        val tabs = accountInformation()
        app.click(tabs, "Change Password")
        val change = app.follow<EditPasswordActivity>(tabs)
        app.type(change, "New Password", "NewPass2@x")
        app.click(change, "Update Password")
        app.waitUntil { change.isFinishing }
        assertEquals("Your password was changed.", ShadowToast.getTextOfLatestToast())
        // The backend's stored password is now the new one, so a later sign-in is checked against
        // it.
        assertEquals("NewPass2@x", pat.password)
    }

    @Test fun settingsShowTheVersionAndSendABugReport() {
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        scrollToEnd(tabs)
        app.click(tabs, "Settings")
        assertTrue(app.text(tabs).toString(), "App Version: 1.0" in app.text(tabs))
        app.click(tabs, "Send a Bug Report")
        val report = app.follow<SendBugReportActivity>(tabs)
        app.type(report, "Message", "The store hours show twice")
        app.click(report, "Send")
        // The wait is on the toast's text, because the report is answered by the backend on
        // another thread.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Your message has been sent! Thank you for your feedback." }
        // bugReports holds each report the backend received, and the typed message must appear
        // inside one of them.
        assertTrue(messaging.bugReports.toString(), messaging.bugReports.any { "The store hours show twice" in it })
    }

    @Test fun settingsClearTheLookedUpOrdersAndTurnOnBiometricSignIn() {
        // An order is stored before the start, so the clear has something to remove.
        OrderTrackerDatabase.saveOrder("5550001", OrderHistoryItemDBO("5550001", "53703"))
        // The device is given a fingerprint feature before the start, for the biometric option on
        // the settings screen.
        shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        scrollToEnd(tabs)
        app.click(tabs, "Settings")
        app.click(tabs, "Biometric sign in")
        // The flag is read straight after the tap and its idle, with no wait on the backend.
        assertEquals(true, AccountManager.biometricsEnabled)
        app.click(tabs, "Clear Looked Up Orders")
        tapInDialog("Clear")
        assertTrue(OrderTrackerDatabase.loadOrders().isEmpty())
    }

    @Test fun textMessagePreferencesSaveThePhoneNumber() {
        val tabs = app.start()
        signInAsPat()
        openCommunicationPreferences(tabs)
        app.click(tabs, "Text Messages")
        // The phone field is found by its id among the shown views, not by its hint.
        app.type(tabs, R.id.inputEditText, "6085550142")
        app.click(tabs, "Save")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Text Message Phone Number updated successfully" }
        // Only digits are compared, so any formatting added to the number does not matter.
        assertEquals("6085550142", (pat.guestAccount["textMessagePhone"] as JsonPrimitive).content.filter(Char::isDigit))
    }

    @Test fun pushPreferencesRegisterTheDeviceAndSaveAChangedChoice() {
        val tabs = app.start()
        signInAsPat()
        // The push SDK's token task completes (no Firebase Messaging runs here): the app's handler takes the token.
        CallbackAdapter2(0).onComplete(Tasks.forResult("fcm-token-117"))
        // The device registration follows from the token, so the test waits until the backend
        // lists a device that carries it.
        app.waitUntil { messaging.devices.values.any { it["firebaseToken"] == JsonPrimitive("fcm-token-117") } }
        openCommunicationPreferences(tabs)
        app.click(tabs, "Push Notifications")
        app.click(tabs, "New weekly ads")
        // The test goes back from the push screen, then waits for the backend's device record to
        // show the weekly ad flag off.
        tabs.onBackPressed()
        app.waitUntil { messaging.devices.values.single()["weeklyAdFlag"] == JsonPrimitive(false) }
        // single() holds because this test registered only one device.
        assertEquals(JsonPrimitive("880001"), messaging.devices.values.single()["guestAccountId"])
    }

    @Test fun theEmailPreferenceCenterSavesASwitchedSubscription() {
        val tabs = app.start()
        signInAsPat()
        openCommunicationPreferences(tabs)
        app.click(tabs, "E-mail Preferences")
        // The Compose screen fills its subscriptions after the backend answers, so the row is
        // awaited before it is read.
        app.waitUntil { composed(tabs).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Weekly ad") } }
        val row = composed(tabs).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Weekly ad") }
        // Expands the row level by level, each step being all children of the step before, and
        // ends when a level is empty. The flattened nodes are then searched for the first one with
        // the switch role.
        val switch = generateSequence(listOf(row)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
        // Invokes the node's click action directly, as a tap would.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Your e-mail preferences were updated." }
        // The backend keys subscribers by e-mail and keeps each subscription under a path-like key
        // as a string.
        assertEquals("false", messaging.subscribers["pat.doe@mail.example"]?.get("/subscriptions/weeklyAd"))
        // a tap on the subscription's label switches it back and saves that too
        composed(tabs).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Weekly ad") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.waitUntil { messaging.subscribers["pat.doe@mail.example"]?.get("/subscriptions/weeklyAd") == "true" }
    }

    @Test fun aGuestSignsUpForEmailsFromThePreferenceCenterLink() {
        val tabs = app.start(link = "https://www.shop.example/main/account/preference-center.html")
        app.click(tabs, "E-mail Preferences")
        // The e-mail field is the node that accepts the SetText action.
        app.waitUntil { composed(tabs).any { SemanticsActions.SetText in it.config } }
        composed(tabs).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sam.lee@mail.example"))
        // Lets the screen take the new text before the button is looked up.
        app.idle()
        // The button is the node whose child shows the SIGN UP text, and that node holds the click
        // action.
        composed(tabs).first { node -> node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("SIGN UP") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The guest's e-mail now appears among the backend's subscribers.
        app.waitUntil { messaging.subscribers.containsKey("sam.lee@mail.example") }
        // The guest's subscriptions open in a sheet.
        app.waitUntil { ShadowDialog.getLatestDialog()?.let { d -> composed(d.window!!.decorView).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Weekly ad") } } == true }
    }

    @Test fun theMessageCenterShowsAPushMessageThatOpeningReadsAndDeleteRemoves() {
        // The message database outlives a test, so it is cleared first. The stored message is then
        // the only one, and the unread count starts at 1.
        MessageCenterDatabase.clearAll()
        MessageCenterDatabase.findOrSaveMessage(PushNotificationDBO(7, "Your order is ready", "2030-01-07 09:00:00", false, null, "", emptyMap(), null, "push-7", null))
        val tabs = app.start()
        app.click(tabs, "Messages")
        assertEquals(1, MessageCenterDatabase.getUnreadCount(""))
        app.click(tabs, "Your order is ready")
        // Opening the message marks it read, bringing the unread count to 0.
        assertEquals(0, MessageCenterDatabase.getUnreadCount(""))
        assertTrue(app.text(tabs).toString(), "Your order is ready" in app.text(tabs))

        app.click(tabs, "Delete")
        // The confirm dialog's button repeats the screen's Delete label, but tapInDialog searches
        // only the dialog.
        tapInDialog("Delete")
        assertTrue(app.text(tabs).toString(), "You have no messages." in app.text(tabs))
        assertTrue(MessageCenterDatabase.getMessages("").isEmpty())
    }

    @Test fun cancellingTheDeleteOfAPushMessageKeepsIt() {
        MessageCenterDatabase.clearAll()
        MessageCenterDatabase.findOrSaveMessage(PushNotificationDBO(8, "Your order shipped", "2030-01-08 09:00:00", false, null, "", emptyMap(), null, "push-8", null))
        val tabs = app.start()
        app.click(tabs, "Messages")
        app.click(tabs, "Your order shipped")

        app.click(tabs, "Delete")
        // Cancelling leaves the message both stored and shown.
        tapInDialog("Cancel")
        assertTrue(app.text(tabs).toString(), "Your order shipped" in app.text(tabs))
        assertEquals(1, MessageCenterDatabase.getMessages("").size)
    }

    @Test fun theAddressBookRemovesAnAddressOnLongPress() {
        // Before the start, the account gets one saved address, so the book has a row to remove.
        pat.guestAccount = JsonObject(pat.guestAccount + ("addresses" to Json.parseToJsonElement(
            """[{"addressId":"770900","firstName":"Pat","lastName":"Doe","addressLine1":"100 Lake St","city":"Madison","stateCode":"WI","postalCode":"53703","countryCode":"US","preferredAddress":true}]""")))
        val tabs = app.start()
        signInAsPat()
        app.click(tabs, "Account")
        app.click(tabs, "Address Book")
        // The row's text includes the street among other lines, so the full shown text is looked
        // up first.
        longPress(tabs, app.text(tabs).first { "100 Lake St" in it })
        tapInDialog("Remove")
        app.waitUntil { "You have no saved addresses." in app.text(tabs) }
        // Removing the only address leaves an empty array on the backend, not a missing field.
        assertEquals(JsonArray(emptyList()), pat.guestAccount["addresses"])
    }

    @Test fun deletingTheAccountAsksForThePasswordFirstAndSendsTheRequest() {
        val tabs = accountInformation()
        scrollToEnd(tabs)
        app.click(tabs, "Delete Account")
        assertTrue(app.text(tabs).toString(), "Confirm It's You" in app.text(tabs))
        // The wrong password is tried first: the screen shows the error and stays on the check.
        app.type(tabs, "Password", "Password2!")
        app.click(tabs, "Verify")
        assertTrue(app.text(tabs).toString(), "Incorrect Password" in app.text(tabs))
        app.type(tabs, "Password", "Password1!")
        app.click(tabs, "Verify")
        // The final confirmation is a dialog whose button repeats the screen's label.
        tapInDialog("Delete Account")
        app.waitUntil { !AccountManager.isGuestSignedIn() }
        // The deletion arrives as a contact message that carries the guest account's id, and
        // single() also checks that only one was sent.
        assertTrue(messaging.contactMessages.single().toString(), "Guest Account Id: 880001" in messaging.contactMessages.single().toString())
    }

    @Test fun contactUsSendsTheMessageToTheBackend() {
        // Signs in before the start, so the shell starts already signed in and opens the form from
        // the link.
        signInAsPat()
        val tabs = app.start(link = "https://www.shop.example/main/contact-us.html")
        val form = app.follow<ContactUsActivity>(tabs)
        app.type(form, "Address", "100 Lake St")
        app.type(form, "City", "Madison")
        app.type(form, "ZIP Code", "53703")
        app.type(form, "Phone Number", "6085550142")
        app.type(form, "Comments", "Do you rent carpet cleaners?")
        // Spinner ids are looked up by name at run time. The state is picked by its code or its
        // full name, whichever the adapter lists, and first throws if neither is there.
        val states = form.findViewById<Spinner>(form.resources.getIdentifier("region_spinner", "id", form.packageName))
        states.setSelection((0 until states.adapter.count).first { states.adapter.getItem(it).toString().let { s -> s == "WI" || s == "Wisconsin" } })
        app.click(form, "Submit")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Comment submitted successfully" }
        assertTrue(messaging.contactMessages.single().toString(), "Do you rent carpet cleaners?" in messaging.contactMessages.single().toString())
    }

    @Test fun contactUsFromTheOtherCountryNeedsNoZipOrState() {
        signInAsPat()
        val tabs = app.start(link = "https://www.shop.example/main/contact-us.html")
        val form = app.follow<ContactUsActivity>(tabs)
        // With the Other country chosen, no ZIP code or state is entered, and the form must still
        // submit.
        app.choose(form, form.resources.getIdentifier("country_spinner", "id", form.packageName), "Other")
        app.type(form, "Address", "1 High St")
        app.type(form, "City", "Leeds")
        app.type(form, "Phone Number", "6085550142")
        app.type(form, "Comments", "Do you ship abroad?")
        app.click(form, "Submit")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Comment submitted successfully" }
    }

    /** Opens Communication Preferences from the end of the Account tab's menu. */
    private fun openCommunicationPreferences(tabs: Activity) {
        app.click(tabs, "Account")
        scrollToEnd(tabs)
        app.click(tabs, "Communication Preferences")
    }

    /** Pat, signed in, on the Account Information screen of the Account tab. */
    private fun accountInformation() = app.start().also { tabs ->
        signInAsPat()
        app.click(tabs, "Account")
        app.click(tabs, "Account Information")
    }

    /** Signs in through the account layer, as the app does with stored credentials. */
    private fun signInAsPat() = runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }

    /** Scrolls the screen's shown list (not the tabs' pager) to its end. */
    private fun scrollToEnd(activity: Activity) {
        // Skips lists held directly by a ViewPager2, which pages the tabs, so the screen's own
        // list is taken.
        val list = app.find(activity.window.decorView) { it is RecyclerView && it.isShown && it.parent !is ViewPager2 } as RecyclerView
        // Scrolling to the last index lays out the final rows for click to find. An empty adapter
        // would give -1.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.idle()
    }

    /** Long-presses the shown text [label] (through its nearest long-clickable parent). */
    private fun longPress(activity: Activity, label: String) {
        // Fails at once when no shown TextView has exactly this text; unlike click, it does not
        // wait.
        var view: View? = app.find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == label } ?: error("'$label' is not shown")
        // Climbs to the nearest long-clickable ancestor, and view!! fails if none exists up to the
        // root.
        while (view != null && !view.isLongClickable) view = view.parent as? View
        view!!.performLongClick()
        app.idle()
    }

    /** The Compose nodes (unmerged) that [activity] shows: the Compose screens hold no views to read. */
    private fun composed(activity: Activity) = composed(activity.window.decorView)

    /** The Compose nodes (unmerged) shown under [root]. */
    private fun composed(root: View): List<SemanticsNode> {
        // Every shown Compose host is the root of its own semantics tree, and the nodes of all of
        // them are gathered.
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            // A hidden host is skipped, but the walk still goes through every child view.
            if (view is ViewRootForTest && view.isShown) roots += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        // false asks for unmerged nodes, so a row's label and its switch stay separate nodes to
        // match on.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    private fun tapInDialog(label: String) {
        // Only the latest dialog is searched, so each call must follow the dialog it answers.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: error("no dialog")
        // Case is ignored, so a button styled in capitals still matches its label.
        val button = app.find(dialog.window!!.decorView) { it is Button && it.text.toString().equals(label, ignoreCase = true) }
            ?: error("'$label' not in ${app.visibleText(dialog.window!!.decorView)}")
        button.performClick()
        app.idle()
    }
}
