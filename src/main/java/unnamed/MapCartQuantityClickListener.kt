/*
 * Handles a map cart line's quantity controls, chosen by mode. Mode 0 adds one, mode 1 subtracts
 * one, mode 2 removes the line, and any other mode opens the quantity dialog.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.cart.adapter.MapCartAdapter
import com.melverix.RequestService
import core.bralalin.cart.model.MapCartLine

class MapCartQuantityClickListener(
    val adapter: MapCartAdapter,
    val line: MapCartLine,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // While a request is in flight (requesting is true), the step is not sent and the
                // quantity dialog opens instead. A false or null value lets the update go ahead.
                when(RequestService.requesting.value) {
                    true -> adapter.showQuantityDialog(line)
                    else -> adapter.viewModel.updateQuantity(adapter.presenter, line, line.quantity + 1)
                }
            }
            1 -> {
                when(RequestService.requesting.value) {
                    true -> adapter.showQuantityDialog(line)
                    else -> adapter.viewModel.updateQuantity(adapter.presenter, line, line.quantity - 1)
                }
            }
            2 -> {
                adapter.viewModel.removeLine(adapter.presenter, line)
            }
            else -> {
                adapter.showQuantityDialog(line)
            }
        }
    }
}
