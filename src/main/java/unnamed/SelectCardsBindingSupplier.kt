/*
 * Supplies views for the select authorized cards screen by type: type 0 inflates a new binding,
 * and any other type returns selectCardLv from the activity's existing binding.
 */
package unnamed

import com.bralalin.mobile.databinding.ActivitySelectCardBinding
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedCardsActivity

class SelectCardsBindingSupplier(
    private val activity: SelectAuthorizedCardsActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                ActivitySelectCardBinding.inflate(activity.layoutInflater)
            }
            else -> {
                activity.binding.value.selectCardLv
            }
        }
    }
}
