/*
 * Keeps the signed-in shopper's account state in one process-wide object, combining an in-memory
 * GuestAccount with a key-value settings store. isGuestSignedIn decides sign-in only by whether
 * the store holds a non-empty "encrypt" entry. Names, e-mail and account id prefer the loaded
 * account and fall back to stored keys when it is null. Barcode-security checks compare a
 * timestamp written by refreshBarcodeSecurity against the clock with a five-minute window.
 * Password, e-mail and profile changes pass stored values to AccountService requests, and signOut
 * clears the account, the store and the cart, pickup, list and message data.
 */
package core.bralalin.account

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.contains
import com.russhwolf.settings.coroutines.toFlowSettings
import com.russhwolf.settings.set
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessInfo
import core.bralalin.account.model.GuestAccount
import core.bralalin.cart.CartManager
import core.bralalin.list.MyListManager
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.utils.decrypt
import core.bralalin.utils.firebaseUtils
import core.bralalin.wallet.model.CreditCard
import core.utils.SerializedPrefsManager
import core.utils.http.Callback
import core.utils.isNotEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import kotlin.time.Clock
import kotlin.time.Instant

object AccountManager : SerializedPrefsManager {
    internal var isSignedIn: Boolean = false
    internal var guestAccount: GuestAccount? = null

    init {
        // Runs once, on first access to the object, and records the sign-in state read from the
        // settings as a string.
        firebaseUtils().put("Signed In" to isGuestSignedIn().toString())
    }

    fun signOut() {
        val deleteAccountId = guestAccount?.guestAccountId
        // The id is captured before the account is nulled, so message-center data is cleared only
        // when an account was loaded; with no account it is kept.
        guestAccount = null
        CartManager.clearCart()
        // Clearing the store also drops the "encrypt" entry, so isGuestSignedIn turns false and
        // signInFlow emits false.
        settings.clear()
        isSignedIn = false
        OrderPickUpManager.clear()
        MyListManager.reset()
        deleteAccountId?.also {
            MessageCenterDatabase.clearAll()
        }
    }

    val guestAccountId: String?
        get() {
            return guestAccount?.guestAccountId ?: settings.getStringOrNull("guestAccountId")
        }

    val giftRegistryCount: Long
        get() {
            return try {
                settings.getLong("gift_registry_count", 0L)
            } catch (e: ClassCastException) {
                // older installs stored the count as an Int
                settings.getInt("gift_registry_count", 0).toLong().also {
                    // Rewrites the value as a Long so later reads take the first branch: a stored
                    // Int 3 comes back as 3L and is stored as 3L, while a stored 0 removes the
                    // key.
                    setGiftRegistryCount(it)
                }
            }
        }

    fun setGiftRegistryCount(value: Long) {
        // Zero removes the key instead of storing it, which reads back as 0 through the getter's
        // default.
        if (value == 0L) {
            settings.remove("gift_registry_count")
        } else {
            settings["gift_registry_count"] = value
        }
    }

    @JvmStatic
    fun isGuestSignedIn(): Boolean {
        // The in-memory account is not consulted; only the stored entry decides.
        return isNotEmpty(settings.getStringOrNull("encrypt"))
    }

    /** The same state as [isGuestSignedIn], for the callers that read it as a property. */
    val isGuestSignedIn: Boolean
        @JvmName("guestSignedIn") get() = isGuestSignedIn()

    /** [isBusinessAccount], [hasBusinessCategory], [hasQuickTender], [isBarcodeSecurityExpired] and
     * [needsPasswordForCheckout] as the properties their callers read. */
    val isBusinessAccount: Boolean
        @JvmName("businessAccount") get() = isBusinessAccount()
    val hasBusinessCategory: Boolean
        @JvmName("businessCategorySet") get() = hasBusinessCategory()
    val hasQuickTender: Boolean
        @JvmName("quickTenderSet") get() = hasQuickTender()
    val isBarcodeSecurityExpired: Boolean
        @JvmName("barcodeSecurityExpired") get() = isBarcodeSecurityExpired()
    val needsPasswordForCheckout: Boolean
        @JvmName("passwordForCheckoutNeeded") get() = needsPasswordForCheckout()

