/*
 * Calls the account, authentication and address request classes directly, then checks both the
 * app's AccountManager state and the account the local backend holds, read through the accounts
 * getter. Every test begins in pointAtTheLocalBackend, which sets the app up for the backend and
 * signs out. Most tests sign Pat in first, since the profile, address, e-mail, password and
 * business requests act on the signed-in account.
 */
package core.bralalin.account

import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessInfo
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.networking.TestApplication
import core.utils.http.StatusCodeException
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
 * Sign-in, account creation, sign-out, profile and address book through the app's own request
 * classes against the local backend, which checks the credentials against the accounts it holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AccountRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use re-reads the backend's current Accounts state after the requests have
     * changed it.
     */
    private val accounts get() = backend.server.backend.state { Accounts(backend.server.backend) }

    @Before
    fun pointAtTheLocalBackend() {
        // initializeApp is called on the backend rule before any request is made.
        backend.initializeApp()
        // The account settings outlive one test's application, so each test starts signed out.
        AccountManager.signOut()
    }

    @Test
    fun signInWithTheRightPasswordLoadsTheAccountAndSignOutForgetsIt() = runBlocking {
        // The e-mail has a leading space and capitals, yet it still finds Pat's account, 880001.
        val account = AuthenticationService.GetAccountSecure(" Pat.Doe@mail.example", "Password1!").execute()

        assertEquals("880001", account.guestAccountId)
        assertTrue(AccountManager.isGuestSignedIn())
        assertEquals("Pat", AccountManager.firstName)
        // The password is kept in encrypted form; this checks that it matches what was typed.
        assertTrue(AccountManager.hasEncryptedValue("Password1!"))
        // Signed in, the stored credentials read the account again with the guest token.
        assertEquals("pat.doe@mail.example", AuthenticationService.GetAccountSecure().execute().email)

        // A message saved for guest 880001 lets the sign-out below be seen clearing it.
        MessageCenterDatabase.findOrSaveMessage(PushNotificationDBO(7, "Your order is ready", "2030-01-07 09:00:00", false, null, "880001", emptyMap(), null, "push-7", null))

        AccountManager.signOut()
        assertFalse(AccountManager.isGuestSignedIn())
        assertNull(AccountManager.email)
        // Signing out of a loaded account empties its message center.
        assertTrue(MessageCenterDatabase.getMessages("880001").isEmpty())
    }

    @Test
    fun aWrongPasswordIsRefusedAndLeavesTheUserSignedOut() = runBlocking {
        // The backend's fault reaches the sign-in screen's callback, which shows its description.
        var fault: GimliBooleanResponseDTO? = null
        // onFail is not overridden here. The assertion below requires it to hand the backend's
        // fault to handleGimliError and report true.
        val callback = object : GimliCallback<GuestAccount> {
            override fun handleGimliError(error: GimliBooleanResponseDTO) = true.also { fault = error }
            override fun handleResponse(response: GuestAccount) = fail("signed in with a wrong password")
            override fun onCancel() = false
        }
        try {
            // A refused sign-in throws StatusCodeException rather than returning an account.
            AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Wrong1234").execute()
            fail("signed in with a wrong password")
        } catch (e: StatusCodeException) {
            assertTrue(callback.onFail(e))
        }
        // The fault the callback received carries the backend's description of the refusal.
        assertEquals("The e-mail or password is incorrect", fault?.gimliFaultDTO?.errorDescription)
        assertFalse(AccountManager.isGuestSignedIn())
    }

    @Test
    fun aNewBusinessAccountIsHeldByTheBackendAndSignedIn() = runBlocking {
        // The true flag creates a business account, as the isBusinessAccount check shows, and the
        // new account is signed in.
        AuthenticationService.CreateAccountService(true, "Sam", "Lee", "sam.lee@mail.example", "Secret123").execute()

        assertTrue(AccountManager.isGuestSignedIn())
        assertTrue(AccountManager.isBusinessAccount())
        val held = requireNotNull(accounts.find("sam.lee@mail.example"))
        // The backend keeps the password as given, so it can check later sign-ins.
        assertEquals("Secret123", held.password)
        assertEquals(JsonPrimitive("business"), held.guestAccount["accountType"])
    }

    @Test
    fun theProfileAndTheAddressBookChangeOnTheBackend() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        // The dashed phone number is stored as digits only, as the held value below shows.
        AccountService.UpdatePersonalInfo("Patricia", "Doe", "715-555-0199", true).execute()
        val added = AddressService.AddAccountAddress(
            AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Lake St", city = "Lakeside",
                stateCode = "WI", postalCode = "54701", countryCode = "US", preferredAddress = true)
        ).execute()

        val held = requireNotNull(accounts.find("pat.doe@mail.example")).guestAccount
        assertEquals(JsonPrimitive("Patricia"), held["firstName"])
        assertEquals(JsonPrimitive("7155550199"), held["textMessagePhone"])
        // The new address is the only one the account holds.
        assertEquals(listOf(added.addressId), held.getValue("addresses").jsonArray.map { (it.jsonObject["addressId"] as JsonPrimitive).content })
        assertEquals("Patricia", AccountManager.firstName)

        AddressService.DeleteAccountAddress(requireNotNull(added.addressId)).execute()
        assertTrue(requireNotNull(accounts.find("pat.doe@mail.example")).guestAccount.getValue("addresses").jsonArray.isEmpty())
        // Deleting the address also empties the address book kept in AccountManager.
        assertTrue(AccountManager.addresses.isEmpty())
    }

    @Test
    fun aPersonalAccountBecomesABusinessWithItsCategoryAndBack() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        // Switching to business is needed before business info is saved.
        AccountService.SwitchToBusinessAccount().execute()
        assertTrue(AccountManager.isBusinessAccount())
        // first throws if the backend lists no category named Contractor.
        val contractor = AccountService.GetBusinessCategories().execute().first { it.businessCategoryName == "Contractor" }
        AccountService.UpdateBusinessInfo("Pat", "Doe", BusinessInfo("Doe Remodeling", contractor), false).execute()

        val held = requireNotNull(accounts.find("pat.doe@mail.example")).guestAccount
        assertEquals(JsonPrimitive("business"), held["accountType"])
        assertEquals("Doe Remodeling", (held.getValue("businessInfo").jsonObject["businessName"] as JsonPrimitive).content)
        assertTrue(AccountManager.hasBusinessCategory())

        // Switching back also changes the account type the backend holds.
        AccountService.SwitchToPersonalAccount().execute()
        assertFalse(AccountManager.isBusinessAccount())
        assertEquals(JsonPrimitive("personal"), requireNotNull(accounts.find("pat.doe@mail.example")).guestAccount["accountType"])
    }

    @Test
    fun aNewEmailSignsInAndTheOldOneNoLonger() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        // Changing the e-mail needs the current password.
        AccountService.UpdateEmail("Password1!", "pat.new@mail.example").execute()

        assertEquals("pat.new@mail.example", AccountManager.email)
        // The account is held under the new e-mail only.
        assertNull(accounts.find("pat.doe@mail.example"))
        assertTrue(AccountManager.hasEncryptedValue("Password1!"))
        AccountManager.signOut()
        // The new e-mail signs in to the same account, 880001.
        assertEquals("880001", AuthenticationService.GetAccountSecure("pat.new@mail.example", "Password1!").execute().guestAccountId)
    }

    @Test
    fun aOneLineAddressGetsItsCityAndStateFromThePostalCode() = runBlocking {
        // The empty strings leave those fields unset. The single line splits into street, city,
        // and state with postal code, and the country is set to US.
        val address = AccountService.BuildAddressFromSingleLine("", "Apt 2", "", "715 555 0101", false, "1200 Harbor Rd, Lakeside, WI 54701").execute()

        assertEquals("1200 Harbor Rd", address.addressLine1)
        assertEquals("Lakeside", address.city)
        assertEquals("WI", address.stateCode)
        assertEquals("US", address.countryCode)
        // The spaced phone number is kept as digits only.
        assertEquals("7155550101", address.phoneNumber)
    }

    @Test
    fun aNewPasswordIsTheOneTheBackendChecks() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        AccountService.UpdatePassword("Password1!", "Changed99").execute()

        assertEquals("Changed99", requireNotNull(accounts.find("pat.doe@mail.example")).password)
        // The stored encrypted value follows the new password.
        assertTrue(AccountManager.hasEncryptedValue("Changed99"))
    }

    @Test
    fun anAddressIsCheckedBeforeItIsSavedAndOnlyACorrectionComesBack() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        val entered = AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Lake St", city = "Lakside",
            stateCode = "MN", postalCode = "54701", countryCode = "US")

        // The misspelled city and wrong state come back corrected: Lakside becomes Lakeside and MN
        // becomes WI.
        val suggested = AddressService.ValidateAddress(entered).execute()
        assertEquals("Lakeside", suggested.city)
        assertEquals("WI", suggested.state)

        // Copies the suggestion into the entered address, so the second check sends the corrected
        // one.
        entered.updateAddress(suggested)
        try {
            AddressService.ValidateAddress(entered).execute()
            fail("a corrected address was corrected again")
        } catch (e: StatusCodeException) {
            // 204 is how the backend answers when it has no correction; execute reports it as a
            // StatusCodeException.
            assertEquals(204, e.statusCode)
        }
    }
}
