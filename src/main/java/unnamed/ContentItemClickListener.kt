package unnamed

import android.view.View
import com.bralalin.mobile.contentmanagement.DynamicContentAdapter
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.content.model.TextObject
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionable

/**
 * Clicks of DynamicContentAdapter's rows; kind selects the action and the meaning of the two
 * captured values: 0 a text row (its url through the adapter's url handling), 1 a slider
 * product's action button, 2 a slider product itself (opens the product).
 */
class ContentItemClickListener(
    val kind: Int,
    val adapter: DynamicContentAdapter,
    val field1: Any?,
    val field2: Any?
) : View.OnClickListener {

    constructor(product: ProductActionable, adapter: DynamicContentAdapter, binding: ContentSliderProductBinding) :
        this(2, adapter, product, binding)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (field1 as TextObject).url?.let { adapter.handleUrlSearch(field2 as View, it) }
            1 -> adapter.onProductAction(field1 as ProductActionable, view, field2 as ProductAction?)
            else -> {
                val product = field1 as ProductActionable
                val binding = field2 as ContentSliderProductBinding
                product.itemId?.let { SearchService.openProduct(it, adapter.presenter, binding.productImage, product.imagePath) }
            }
        }
    }
}
