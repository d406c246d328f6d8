package core.bralalin.utils

import com.russhwolf.settings.SharedPreferencesSettings
import core.utils.appVersionName
import core.utils.createSettings
import kotlin.time.Instant

/**
 * Settings kept on the device whoever is signed in.
 */
object DevicePreferences {
    val settings: SharedPreferencesSettings by lazy { createSettings("device") }

    val prefs: SharedPreferencesSettings
        get() = settings

    /**
     * Read once a run, before the app stores its major version under "version": no stored version
     * is a new install, another one an update.
     */
    val freshness: Freshness by lazy {
        val stored = settings.getStringOrNull("version")
        when {
            stored == null -> Freshness.NEWLY_INSTALLED
            stored != appVersionName?.split(".")?.firstOrNull() -> Freshness.VERSION_UPDATE
            else -> Freshness.UNCHANGED
        }
    }

    var lastSearchedRegistryId: String?
        get() = settings.getStringOrNull("GIFT_REG_SEARCH")
        set(value) {
            if (value == null) settings.remove("GIFT_REG_SEARCH") else settings.putString("GIFT_REG_SEARCH", value)
        }

    /** Keeps the text of a scanned debug menu code. */
    fun saveDebugMenuData(data: String) {
        settings.putString("DEBUG_MENU_DATA", data)
    }

    /** This install's own id, made at first use. */
    fun deviceId(): String = settings.getStringOrNull("deviceId")
        ?: java.util.UUID.randomUUID().toString().also { settings.putString("deviceId", it) }

    /**
     * The id that ties this install's lists to it while no one is signed in, made at first use and
     * kept under "DeviceKey" (the list cache fetches lists only once it exists).
     */
    val anonymousSessionId: String
        @Synchronized get() = settings.getStringOrNull("DeviceKey")
            ?: java.util.UUID.randomUUID().toString().also { settings.putString("DeviceKey", it) }

    /** The e-mail a checkout that is not a signed-in guest's began with (checkout part). */
    fun setCheckoutEmail(email: String?) = putOrRemove("CHECKOUT_EMAIL", email)

    /** The order whose receipt is still to be shown (checkout part). */
    fun setPendingReceiptOrderNumber(orderNumber: String?) = putOrRemove("PENDING_RECEIPT_ORDER", orderNumber)

    /** The store a finished order is no longer tied to (checkout part). */
    var favoriteStore: String?
        get() = settings.getStringOrNull("FAVORITE_STORE")
        set(value) = putOrRemove("FAVORITE_STORE", value)

    /** When the last app entrance was sent to Qubit; the distant past before the first. */
    var lastAppLaunch: Instant
        get() = Instant.fromEpochMilliseconds(settings.getLong("LAST_APP_LAUNCH", 0L))
        set(value) = settings.putLong("LAST_APP_LAUNCH", value.toEpochMilliseconds())

    /** When an in-store launch was last logged; the distant past before the first. */
    var lastInStoreLaunch: Instant
        get() = Instant.fromEpochMilliseconds(settings.getLong("LAST_IN_STORE_LAUNCH", 0L))
        set(value) = settings.putLong("LAST_IN_STORE_LAUNCH", value.toEpochMilliseconds())

    /** The delivery zip code that the cart saved last ([saveZipCode]), which the cart's zip field starts from. */
    val storeId: String?
        get() = savedPostalCode

    /** The delivery zip code last checked in the cart (cart part). */
    fun saveZipCode(zipCode: String?) = putOrRemove("ZIP_CODE", zipCode)

    /** The zip code last saved by the cart or the shipping options (products part); null before. */
    val savedPostalCode: String?
        get() = settings.getStringOrNull("ZIP_CODE")

    /** Saves the zip code shipping options were quoted for, as [savedPostalCode]. */
    fun saveShippingZip(zipCode: String?) = saveZipCode(zipCode)

    /** The AI answers' organization, as the answers' service last named it. */
    var aiOrganization: String?
        get() = settings.getStringOrNull("AI_ORGANIZATION")
        set(value) = putOrRemove("AI_ORGANIZATION", value)

    private fun putOrRemove(key: String, value: String?) {
        if (value == null) settings.remove(key) else settings.putString(key, value)
    }

    /** Nothing is buffered: each put is written at once. */
    fun flush() {}
}
