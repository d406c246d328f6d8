/*
 * Acts as one switch listener for several screens. The caseId picks the branch, and owner and
 * listener hold that branch's objects typed as Any?, cast on every change. A mismatched pair
 * throws ClassCastException only when the switch first flips. Branches either update screen state
 * directly or forward to a handler on the owning screen.
 */
package unnamed

import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBinding
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.view.CheckableListAdapter

class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    val caseId: Int
    val listener: Any?
    val owner: Any?

    constructor(caseId: Int, target: Any?, listener: Any?) {
        this.caseId = caseId
        this.owner = target
        this.listener = listener
    }
    override fun onCheckedChanged(
        labeledSwitch: CompoundButton,
        isOn: Boolean
    ) {
        when (caseId) {
            // The row index comes from the IndexProvider at each change, not at construction, and
            // the new state is stored at that position in checkedStates.
            0 -> (owner as CheckableListAdapter).checkedStates[((listener as IndexProvider).invoke() as Number).toInt()] = isOn
            1 -> {
                val activity = owner as CreateAccountActivity
                val view: TextView = listener as SwitchMaterial
                // The switch text and both name hints move between two resource sets together, so
                // each direction must set all three to keep them matched.
                activity.defaultCode = isOn
                if (isOn) {
                    view.setText(2132017990)
                    activity.firstNameLayout.hint = activity.getString(2132017600)
                    activity.lastNameLayout.hint = activity.getString(2132017689)
                } else {
                    view.setText(2132017286)
                    activity.firstNameLayout.hint = activity.getString(2132017412)
                    activity.lastNameLayout.hint = activity.getString(2132017415)
                }
            }

            2 -> ProductCalculatorSpaceFragment.onMetricToggled(owner as ProductCalculatorSpaceViewBinding, listener as ProductCalculatorSpaceFragment, labeledSwitch, isOn)
            3 -> ProductDetailsFragment.onToggleChanged(owner as ProductDetailsFragment, listener as String?, labeledSwitch, isOn)
            else -> {
                val checkoutLandingFragment = owner as CheckoutLandingFragment
                // A change that arrives while the fragment is below RESUMED is dropped, not queued
                // for later.
                val checkedChangeDispatcher = listener as CheckedChangeDispatcher
                // only forward the change while the screen is resumed
                if (checkoutLandingFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    checkedChangeDispatcher.onCheckedChanged(labeledSwitch, isOn)
                }
            }
        }
    }
}
