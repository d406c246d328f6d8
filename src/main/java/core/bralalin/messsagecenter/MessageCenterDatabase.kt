/*
 * Keeps push messages and this device's push registration in one key-value settings store: each
 * message sits under its numeric id, the registration under "preferences", and a "FORCE" flag
 * beside them. Message reads load every numeric key, delete expired entries from storage, keep the
 * account's messages and sort them newest first. getUnreadCount, getMessage and currentInbox all
 * build on getMessages. Registration merges the Firebase token, device, account and store into the
 * saved preferences, stores them and sends them through PushService. "FORCE" decides whether
 * unchanged preferences must still be sent, and it is restored when sending fails.
 */
package core.bralalin.messsagecenter

import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.messsagecenter.model.PushPreferences
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.Freshness
import core.bralalin.utils.firebaseUtils
import core.utils.OS
import core.utils.SerializedPrefsManager
import core.utils.getCurrentDateTime
import core.utils.platform
import core.utils.getAppVersionCode
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.random.Random

object MessageCenterDatabase : SerializedPrefsManager {
    /**
     * Looks for a stored message equal to dbo by ==; if one is found, its id is returned and
     * nothing is written, otherwise dbo is saved under its own id. Expired messages are not pruned
     * here.
     */
    fun findOrSaveMessage(dbo: PushNotificationDBO): Long {
        val messages = mutableListOf<PushNotificationDBO>()
        messageCenterSettings().findKeys(Regex("[0-9]+")).forEach { key ->
            val msg = messageCenterSettings().getSerialized(PushNotificationDBO.serializer(), key)
            if (msg != null) {
                messages.add(msg)
            }
        }
        return messages.find { it == dbo }?.id ?: run {
            messageCenterSettings().putSerialized(PushNotificationDBO.serializer(), dbo.id.toString(), dbo)
            dbo.id
        }
    }
    fun deleteMessage(pushNotificationDBO: PushNotificationDBO) {
        messageCenterSettings().remove(pushNotificationDBO.id.toString())
    }
    fun getUnreadCount(guestId: String): Int {
        // getMessages also keeps messages with no account, and this check drops them from the
        // count. For example, with guestId "a", an unread message for "a" and an unread one with
        // null account give a count of 1.
        return getMessages(guestId).filter { !it.isRead && guestId == it.guestAccountId }.count()
    }
    fun getMessages(guestId: String): List<PushNotificationDBO> {
        var messages = mutableListOf<PushNotificationDBO>()
        messageCenterSettings().findKeys(Regex("[0-9]+")).forEach { key ->
            val msg = messageCenterSettings().getSerialized(PushNotificationDBO.serializer(), key)
            if (msg != null) {
                messages.add(msg)
            }
        }
        // removeExpired deletes the expired entries from storage, so each read also prunes them.
        val now = getCurrentDateTime()
        val unexpired = removeExpired(messages, now)
        // grouped[false] is null when nothing is left unexpired, including an empty store, hence
        // the fallback to an empty list.
        return unexpired
            ?.filter { message ->
                message.guestAccountId == null || (guestId == message.guestAccountId)
            }
            ?.sortedByDescending { it.timestamp }
            ?: emptyList()
    }
    // Deletes the expired messages and returns the remaining ones
    private fun removeExpired(messages: List<PushNotificationDBO>, now: LocalDateTime): List<PushNotificationDBO>? {
        // A message without expiration compares now < now, which is false, so it never expires;
        // the true group holds the expired ones.
        val grouped = messages.groupBy { (it.expirationTimestamp ?: now) < now }
        grouped[true]?.forEach { deleteMessage(it) }
        return grouped[false]
    }
    /**
     * The stored message with this id, if it is one of the account's unexpired messages.
     */
    fun getMessage(guestId: String?, id: Long): PushNotificationDBO? {
        // A null guestId becomes "", so only messages with no account, or whose account id is "",
        // can be found.
        return getMessages(guestId.orEmpty()).find { it.id == id }
    }

    /**
     * The account's messages once this device is registered for push, else null (no inbox).
     */
    fun currentInbox(): List<PushNotificationDBO>? {
        return getPreferences()?.let { getMessages(AccountManager.guestAccountId.orEmpty()) }
    }

