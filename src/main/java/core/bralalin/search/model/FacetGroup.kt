/*
 * A parcelable group of facet options under one value, exposed to FacetGrouping as its facets. The
 * parcel writer and the Creator must keep the same field order: display, value, option count, each
 * option, then displayOrder.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
class FacetGroup(
	override val display: String? = null,
	override val value: String,
	val options: List<FacetOption> = listOf(),
	val displayOrder: Int = 0,
): FacetGrouping {

	override val facets: List<FacetOption> get() = options

	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(display)
		dest.writeString(value)
		// The count goes first so that createFromParcel knows how many options to read back.
		dest.writeInt(options.size)
		for (option in options) {
			option.writeToParcel(dest, flags)
		}
		dest.writeInt(displayOrder)
	}

	class Creator: Parcelable.Creator<FacetGroup> {

		override fun createFromParcel(parcel: Parcel) = FacetGroup(
			display = parcel.readString(),
			value = parcel.readString()!!,
			options = parcel.readInt().let { size ->
				ArrayList<FacetOption>(size).apply {
					// Options are read inline with FacetOption's creator, mirroring writeToParcel.
					repeat(size) { add(FacetOption.CREATOR.createFromParcel(parcel)) }
				}
			},
			displayOrder = parcel.readInt(),
		)

		override fun newArray(size: Int) = arrayOfNulls<FacetGroup>(size)

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FacetGroup> = Creator()
	}
}
