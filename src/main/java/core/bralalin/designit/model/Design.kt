/*
 * Models one saved design as decoded from JSON, with defaults for missing fields. The two date
 * properties convert the stored timestamps from the YYYYMMDD format to MMMDDYYYY on every read.
 * Each one stays null when its timestamp is null.
 */
package core.bralalin.designit.model

import core.utils.DateFormatType
import core.utils.convertDateFormat
import kotlinx.serialization.Serializable

@Serializable
class Design(
    val designId: String,
    val jobDescription: String? = null,
    val designDeleted: Boolean = false,
    val anonymousDesign: Boolean = false,
    val applicationId: Int = 0,
    val createdTimestamp: String? = null,
    val applicationName: String? = null,
    val modifiedTimestamp:String? = null
) {
    val dateString: String? get() = createdTimestamp?.convertDateFormat(
        DateFormatType.YYYYMMDD, DateFormatType.MMMDDYYYY
    )

    val lastModifiedDate: String? get() = modifiedTimestamp?.convertDateFormat(
        DateFormatType.YYYYMMDD, DateFormatType.MMMDDYYYY
    )

    fun isDoorDesign() = applicationId == 52
}
