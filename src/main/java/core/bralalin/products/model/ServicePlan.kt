/*
 * Models a plan that can be serialized, passed through an Android Parcel, and offered as a
 * SingleSelection option. The option's identifier comes from sku, and its display text joins the
 * description with the formatted sale price. writeToParcel and Creator must handle the fields in
 * exactly the same order. Each nullable double is written as a presence flag before its value, and
 * booleans are written as 0/1 ints.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.SingleSelection
import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
class ServicePlan(val sku: String? = null,
                  val code: String? = null,
                  val description: String? = null,
                  val salePrice: Double? = null,
                  val taxTotal: Double? = null,
                  val taxRate: Double? = null,
                  val totalDurationMonths: Int = 0,
                  val replacementPlan: Boolean = false,
                  val taxable: Boolean = false,
                  val categoryId: String? = null) : Parcelable, SingleSelection {
	
	/**
	 * A null sku yields an empty identifier rather than null.
	 */
	override val identifier: String
		get() = sku.orEmpty()
	
	/**
	 * Description "Gold" with salePrice 9.5 becomes "Gold - " plus formatPrice's output; a null
	 * price leaves just "Gold".
	 */
	override val displayText: String
		get() = buildString {
			append(description.orEmpty())
			if (salePrice != null) {
				append(" - ")
				append(formattedSalePrice)
			}
		}
	
	/**
	 * Reuses the plain display text, so hasHtmlFormattedText compares two equal builds.
	 */
	override val htmlFormattedDisplayText: String
		get() = displayText
	
	override val hasHtmlFormattedText: Boolean
		get() = displayText != htmlFormattedDisplayText
	
	/**
	 * Null when there is no salePrice, which is why displayText skips the separator then.
	 */
	val formattedSalePrice: String?
		get() = salePrice?.let { formatPrice(it, true, true) }
	
	override fun describeContents(): Int = 0
	
	/**
	 * Any field added here must be read at the same position in createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(sku)
		dest.writeString(code)
		dest.writeString(description)
		// Nullable doubles are written as a presence flag followed by the value
		if (salePrice == null) dest.writeInt(0)
		else { dest.writeInt(1); dest.writeDouble(salePrice) }
		if (taxTotal == null) dest.writeInt(0)
		else { dest.writeInt(1); dest.writeDouble(taxTotal) }
		if (taxRate == null) dest.writeInt(0)
		else { dest.writeInt(1); dest.writeDouble(taxRate) }
		// Booleans have no flag; they travel as 1 or 0.
		dest.writeInt(totalDurationMonths)
		dest.writeInt(if (replacementPlan) 1 else 0)
		dest.writeInt(if (taxable) 1 else 0)
		dest.writeString(categoryId)
	}
	
	companion object {
		/**
		 * The JVM field makes CREATOR a static field, where Android's Parcelable lookup expects
		 * it.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ServicePlan> = Creator()
	}
	
	class Creator : Parcelable.Creator<ServicePlan> {
		override fun createFromParcel(parcel: Parcel): ServicePlan {
			// A 0 flag yields null without reading a double, matching the write side.
			return ServicePlan(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null
					else parcel.readDouble(),
					if (parcel.readInt() == 0) null
					else parcel.readDouble(),
					if (parcel.readInt() == 0) null
					else parcel.readDouble(),
					parcel.readInt(),
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readString()
			          )
		}
		
		/**
		 * Slots start null and are filled by the caller.
		 */
		override fun newArray(size: Int): Array<ServicePlan?> = arrayOfNulls(size)
	}
}
