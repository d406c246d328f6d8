/*
 * Holds one order-history entry (date, status text, status code, location) for kotlinx
 * serialization and Android parcelling, plus derived display values and status checks.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class OrderHistoryDetail(
	val date: String? = null,
	val status: String? = null,
	val statusCode: Int = 0,
	val location: String? = null
): Parcelable {
	val displayDate: String?
		get () {
			val dateStr = date ?: return null
			// The first " 0" becomes a space, then the first space between two digits becomes a
			// line break, so "AB 07 9" turns into "AB 7 9" and then "AB 7\n9".
			val regex = Regex(pattern = " 0")
			val dateReplace = regex.replaceFirst(dateStr, " ")
			return Regex(pattern = "(?<=[0-9]) (?=[0-9])").replaceFirst(dateReplace, "\n")
		}

	val isCanceled get() = statusCode >= 400
	val isError get() = statusCode == 95
	/**
	 * This is true for code 95 or any code of 400 or more, so 404 counts as canceled and 95 as an
	 * error.
	 */
	val isCancelledOrError get() = isError || isCanceled

	override fun describeContents(): Int = 0
	/**
	 * Fields are written in the same order that createFromParcel reads them back, so both must
	 * change together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(date)
		dest.writeString(status)
		dest.writeInt(statusCode)
		dest.writeString(location)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OrderHistoryDetail> {
			override fun createFromParcel(parcel: Parcel) = OrderHistoryDetail(
				date = parcel.readString(),
				status = parcel.readString(),
				statusCode = parcel.readInt(),
				location = parcel.readString()
			)

			override fun newArray(size: Int): Array<OrderHistoryDetail?> = arrayOfNulls(size)
		}
	}
}
