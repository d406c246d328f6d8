/*
 * Holds one facet name with its selected filter values, and is serializable and parcelable. Its
 * identity rests on the name alone, and replace uses that to add, swap or drop the entry for that
 * name in a list.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.ContentEquality
import kotlinx.serialization.Serializable

@Serializable
data class Facet(
	val facetName: String,
	var filterNames: List<String> = listOf(),
): Parcelable, ContentEquality {

	/**
	 * A null facet name falls back to "searchString".
	 */
	constructor(facetName: String?, filterName: String): this(
		facetName = facetName ?: "searchString",
		filterNames = listOf(filterName),
	)

	/**
	 * Strips a leading "sf_" and a trailing "_facet", so "sf_color_facet" gives "color".
	 */
	val formattedFacetName: String get() = facetName.replaceFirst("^sf_".toRegex(), "")
		.replaceFirst("_facet$".toRegex(), "")

	/**
	 * Only facetName counts, so indexOf and remove in replace match by name whatever the filters
	 * are.
	 */
	override fun equals(other: Any?): Boolean = other is Facet &&
		facetName == other.facetName

	/**
	 * Also compares filters as sets, so order and duplicates are ignored.
	 */
	override fun contentEquals(other: Any): Boolean = other is Facet &&
		this == other && filterNames.toSet() == other.filterNames.toSet()

	override fun hashCode(): Int = facetName.hashCode()

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(facetName)
		parcel.writeStringList(filterNames)
	}

	override fun describeContents(): Int = 0

	class Creator: Parcelable.Creator<Facet> {
		override fun createFromParcel(parcel: Parcel): Facet = Facet(
			parcel.readString()!!,
			parcel.createStringArrayList()!!,
		)

		override fun newArray(size: Int): Array<Facet?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Facet> = Creator()

		fun replace(originalFacets: List<Facet>, addedFacet: Facet): List<Facet> {
			val facets = originalFacets.toMutableList()

			// Try to replace the existing Facet.
			val indexOfFacet = facets.indexOf(addedFacet)
			// Empty filters mean clearing: such a facet is never added, and it removes an existing
			// match.
			if (indexOfFacet == -1) {
				if (addedFacet.filterNames.isNotEmpty()) facets.add(addedFacet)
			} else if (addedFacet.filterNames.isEmpty()) {
				facets.remove(addedFacet)
			} else {
				facets[indexOfFacet] = addedFacet
			}

			return facets
		}
	}
}
