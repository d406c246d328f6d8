/*
 * Opens the expiration-date picker dialog for the edit screen's expiration field when clicked.
 * Both mode branches make the same call. They cast the field's editText to
 * CreditCardExpirationDatePickerView, which throws if the field holds another view type or none,
 * and pass the activity's support fragment manager and true.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity

class CardExpirationPickerClickListener(
    val activity: EditPaymentMethodActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                val defaultIndex = EditPaymentMethodActivity.INITIAL_VALUE
                (activity.binding.expirationLayout.editText as CreditCardExpirationDatePickerView).showDatePickerDialog(activity.supportFragmentManager, true)
            }
            else -> {
                val defaultIndex = EditPaymentMethodActivity.INITIAL_VALUE
                (activity.binding.expirationLayout.editText as CreditCardExpirationDatePickerView).showDatePickerDialog(activity.supportFragmentManager, true)
            }

        }
    }
}
