/*
 * Produces values on demand for VerifyPinActivity. Kind 0 inflates the layout and assembles
 * VerifyPinBinding from two required child views. Kinds 1 and 2 reach their views through
 * activity.binding.value rather than inflating again. The remaining kind reads the passed card
 * from the activity extras and throws if it is absent.
 */
package unnamed

import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.databinding.VerifyPinBinding
import com.bralalin.mobile.wallet.features.authpurchaser.VerifyPinActivity
import core.bralalin.wallet.model.CreditCard
import kotlin.jvm.functions.Function0

// Lazy values for VerifyPinActivity; kind selects the binding, the PIN field, the verify button or the passed card.
class VerifyPinActivityLambda(@JvmField val activity: VerifyPinActivity, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The view is inflated with no parent and without attaching, so the returned view
                // is the layout's own root.
                val view = activity.getLayoutInflater().inflate(2131624476, null, false)
                // id of the child view checked last, reported if it is missing
                var id = 2131429450
                val button = ViewBindings.a(2131429450, view) as Button?
                if (button != null) {
                    // id is updated before the second lookup, so the error message names whichever
                    // view lookup came back null.
                    id = 2131429452
                    val layout = ViewBindings.a(2131429452, view) as TextInputLayout?
                    if (layout != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be one.
                        return VerifyPinBinding(button, view as LinearLayout, layout)
                    }
                }
                // This is reached only when either lookup returned null.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                activity.binding.value.verifyPinTil
            }
            2 -> {
                activity.binding.value.verifyBtn
            }
            else -> {
                // A null result here becomes an IllegalArgumentException instead of a null card
                // reaching the activity.
                val o = BundleCompat.a(activity.getExtras(), "PASSED_CARD",
                        CreditCard::class.java)
                        ?: throw IllegalArgumentException("Required value was null.")
                o as CreditCard
            }
        }
    }
}
