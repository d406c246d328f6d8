/*
 * Serves two callbacks for the shipping-option list screen, selected by id. Id 0 returns whatever
 * validateZip returns. Any other id renders a ShippingOptions result: it shows a dialog for a
 * non-empty message, sets or hides both disclaimers, binds the estimates to the list, and finally
 * makes the root visible.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ShippingOptionCellBinding
import com.bralalin.mobile.products.ShippingOptionListActivity
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setTextOrHide
import core.bralalin.products.model.ShippingOption
import core.bralalin.products.model.ShippingOptions
import core.utils.isNotEmpty

class ShippingOptionsHandler(
    @JvmField val activity: ShippingOptionListActivity,
    @JvmField val id: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when(id) {
        0 -> {
            activity.validateZip()
        }
        else -> {
            p1 as ShippingOptions
            with(activity) {
                // An empty message shows no dialog, and the rest of the screen is still filled in.
                if (p1.message.isNotEmpty()) makeDialog(null, p1.message).show(null)
                binding.dfsDiscliamer.setTextOrHide(p1.dfsDisclaimer)
                binding.listView.adapter = BoundListAdapter<ShippingOptionCellBinding, ShippingOption>(R.layout.shipping_option_cell, BR.shippingOption,
                    p1.estimates)
                binding.shipDisclaimer.setTextOrHide(p1.shipDisclaimer)
                // The root is made visible only after all views are bound, so the screen never
                // appears half-filled.
                binding.root.visibility = View.VISIBLE
            }
            Unit
        }
    }
}
