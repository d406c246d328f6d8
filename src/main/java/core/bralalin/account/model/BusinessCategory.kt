/*
 * Business category with an id, an optional name, a rebate flag and nested subcategories, usable
 * through both kotlinx serialization and Android parcels. writeToParcel writes the id, the name,
 * the rebate flag as 1 or 0, and then a subcategory count followed by each subcategory. Creator
 * reads the same fields in the same order and rebuilds the list through
 * BusinessSubcategory.CREATOR, so both sides must be edited together.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class BusinessCategory(
	val businessCategoryId: String,
	val businessCategoryName: String? = null,
	val earnsRebate: Boolean = false,
	var businessSubcategories: List<BusinessSubcategory> = listOf()
) : Parcelable {
	override fun describeContents() = 0
	
	/**
	 * False for an empty list, which is the default.
	 */
	val hasSubcategories: Boolean
		get() = businessSubcategories.isNotEmpty()
	
	/**
	 * True for two or more subcategories, or for a single one whose name is not "Other"
	 * (ignoring case). An empty list gives false.
	 */
	val hasQuoteUnquoteOtherSubcategories: Boolean
		get() =
			businessSubcategories.size > 1
							|| (businessSubcategories.size == 1
							&& !businessSubcategories[0].businessSubcategoryName.equals("Other", ignoreCase = true))
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(businessCategoryId)
		dest.writeString(businessCategoryName)
		dest.writeInt(if (earnsRebate) 1 else 0)
		dest.writeInt(businessSubcategories.size)
		for (subcategory in businessSubcategories) {
			subcategory.writeToParcel(dest, flags)
		}
	}
	
	class Creator : Parcelable.Creator<BusinessCategory> {
		override fun createFromParcel(parcel: Parcel): BusinessCategory {
			// The id property is non-null, so a null string read here throws.
			val businessCategoryId = parcel.readString()!!
			val businessCategoryName = parcel.readString()
			// Any non-zero int restores true, matching the 1 written for true.
			val earnsRebate = parcel.readInt() != 0
			// Count written before the subcategories; it sets how many entries are read next.
			val size = parcel.readInt()
			val businessSubcategories = ArrayList<BusinessSubcategory>(size)
			var i = 0
			while (i != size) {
				businessSubcategories.add(BusinessSubcategory.CREATOR.createFromParcel(parcel))
				i++
			}
			
			return BusinessCategory(
					businessCategoryId, businessCategoryName, earnsRebate, businessSubcategories)
		}
		
		override fun newArray(size: Int): Array<BusinessCategory?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<BusinessCategory> = Creator()
	}
}
