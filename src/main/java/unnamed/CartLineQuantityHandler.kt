/*
 * Runs after a cart line changes. It shows the line's quantity message as a long toast when there
 * is one and gives a context-click haptic. It then rebinds the slider product and flushes the
 * binding so the row shows the product's current state.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import com.bralalin.mobile.databinding.ContentSliderProductBinding

import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.model.SliderProduct
import core.utils.getAppContext

class CartLineQuantityHandler(
    private val view: View,
    private val binding: ContentSliderProductBinding,
    private val product: SliderProduct,
    private val kind: Int,
) : (ShoppingCartLine) -> Unit {
  /**
   * The kind picks the branch. Each branch ends in Unit so the result matches the
   * (ShoppingCartLine) -> Unit type.
   */
  override fun invoke(it: ShoppingCartLine) = when (kind) {
    0 -> {
      // A null quantityMessage skips only the toast; the haptic and the rebind still run.
      it.quantityMessage?.let { quantityMessage ->
        Toast.makeText(getAppContext(), quantityMessage.message, Toast.LENGTH_LONG).show()
      }
      view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      // sliderProduct is assigned before binding.executePendingBindings() runs.
      binding.setSliderProduct(product)
      // Applies the pending data-binding changes at once rather than on the next frame.
      binding.executePendingBindings()
      Unit
    }
    else -> {
      it.quantityMessage?.let { quantityMessage ->
        Toast.makeText(getAppContext(), quantityMessage.message, Toast.LENGTH_LONG).show()
      }
      view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      binding.setSliderProduct(product)
      binding.executePendingBindings()
      Unit
    }
  }
}