    @JvmStatic
    fun hasEncryptedValue(value: String): Boolean {
        val string = settings.getStringOrNull("encrypt")

        // Matches when the decrypted credentials contain the value preceded by a colon, as in
        // "name:secret" for "secret"; a missing entry or a null decrypt result yields false.
        return decrypt(string)?.contains(":" + value) ?: false
    }

    fun isBusinessAccount(): Boolean {
        return guestAccount?.isBusinessAccount ?: false
    }

    /**
     * Does nothing when no account is loaded, since every write goes through a safe call on
     * guestAccount.
     */
    fun setBusinessAccount(value: Boolean) {
        guestAccount?.apply {
            accountType = if (value) "business" else "personal"
        }
        // Turning business on replaces any existing business info with a new one built from the
        // current preferred address.
        guestAccount?.businessInfo = if (value) {
            BusinessInfo(
                "",
                null,
                false,
                false,
                preferredAddress
            )
        } else {
            null
        }
        if (!value) {
            // When switching to personal, the quick-tender card is cleared only if it has no
            // authorizing account id; a card authorized through another account stays.
            val quickTender = quickTender
            if (quickTender != null) {
                if (quickTender.authorizingGuestAccountId == null) {
                    setQuickTender(null)
                }
            }
        }

    }

    /**
     * Business accounts are the ones that carry a job name on their payment barcode.
     */
    @JvmStatic
    fun isJobAccount(): Boolean = isBusinessAccount()

    /**
     * The numeric form of the account id, or 0 when no account is stored.
     */
    @JvmStatic
    @JvmName("getAccountId")
    fun accountId(): Long = guestAccountId?.toLongOrNull() ?: 0L

    /** The tax-exempt certificate chosen for the payment barcode. */
    var preferredTaxCertificateId: String?
        get() = settings.getStringOrNull("PREFERRED_TAX_CERTIFICATE")
        set(value) {
            settings["PREFERRED_TAX_CERTIFICATE"] = value
        }

    fun hasBusinessCategory(): Boolean {
        // True only for business accounts whose business info carries a non-null category.
        return if (isBusinessAccount()) {
            val businessCategory = guestAccount?.businessInfo?.businessCategory
            businessCategory != null
        } else {
            false
        }
    }

    /**
     * Lazily built flow that re-emits the sign-in state whenever the "encrypt" entry changes in
     * the store.
     */
    val signInFlow by lazy { settingsFlow.getStringOrNullFlow("encrypt").map { isNotEmpty(it) } }

    fun needsPasswordForCheckout(): Boolean {
        // The stored instant is written by refreshBarcodeSecurity as the time of that call.
        val barcodeSecurityExpirationTimeStr = settings.getStringOrNull("barcode_security_expiration_time")
        if (isNotEmpty(barcodeSecurityExpirationTimeStr)) {
            // Instant.parse throws on a value it cannot read; strings from Instant.toString parse
            // back.
            val barcodeSecurityExpirationTime = Instant.parse(barcodeSecurityExpirationTimeStr)
            val needsPasswordOnCheckout = settings.getBoolean("needs_password_on_checkout", false)
            if (!needsPasswordOnCheckout) {
                val accountAddresses = addresses
                if (accountAddresses.isNotEmpty()) {
                    for (address in accountAddresses) {

                        val test = address.modifiedTS
                        if (test != null) {
                            val updateTime = Instant.fromEpochMilliseconds(test)
                            // Only an address modified after the refresh counts, and only once
                            // five minutes past the refresh have elapsed: refreshed 10:00, address
                            // edited 10:02, now 10:04 gives false, now 10:06 gives true.
                            if (updateTime > barcodeSecurityExpirationTime) {
                                val passwordTime = barcodeSecurityExpirationTime.plus(5, DateTimeUnit.MINUTE)
                                if (passwordTime < Clock.System.now()) return true
                            }
                        }
                    }
                }
            } else {
                // The stored flag forces the password prompt regardless of addresses;
                // refreshBarcodeSecurity removes it.
                return true
            }
        } else {
            // Never refreshed means a password is required.
            return true
        }

        // Reached when no address qualifies, including when the account has no addresses or none
        // carries a modified time.
        return false
    }

