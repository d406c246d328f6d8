/*
 * Supplies a binding for the product variation screen: kind 0 inflates a fresh layout without a
 * parent and binds it, any other kind returns the existing binding's root view.
 */
package unnamed

import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.products.SelectProductVariationActivity

class ViewBindingProvider(private val activity: SelectProductVariationActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> RecyclerviewLayoutBinding.bind(
            activity.layoutInflater.inflate(2131624372, null, false),
        )

        else -> (activity.binding as RecyclerviewLayoutBinding).root
    }
}
