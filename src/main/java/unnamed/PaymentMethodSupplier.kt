/*
 * Supplies two actions for a payment-method activity, chosen by branch. Branch 0 inflates and
 * returns the credit card screen's data binding. Any other branch opens the contact-us screen with
 * the "online" extra set to true and returns Unit.
 */
package unnamed

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity

// Zero-argument function whose behaviour is selected by [branch].
class PaymentMethodSupplier(
    @JvmField val activity: BasePaymentMethodActivity,
    @JvmField val branch: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val bindingConstant = BasePaymentMethodActivity.DEFAULT_FLAGS
                val layoutInflater = activity.getLayoutInflater()
                val dataBindingComponent = ActivityCreditCardBinding.BINDING_INDEX
                val dataBindingComponent2 = DataBindingUtil.sMapper
                // With no parent and attach false, the binding's root is not attached to any view.
                return ViewDataBinding.inflateInternal<ActivityCreditCardBinding>(
                    layoutInflater,
                    R.layout.activity_credit_card,
                    null,
                    false,
                    null
                )
            }

            else -> {
                val bindingConstant = BasePaymentMethodActivity.DEFAULT_FLAGS
                // The activity itself is the Intent's context, so the new screen is launched from
                // it.
                activity.startActivity(
                    Intent(activity, ContactUsActivity::class.java).putExtra("online", true)
                )
                return Unit
            }
        }
    }
}
