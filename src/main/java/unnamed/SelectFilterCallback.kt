package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat

import com.bralalin.mobile.search.features.SelectFilterFragment

import core.bralalin.search.model.Facet

/**
 * The options chosen in a filter group's sheet opened from the filter sheet (kind 0, the only one
 * the callers use): the group's facet replaces the one held, and the filter sheet asks again.
 */
class SelectFilterCallback(private val fragment: SelectFilterFragment, private val kind: Int) : (Bundle) -> Any? {
    override fun invoke(result: Bundle): Any? {
        val facet = BundleCompat.getParcelable(result, "FACETS_ARRAY_TAG", Facet::class.java) ?: return null
        fragment.facets = Facet.replace(fragment.facets, facet).toMutableList()
        fragment.runFilterRequest()
        return null
    }
}
