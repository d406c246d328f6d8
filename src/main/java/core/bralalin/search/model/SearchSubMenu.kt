package core.bralalin.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SearchSubMenu(
    val displayTitle: String? = null,
    val inputName: String,
    val menuChoices: List<MenuChoice> = emptyList()
) : Parcelable, FacetGrouping {

    /**
     * Id of this object
     * @return [inputName]
     */
    override val value: String get() = inputName

    /**
     * The visual display title for this object
     * @return [displayTitle]
     */
    override val display: String? get() = displayTitle

    /**
     * List of facets
     *
     * @return [menuChoices] (just typecast)
     */
    override val facets: List<FacetChoice> get() = menuChoices

    /**
     * Every overload ends in the single-grouping, single-Facet form.
     */
    companion object {

        /**
         * Extracts a facets display names using an applied Facet
         *
         * @param searchSubMenu Grouping this facet belongs to
         * @param facet Its filter names are matched against FacetChoice.value or FacetChoice.display
         *
         * @return [List] display strings from corresponding FacetChoices
         */
        fun getFacetDisplayNames(
            searchSubMenu: FacetGrouping,
            facet: Facet
        ): List<String>
        {
            val facetDisplayNames: MutableList<String> = arrayListOf()

            // For each filter name, only the first choice matching by value or display is used. If
            // nothing matches, or that choice's display is null, the name is skipped. So
            // filterNames ["red", "zzz"] with one choice of value "red" and display "Red" yields
            // ["Red"]. Repeated names give repeated entries.
            facet.filterNames.forEach { appliedName ->
                val facetDisplayName = searchSubMenu.facets.find { choice ->
                    choice.value == appliedName || choice.display == appliedName
                }?.display

                if (facetDisplayName != null) {
                    facetDisplayNames += facetDisplayName
                }
            }

            return facetDisplayNames
        }

        /**
         * Extracts a facets display names using an applied Facet
         *
         * @param searchSubMenus List of FacetGroupings to find the corresponding FacetGrouping for the Facet
         * @param facet Facet.facetName is matched against FacetGrouping.value
         *
         * @return [List] display strings from corresponding FacetChoices
         */
        fun getFacetDisplayNames(
            searchSubMenus: List<FacetGrouping>,
            facet: Facet
        ): List<String>
        {
            // Find the first FacetGrouping for this Facet
            val facetGrouping = searchSubMenus.find { grouping ->
                grouping.value == facet.facetName
            } ?: return emptyList()

            return getFacetDisplayNames(facetGrouping, facet)
        }

        /**
         * Only the first Facet whose facetName equals this grouping's value is used. Later Facets
         * with the same name are ignored, and no match gives an empty list.
         */
        fun getFacetDisplayNames(
            searchSubMenu: FacetGrouping,
            facets: List<Facet>
        ): List<String>
        {
            // Find the first Facet for this FacetGrouping
            val appliedFacetChoice = facets.find { facetChoice ->
                searchSubMenu.value == facetChoice.facetName
            } ?: return emptyList()

            return getFacetDisplayNames(searchSubMenu, appliedFacetChoice)
        }
    }
}