    /**
     * Stores the message again with its read flag set.
     */
    fun markRead(pushNotificationDBO: PushNotificationDBO) {
        // Sets the flag on the caller's object as well as in storage.
        pushNotificationDBO.isRead = true
        messageCenterSettings().putSerialized(PushNotificationDBO.serializer(), pushNotificationDBO.id.toString(), pushNotificationDBO)
    }

    /**
     * This database while the device is registered for push, else null.
     */
    fun getDatabase(): MessageCenterDatabase? = takeIf { getPreferences() != null }

    /**
     * Sends the registration again, with the push token of this device.
     */
    fun refresh() {
        updateRegistration(this)
    }

    /**
     * The account changed: the registration is sent again with its id.
     */
    fun onSignIn() {
        refresh()
    }

    /**
     * The store changed: the registration is forced out with the new store.
     */
    fun reset() {
        // With the flag set, updateRegistration sends even when the preferences are unchanged.
        messageCenterSettings().putBoolean("FORCE", true)
        refresh()
    }

    /**
     * Removes every stored message; the push preferences stay.
     */
    fun clearAll() {
        // "preferences" and "FORCE" contain no digits, so the regex leaves them in place.
        messageCenterSettings().findKeys(Regex("[0-9]+")).forEach { messageCenterSettings().remove(it) }
    }

    fun getPreferences(): PushPreferences? {
        return messageCenterSettings()
            .getSerialized(PushPreferences.serializer(), "preferences")
    }
    fun updateRegistration(
        updatedPreferences: PushPreferences,
        keepForce: Boolean,
        isFirstRegistration: Boolean,
        completion: (String?) -> Unit
    ) {
        messageCenterSettings().putSerialized(PushPreferences.serializer(), "preferences", updatedPreferences)
        // The flag is cleared before the request; on error it is set back to keepForce, so a
        // forced send that fails is tried again later.
        messageCenterSettings().putBoolean("FORCE", false)
        PushService.PushTokenPreferences(updatedPreferences, isFirstRegistration).uponResponse { response, error ->
            if (error != null) {
                 messageCenterSettings().putBoolean("FORCE", keepForce)
            }
            // Completion gets the response's contestId, or null when there is no response.
            completion((response as RegistrationResponse?)?.contestId)
        }
    }
    fun updateRegistration(database: MessageCenterDatabase) {
        // Without a token, nothing is saved or sent.
        firebaseUtils().getToken()?.let { token ->
            val deviceId = DevicePreferences.deviceId()
            val guestAccountId = AccountManager.guestAccountId
            val storeId = StoreManager.storeId()
            val preferences = database.getPreferences()
            val updatedPreferences = preferences?.let {
                it.copy(
                    deviceId = deviceId,
                    firebaseToken = token,
                    storeId = storeId,
                    guestAccountId = guestAccountId,
                    buildNumber = getAppVersionCode()
                )
            } ?: PushPreferences(
                deviceId = deviceId,
                firebaseToken = token,
                storeId = storeId,
                guestAccountId = guestAccountId,
                buildNumber = getAppVersionCode()
            )
            // Defaults to true, so the first call with no stored flag always sends.
            val force = messageCenterSettings().getBoolean("FORCE", true)
            if (updatedPreferences == preferences && !force) {
                // Unchanged preferences are only re-sent now and then, and only when the newest message predates today
                if (!(AccountManager.isGuestSignedIn() && StoreManager.hasStore() && Random.nextDouble() > 0.5)) {
                    return
                }
                val mostRecentMessage = database.getMessages(AccountManager.guestAccountId.orEmpty()).firstOrNull()
                // The newest message's date is compared with today's local date; a message dated
                // today or later skips the send.
                if (mostRecentMessage != null &&
                    mostRecentMessage.timestamp.date >= Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
                ) {
                    return
                }
            }
            updateRegistration(
                updatedPreferences,
                preferences != updatedPreferences || force,
                preferences == null && DevicePreferences.freshness == Freshness.NEW_INSTALL && platform == OS.IOS
            ) { }
        }
    }
    fun updateRegistration(database: MessageCenterDatabase, preferences: PushPreferences) {
        // Saves and sends the given preferences with keepForce true, so a failure leaves "FORCE"
        // set; the returned contestId is discarded.
        updateRegistration(preferences, true, false) { }
    }
}
