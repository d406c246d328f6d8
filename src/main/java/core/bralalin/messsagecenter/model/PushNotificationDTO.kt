/*
 * Builds a notification model from a raw payload map: the five known keys become typed fields, and
 * every other string entry stays in personalizations. The message type and the message-center-only
 * flag are computed from personalizations on each read. For a typed message, the flag also reads
 * stored preferences through MessageCenterDatabase.
 */
package core.bralalin.messsagecenter.model

import core.bralalin.messsagecenter.MessageCenterDatabase

/**
 * Holds the information that we get from the notification.
 */
class PushNotificationDTO
constructor(
    val title: String,
    val contentId: String?,
    val expirationDate: String?,
    val guestAccountId: String?,
    val templateId: String?,
    val pushId: String?,
    val personalizations: Map<String, String> = emptyMap()
) {
    companion object {
        const val CONTENT_KEY = "contentId"
        const val EXPIRATION_KEY = "expirationDate"
        const val GUEST_KEY = "guestAccountId"
        const val PUSH_ID = "pushId"
        const val TEMPLATE_ID = "templateId"

        /**  The type of message that the notification is for, ex. Weekly ads, etc. **/
        const val MESSAGE_TYPE = "messageType"
        /**
         * This key and MESSAGE_TYPE are not stripped by the map constructor, so they are read from
         * personalizations.
         */
        const val MESSAGE_CENTER = "messageCenterOnly"
    }

    // Keeps only the entries whose key and value are both strings
    constructor(data: Map<Any, Any>, title: String) :
            this(title, data.filterKeys { it is String }.filterValues { it is String } as Map<String, String>)

    // Missing keys give null fields; for example {contentId: "a", messageType: "WEEKLY_ADS"} gives
    // contentId "a" and personalizations {messageType: "WEEKLY_ADS"}.
    constructor(title: String, stringData: Map<String, String>) :
            this(
                title = title,
                contentId = stringData[CONTENT_KEY],
                expirationDate = stringData[EXPIRATION_KEY],
                guestAccountId = stringData[GUEST_KEY],
                templateId = stringData[TEMPLATE_ID],
                pushId = stringData[PUSH_ID],
                personalizations = stringData - sequenceOf(CONTENT_KEY, EXPIRATION_KEY, GUEST_KEY, TEMPLATE_ID, PUSH_ID)
            )

    val messageType: MessageType?
        get() = try {
            // An absent key gives null, and text that matches no constant makes valueOf throw,
            // which the catch turns into null.
            personalizations[MESSAGE_TYPE]?.let { MessageType.valueOf(it) }
        } catch (ex: Exception) {
            null
        }

    val isMessageCenterOnly: Boolean
        get() {
            // Only a case-insensitive "true" counts; absent or other text gives false.
            val messageCenterOnly = personalizations[MESSAGE_CENTER]?.toBoolean() == true
            return when (messageType) {
                null -> messageCenterOnly
                MessageType.WEEKLY_ADS -> {
                    // True if the payload flag is set or the stored flag for this type is false,
                    // so WEEKLY_ADS with weeklyAdFlag false gives true; null preferences or a null
                    // flag leave only the payload flag.
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.weeklyAdFlag?.not() == true
                }

                MessageType.FLASH_SALES -> {
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.flashSalesFlag?.not() == true
                }

                MessageType.MY_STORE -> {
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.myStoreFlag?.not() == true
                }

                MessageType.CONTRACTOR_CARD -> {
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.contractorCardFlag?.not() == true
                }

                MessageType.BIG_CARD -> {
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.bigCardFlag?.not() == true
                }

                MessageType.BUSINESS_ACCOUNT -> {
                    messageCenterOnly || MessageCenterDatabase.getPreferences()
                        ?.businessAccountFlag?.not() == true
                }
            }
        }
}
