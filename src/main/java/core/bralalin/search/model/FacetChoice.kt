/*
 * A facet value with a result count; displayFacet shows "Red (3)" and omits counts that are not
 * positive.
 */
package core.bralalin.search.model

interface FacetChoice {

	val value: String?
	val display: String?
	val count: Int

	val viable: Boolean
		get() = count > 0
	val displayFacet: String
		get() = StringBuilder().apply {
			append(display ?: "")
			if (count > 0) {
				append(" (")
				append(count)
				append(')')
			}
		}.toString()

}
