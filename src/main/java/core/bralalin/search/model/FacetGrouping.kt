/*
 * A shared contract for facet groups that derives a display-friendly value and which choices to
 * show.
 */
package core.bralalin.search.model

import android.os.Parcelable

interface FacetGrouping: Parcelable {

	val value: String
	val display: String?
	val facets: List<FacetChoice>

	val formattedValue: String get() = value.replaceFirst("^sf_".toRegex(), "")
		.replaceFirst("_facet$".toRegex(), "")
	/**
	 * Category hierarchy and distance groups use radio buttons, so "sf_categoryHierarchy" matches.
	 */
	val usingRadioButtons: Boolean get() = categoryRegex.containsMatchIn(value) || value == distanceFacetName
	/**
	 * Radio-button groups keep every choice; other groups drop choices whose count is not
	 * positive.
	 */
	val viableChoices: List<FacetChoice> get() {
		return if (usingRadioButtons) facets
		else facets.filter(FacetChoice::viable)
	}

	companion object {
		val categoryRegex = "(^|_)category[hH]ierarchy($|_)".toRegex()
		const val distanceFacetName = "distance_facet"
	}

}
