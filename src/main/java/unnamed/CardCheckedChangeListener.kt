package unnamed

import android.widget.CompoundButton
import android.widget.Toast
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.InitializeCardInfo1Listener
import com.bralalin.mobile.wallet.features.tenders.InitializeCardInfo2Listener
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
                // Checking sends the current card as the quick tender, and unchecking sends null
                // to SaveQuickTender.
                val savedPaymentRecord: CreditCard? = when (isChecked) {
                    true -> activity.currentCard()
                    else -> null
                }
                sendRequestDeferred(
                    TendieService.SaveQuickTender(savedPaymentRecord),
                    RequestErrorCallback(5),
                    InitializeCardInfo1Listener(activity)
                )
            }
            else -> {
                val defaultValue = EditPaymentMethodActivity.INITIAL_VALUE
                when(isChecked) {
                    // Only checking sends a request, and creditTenderId must be non-null or the !!
                    // throws. Unchecking just shows a short toast, since 0 is Toast.LENGTH_SHORT.
                    true -> sendRequestDeferred(
                        TendieService.SavePreferredOnlineCard(activity.currentCard().creditTenderId!!),
                        RequestErrorCallback(5),
                        InitializeCardInfo2Listener(activity, isChecked)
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
