/*
 * Holds one push notification record that can be serialized and passed between Android components
 * as a Parcelable. The secondary constructor builds it from a PushNotificationDTO. Getters derive
 * dates, labels and an HTML-unescaped title from the stored strings, parsing them on every read.
 * Equality falls back to content fields when push ids differ.
 */
package core.bralalin.messsagecenter.model

import android.os.Parcelable
import core.bralalin.utils.ImageInfo
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.getRelativeDateLabel
import core.utils.isNotEmpty
import core.utils.parseLocalDateTime
import core.utils.parseLocalDateTimeOrNull
import core.utils.unescapeHtml
import kotlinx.datetime.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PushNotificationDBO(
    val id: Long,
    val title: String,
    val pushDate: String,
    var isRead: Boolean,
    val contentId: String?,
    val guestAccountId: String?,
    val personalizations: Map<String, String> = emptyMap(),
    val expirationDate: String?,
    val pushId: String? = null,
    val templateId: String?,
) : Parcelable {
    /**
     * Each new record starts unread, and its push date comes from the separate date argument
     * rather than from the transfer object.
     */
    constructor(id: Long, date: String, pushNotificationDTO: PushNotificationDTO) :
        this(id, pushNotificationDTO.title, date, false, pushNotificationDTO.contentId, pushNotificationDTO.guestAccountId,
        pushNotificationDTO.personalizations, pushNotificationDTO.expirationDate, pushNotificationDTO.pushId, pushNotificationDTO.templateId)

    /**
     * Returns null on every read.
     */
    val messageCenterIcon: ImageInfo?
        get() = null

    /**
     * Null when expirationDate is null; otherwise uses the OrNull parser, unlike timestamp below.
     */
    val expirationTimestamp: LocalDateTime?
        get() = expirationDate?.run {
            parseLocalDateTimeOrNull(DateFormatType.YYYYMMDDHHMMSS)
        }

    val timestamp: LocalDateTime
        get() = pushDate.parseLocalDateTime(DateFormatType.YYYYMMDDHHMMSS)

    val displayDate: String
        get() = pushDate.convertDateFormat(DateFormatType.YYYYMMDDHHMMSS, DateFormatType.MMMMD)

    /**
     * Like displayDate, it reads pushDate with the same source and target formats, but returns a
     * label relative to the current date.
     */
    val relativeDisplayDate: String
        get() = pushDate.getRelativeDateLabel(DateFormatType.YYYYMMDDHHMMSS, DateFormatType.MMMMD, true)

    val formattedTitle: String
        get() = title.unescapeHtml()

    // Same non-empty push id, or otherwise same title, account, content and personalization values.
    override fun equals(other: Any?): Boolean {
        return if (other !is PushNotificationDBO) {
            false
        } else {
            (pushId.isNotEmpty && pushId == other.pushId) ||
                (title == other.title && guestAccountId == other.guestAccountId && contentId == other.contentId && personalizations.values.toSet() == other.personalizations.values.toSet())
        }
    }

    // Equality can match on either the push id or the content fields, so only a constant hash stays consistent with it.
    override fun hashCode(): Int = 0
}
