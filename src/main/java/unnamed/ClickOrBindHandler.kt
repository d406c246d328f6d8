/*
 * Bundles the arguments of two unrelated callbacks into one function object whose mode picks the
 * behaviour: mode 0 opens the product page for a factory-installed option, and any other mode
 * passes a BlindRequirement result on to a ProductActionable. Every constructor slot is typed Any
 * and only cast inside invoke, so each mode expects different types in the same slots, and a wrong
 * pairing fails with a ClassCastException only when the function is invoked.
 */
package unnamed

import android.widget.ImageView
import android.widget.Spinner
import com.bralalin.mobile.products.FactoryInstalledOptionAdapter
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.products.model.FactoryInstalledOption
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.custom.BlindRequirement
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.MountType
import com.bralalin.mobile.products.model.onBlindRequirementResult
import com.melverix.Presenter
import com.melverix.MelveRixViewModel

class ClickOrBindHandler(
    private val values: Any,
    private val option: Any,
    private val spinner: Any,
    private val adapter: Any,
    private val imageView: Any,
    private val text: Any,
    private val mode: Int,
) : Function1<Any, Any> {
    /**
     * Mode 0 ignores p1, while every other mode casts p1 to the BlindRequirement it forwards.
     */
    override fun invoke(p1: Any): Any {
        return when (mode) {
            0 -> {
                val options = values as List<FactoryInstalledOption>
                val option = option as FactoryInstalledOption
                val spinner = spinner as Spinner
                val adapter = adapter as FactoryInstalledOptionAdapter
                val imageView = imageView as ImageView
                val text = text as String
                // A single option is used as it stands; otherwise the spinner's current choice is
                // read, and a position of -1 (nothing selected) is raised to 0, so the first
                // option is opened.
                val itemId = if (options.size == 1) option.itemId
                else options[spinner.selectedItemPosition.coerceAtLeast(0)].itemId
                SearchService.openProduct(itemId, adapter.fragment, imageView, text)
                // Unit is returned so that this branch also satisfies the Any result type.
                Unit
            }
            else -> (imageView as ProductActionable).onBlindRequirementResult(
                values as InitializedCustomProduct,
                option as MountType,
                spinner as CustomRequirement,
                adapter as Presenter,
                text as MelveRixViewModel?,
                p1 as BlindRequirement
            )
        }
    }
}
