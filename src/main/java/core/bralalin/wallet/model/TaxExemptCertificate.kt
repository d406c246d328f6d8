/*
 * Holds a tax-exempt certificate record that is decoded from JSON through kotlinx serialization
 * and passed between Android components as a Parcelable. Display helpers build text from the
 * certificate id, buyer, category and state codes. getDataForBarcode copies a subset of the fields
 * into a TaxCertificateForBarcode and rewrites the renewal date when it parses as a number.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order with the
 * same encodings, because a Parcel stores no field names.
 */
package core.bralalin.wallet.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.formatLocalDateTime
import core.utils.parseLong
import core.utils.http.json
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class TaxExemptCertificate(
    val sharedCertificate: Boolean = false,
    val certificateId: String?,
    val guestAccountId: Long? = null,
    val guestAccountIdHash: String? = null,
    val createdAtTimestamp: String? = null,
    val updatedAtTimestamp: String? = null,
    val completionStateId: String? = null,
    val completionStateName: String? = null,
    val familyId: Long? = null,
    val taxCategoryId: String? = null,
    val taxCategoryName: String? = null,
    val renewalDate: String? = null,
    val deletedAtTimestamp: String? = null,
    val buyerCompanyName: String? = null,
    val buyerZipCode: String? = null,
    val stateCodes: List<String> = listOf(),
    val exemptPurchasesAllowed: Boolean = false,
    val enabledForPurchase: Boolean? = null
) : Parcelable {

    // When the renewal date holds epoch millis, it is turned into a local timestamp string with the local offset;
    // otherwise the raw value is returned.
    private fun getRenewalDateAsDateString(): String? {
        // A null renewal date skips this block, and the final return then yields null.
        if (renewalDate != null) {
            // Only a value for which parseLong gives a number is read as epoch milliseconds; other
            // text leaves the block without returning and is passed through unchanged.
            renewalDate.parseLong()?.let {
                val dateTime = Instant.fromEpochMilliseconds(it)
                // The zone is read from the device on each call, so the same certificate gives
                // different text on devices set to different zones.
                val millis =
                    dateTime.toLocalDateTime(TimeZone.currentSystemDefault())
                        .formatLocalDateTime(DateFormatType.YYYYMMDDHHMMSS).trim()
                // The offset is taken at the renewal instant rather than now, so daylight-saving
                // differences between today and that date are reflected.
                val offset = TimeZone.currentSystemDefault().offsetAt(dateTime)
                // A fixed zero milliseconds part and the offset text, such as -05:00, are appended
                // after the formatted local date-time.
                return "$millis.000$offset"
            }
        }
        return renewalDate
    }

    /**
     * Leaves out the account id, timestamps, zip code and flags; renewalDate goes through the
     * conversion above.
     */
    fun getDataForBarcode(): TaxCertificateForBarcode {
        return TaxCertificateForBarcode(
            certificateId = certificateId,
            guestAccountIdHash = guestAccountIdHash,
            completionStateId = completionStateId,
            taxCategoryId = taxCategoryId,
            taxCategoryName = taxCategoryName,
            renewalDate = getRenewalDateAsDateString(),
            stateCodes = stateCodes,
            buyerCompanyName = buyerCompanyName
        )
    }

    @Suppress("UNUSED")
    fun getBarcodeDataString(): String {
        // Uses the shared json instance, so the output follows whatever settings that instance
        // has.
        return json.encodeToString(TaxCertificateForBarcode.serializer(), getDataForBarcode())
    }

    fun getFullDescriptor(): String {
        // orEmpty keeps nulls from printing as "null"; with both names null the text " - " trims
        // to "-".
        return "${buyerCompanyName.orEmpty()} - ${taxCategoryName.orEmpty()}".trim()
    }

    /**
     * Adds the separator only before codes after the first: [TX, OK] gives "TX, OK", and an empty
     * list gives an empty string.
     */
    fun getStatesAsCommaDelimitedString(): String {
        val builder = StringBuilder()
        for (stateCode in stateCodes) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(stateCode)
        }
        return builder.toString()
    }

    fun getDisplayString(): String {
        // Example: id C1, buyer Acme, category Resale and states [TX, OK] give "C1 - Acme - Resale
        // TX, OK"; trim drops the trailing space left by an empty state list.
        return "${certificateId ?: ""} - ${getFullDescriptor()} ${getStatesAsCommaDelimitedString()}".trim()
    }

    /**
     * Only an explicit false in enabledForPurchase blocks use, so (true, null) is usable and
     * (true, false) is not.
     */
    val usable: Boolean
        get() = exemptPurchasesAllowed && enabledForPurchase != false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt((if (sharedCertificate) 1 else 0))
        dest.writeString(certificateId)
        // A nullable number gets a presence int first: 0 for null, or 1 followed by the value,
        // because writeLong has no null form.
        if (guestAccountId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(guestAccountId)
        }
        dest.writeString(guestAccountIdHash)
        dest.writeString(createdAtTimestamp)
        dest.writeString(updatedAtTimestamp)
        dest.writeString(completionStateId)
        dest.writeString(completionStateName)
        if (familyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(familyId)
        }
        dest.writeString(taxCategoryId)
        dest.writeString(taxCategoryName)
        dest.writeString(renewalDate)
        dest.writeString(deletedAtTimestamp)
        dest.writeString(buyerCompanyName)
        dest.writeString(buyerZipCode)
        dest.writeStringList(stateCodes)
        dest.writeInt((if (exemptPurchasesAllowed) 1 else 0))
        // Keeps three states apart: 0 for null, or 1 followed by 1 or 0 for true or false.
        if (enabledForPurchase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (enabledForPurchase) 1 else 0))
        }
    }

    @Suppress("UNUSED")
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a Parcelable
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaxExemptCertificate> = Creator()
    }

    class Creator : Parcelable.Creator<TaxExemptCertificate> {
        override fun createFromParcel(parcel: Parcel): TaxExemptCertificate {
            // Reads must match the order and widths used in writeToParcel; any mismatch shifts
            // every later field.
            val sharedCertificate = parcel.readInt() != 0
            val certificateId = parcel.readString()
            val guestAccountGuid = if (parcel.readInt() == 0) null else parcel.readLong()
            val guestAccountIdHash = parcel.readString()
            val createdTimestamp = parcel.readString()
            val updatedTimestamp = parcel.readString()
            val completionStateId = parcel.readString()
            val completionStateName = parcel.readString()
            val familyId = if (parcel.readInt() == 0) null else parcel.readLong()
            val taxCategoryId = parcel.readString()
            val taxCategoryName = parcel.readString()
            val renewalDate = parcel.readString()
            val deletedAtTimestamp = parcel.readString()
            val buyerCompanyName = parcel.readString()
            val buyerZipCode = parcel.readString()
            val stateCodes = parcel.createStringArrayList()
            val exemptPurchasesAllowed = parcel.readInt() != 0
            // The value int is read only when the flag is 1, which restores null, true or false.
            val enabledForPurchase = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return TaxExemptCertificate(
                sharedCertificate = sharedCertificate,
                certificateId = certificateId,
                guestAccountId = guestAccountGuid,
                guestAccountIdHash = guestAccountIdHash,
                createdAtTimestamp = createdTimestamp,
                updatedAtTimestamp = updatedTimestamp,
                completionStateId = completionStateId,
                completionStateName = completionStateName,
                familyId = familyId,
                taxCategoryId = taxCategoryId,
                taxCategoryName = taxCategoryName,
                renewalDate = renewalDate,
                deletedAtTimestamp = deletedAtTimestamp,
                buyerCompanyName = buyerCompanyName,
                buyerZipCode = buyerZipCode,
                stateCodes = stateCodes,
                exemptPurchasesAllowed = exemptPurchasesAllowed,
                enabledForPurchase = enabledForPurchase
            )
        }

        override fun newArray(size: Int): Array<TaxExemptCertificate?> {
            return arrayOfNulls(size)
        }
    }
}
