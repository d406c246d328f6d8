/*
 * Returns, by kind, either a freshly inflated store-selection binding or one of two views taken
 * from the activity's existing binding; any kind other than 0 or 1 gives the no-store warning
 * view.
 */
package unnamed

import com.bralalin.mobile.databinding.ActivitySelectStoresBinding
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoresActivity

class SelectStoresViewProvider(private val activity: SelectAuthorizedStoresActivity, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> ActivitySelectStoresBinding.inflate(activity.layoutInflater)
    1 -> activity.binding.value.selectStoreRv
    else -> activity.binding.value.noStoreWarning
  }
}