    fun isBarcodeSecurityExpired(): Boolean {
        val barcodeSecurityExpirationTimeStr = settings.getStringOrNull("barcode_security_expiration_time")
        if (isNotEmpty(barcodeSecurityExpirationTimeStr)) {
            val barcodeSecurityExpirationTime = Instant.parse(barcodeSecurityExpirationTimeStr)
            // Expired once five minutes have passed since the refresh: refreshed 10:00, now 10:06
            // compares 10:05 < 10:06 and returns true; at exactly 10:05 it still returns false.
            if (barcodeSecurityExpirationTime.plus(5, DateTimeUnit.MINUTE) < Clock.System.now()) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    fun refreshBarcodeSecurity() {
        // The two timestamps come from separate clock reads, so they can differ slightly.
        settings.putString("barcode_security_expiration_time", Clock.System.now().toString())
        settings.putString("last_activity", Clock.System.now().toString())
        settings.remove("needs_password_on_checkout")
    }

    fun setTextMessagePhone(value: String?) {
        // Signed in, the phone lives on the account object and the stored copy is deleted; signed
        // out, it is kept in settings.
        if (isGuestSignedIn()) {
            settings.remove("TEXT_MESSAGE_PHONE_NUMBER")
            guestAccount?.textMessagePhone = value
        } else {
            settings["TEXT_MESSAGE_PHONE_NUMBER"] = value
        }
    }

    fun getTextMessagePhone(): String? {
        return if (isGuestSignedIn()) {
            guestAccount?.textMessagePhone
        } else {
            settings.getStringOrNull("TEXT_MESSAGE_PHONE_NUMBER")
        }
    }

    fun setTextMessageOptInAll(value: Boolean) {
        if (isGuestSignedIn()) {
            settings.remove("TEXT_MESSAGE_IN_CHECKOUT")
            guestAccount?.textMessageOptInAll = value
        } else {
            settings["TEXT_MESSAGE_IN_CHECKOUT"] = value
        }
    }

    val isTextMessageOptedIn: Boolean
        get() {
            val optIn = if (isGuestSignedIn()) {
                guestAccount?.textMessageOptInAll ?: false
            } else {
                settings.getBoolean("TEXT_MESSAGE_IN_CHECKOUT", false)
            }
            // Opted in requires both the flag and a non-empty phone from getTextMessagePhone,
            // which follows the same signed-in split.
            return optIn && isNotEmpty(getTextMessagePhone())
        }

    val addresses: List<AccountAddress>
        get() {
            // Returns a sorted copy in the address type's natural order; empty when no account is
            // loaded.
            return guestAccount?.addresses?.sorted() ?: emptyList()
        }

    fun saveAddress(address: AccountAddress) {
        val accountAddresses = addresses.toMutableList()
        // Removes the first entry equal to the new one, so a resaved address is not listed twice
        // when equality matches.
        accountAddresses.remove(address)
        if (address.preferredAddress) {
            // The elements are the same objects the account holds, so clearing the flag here
            // changes them directly.
            accountAddresses.forEach { it.preferredAddress = false }
        }
        // Inserted first, but the addresses getter sorts again on the next read, so this position
        // is not kept.
        accountAddresses.add(0, address)
        guestAccount?.addresses = accountAddresses
    }

    fun setFirstName(value: String?) {
        guestAccount?.firstName = value
        // Writes both the account and the store, so the getter still finds the name when no
        // account object is loaded.
        settings["user_first_name"] = value
    }

    fun setLastName(value: String?) {
        guestAccount?.lastName = value
        settings["user_last_name"] = value
    }

    /**
     * First and last name joined, or null when signed out or both are empty.
     */
    fun getFullName(): String? {
        return if (isGuestSignedIn()) {
            "${firstName ?: ""} ${lastName ?: ""}".trim().ifEmpty { null }
        } else {
            null
        }
    }

    @JvmStatic
    val businessName: String?
        get() {
            return guestAccount?.businessInfo?.businessName
        }

    val firstName: String?
        get() {
            // Prefers the loaded account and falls back to the stored value.
            return guestAccount?.firstName ?: settings.getStringOrNull("user_first_name")
        }

    val lastName: String?
        get() {
            return guestAccount?.lastName ?: settings.getStringOrNull("user_last_name")
        }

    val email: String?
        get() {
            return guestAccount?.email ?: settings.getStringOrNull("user_email")
        }

    val preferredAddress: AccountAddress?
        get() {
            return guestAccount?.preferredAddress
        }

    /**
     * [firstName], [lastName], [email], [addresses], [preferredAddress], [giftRegistryCount] and
     * [isGuestSignedIn] in the forms other screens and services call them.
     */
    @JvmName("firstNameValue") fun getFirstName() = firstName
    @JvmName("lastNameValue") fun getLastName() = lastName
    @JvmName("emailValue") fun getEmail() = email
    @JvmName("addressList") fun getAddresses() = addresses
    fun getAddress() = preferredAddress
    fun getRegistryCount() = giftRegistryCount
    fun isLoggedIn() = isGuestSignedIn()

    fun setQuickTender(quickTender: CreditCard?) {
        // The card is stored before the flow is updated, so a collector that reads quickTender on
        // emission sees the new value.
        settings.putSerialized(CreditCard.serializer(), "quick_tender", quickTender)
        val quickTenderCache = quickTenderFlow.value
        // reset first so collectors are notified even when the same card is set again
        if (quickTenderCache == quickTender) {
            quickTenderFlow.value = null
        }
        quickTenderFlow.value = quickTender
    }

    fun hasQuickTender(): Boolean {
        return if (isGuestSignedIn()) {
            // Either a stored quick-tender card or a positive authorized-card count is enough;
            // signed out always gives false.
            settings.contains("quick_tender") || settings.getInt("auth_cards_count", 0) > 0
        } else {
            false
        }
    }

    val quickTender: CreditCard?
        get() {
            return settings.getSerialized(CreditCard.serializer(), "quick_tender")
        }

    /** The account's stored settings (the same as [accountSettings]). */
    val settings: ObservableSettings
        get() = accountSettings()

    /** The password of the stored credentials ("email:password"), or "" when none is stored. */
    private fun storedPassword(): String =
        decrypt(accountSettings().getStringOrNull("encrypt"))?.substringAfter(":").orEmpty()

    /** Changes the password, confirmed with the stored one; [callback] hears the answer. */
    fun changePassword(newPassword: String, callback: Callback<Unit>) {
        // When no credentials are stored, an empty current password is sent.
        AccountService.UpdatePassword(storedPassword(), newPassword).uponResponse(callback)
    }

    /** Changes the e-mail address, confirmed with the stored password; [callback] hears the answer. */
    fun changeEmailAddress(newEmailAddress: String, callback: Callback<Unit>) {
        AccountService.UpdateEmail(storedPassword(), newEmailAddress).uponResponse(callback)
    }

    /** Saves the personal profile's names, keeping the text-message phone and opt-in. */
    fun saveContactInfo(firstName: String, lastName: String, callback: Callback<Unit>) {
        // Opt-in is read from the account, false when none is loaded, while the phone follows the
        // signed-in split of getTextMessagePhone.
        AccountService.UpdatePersonalInfo(firstName, lastName, getTextMessagePhone(), guestAccount?.textMessageOptInAll ?: false)
            .uponResponse(callback)
    }

    val biometricsEnabled: Boolean?
        get() {
            // Three states: null when the key was never written, otherwise the stored boolean.
            return if (settings.hasKey("biometrics_enabled")) {
                settings.getBoolean("biometrics_enabled", false)
            } else {
                null
            }
        }

    /**
     * Holds the last card given to setQuickTender; it starts null and is not loaded from settings,
     * so until the first set it can differ from quickTender.
     */
    val quickTenderFlow by lazy { MutableStateFlow<CreditCard?>(null) }

    val addressFlow by lazy { settingsFlow.getStringOrNullFlow("address") }

    /**
     * Wraps the same settings store as flows on Dispatchers.Default; signInFlow and addressFlow
     * are built on it.
     */
    val settingsFlow by lazy { settings.toFlowSettings(Dispatchers.Default) }

}
