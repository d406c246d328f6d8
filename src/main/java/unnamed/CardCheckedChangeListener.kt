/*
 * Reacts to a card's checkbox being toggled on the payment-method edit screen, with mode choosing
 * which preference is saved. Mode 0 sends a SaveQuickTender request that carries the activity's
 * card when checked and null when unchecked, so the one request covers both states. Any other mode
 * sends SavePreferredOnlineCard only when checked and otherwise only shows a toast. Each request
 * goes through sendRequestDeferred with an error callback and a success callback bound to the same
 * activity.
 */
package unnamed

import android.widget.CompoundButton
import android.widget.Toast
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.PreferredCardCallback
import com.bralalin.mobile.wallet.features.tenders.PreferredInStoreCardCallback
import com.melverix.sendRequestDeferred
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard

class CardCheckedChangeListener(
    val activity: EditPaymentMethodActivity,
    val mode: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(mode) {
            0 -> {
                val defaultValue = EditPaymentMethodActivity.INITIAL_VALUE
                val savedPaymentRecord: CreditCard? = when (isChecked) {
                    true -> activity.creditCard
                    else -> null
                }
                TendieService.SaveQuickTender(savedPaymentRecord).sendRequestDeferred(
                    RequestErrorCallback(5),
                    PreferredInStoreCardCallback(activity)
                )
            }
            else -> {
                val defaultValue = EditPaymentMethodActivity.INITIAL_VALUE
                when(isChecked) {
                    // The card's creditTenderId must be set here, because the !! throws
                    // NullPointerException when it is null. In this branch isChecked is always
                    // true when passed to PreferredCardCallback.
                    true -> TendieService.SavePreferredOnlineCard(activity.creditCard.creditTenderId!!).sendRequestDeferred(
                        RequestErrorCallback(5),
                        PreferredCardCallback(activity, isChecked)
                    )
                    else -> Toast.makeText(
                        activity,
                        "Preferred Card Updated",
                        0
                    ).show()
                }
            }
        }
    }
}
