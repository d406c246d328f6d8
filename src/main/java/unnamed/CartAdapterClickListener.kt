package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.databinding.CartCellBinding

/**
 * The headers of a cart cell: 0 opens the line's components, 1 and 2 fold or unfold the
 * selected or unselected accessories under their header. The cell is the one holding the view.
 */
class CartAdapterClickListener(
    @JvmField val adapter: CartAdapter,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = generateSequence(view) { it.parent as? View }
            .firstNotNullOfOrNull { ViewDataBinding.getBinding(it) as? CartCellBinding } ?: return
        when (type) {
            0 -> binding.cartLine?.let(adapter::showComponents)
            1 -> binding.selectedAccessoriesList.isVisible = !binding.selectedAccessoriesList.isVisible
            else -> binding.unselectedAccessoriesList.isVisible = !binding.unselectedAccessoriesList.isVisible
        }
    }
}
