/*
 * Drives the authorized-purchaser screen's visibility from a compound button's check state. Each
 * change writes the visibility of every targeted view, so the views follow the button both on and
 * off. The activity's binding and selectionView are read when the change happens rather than
 * stored.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import com.bralalin.mobile.wallet.features.authpurchaser.BaseAuthorizedPurchaserActivity

// kind 0 shows the option views while checked; any other kind hides the selection view while checked.
class AuthorizedPurchaserCheckListener(
    val activity: BaseAuthorizedPurchaserActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // GONE rather than INVISIBLE, so the hidden option rows also give up their layout
                // space.
                activity.binding.optionsHeader.visibility = if (!isChecked) View.GONE else View.VISIBLE
                activity.binding.optionsInput.visibility = if (!isChecked) View.GONE else View.VISIBLE
                activity.binding.optionsDivider.visibility = if (!isChecked) View.GONE else View.VISIBLE
                activity.binding.optionsFooter.visibility = if (!isChecked) View.GONE else View.VISIBLE
            }

            else -> {
                // Reversed sense from kind 0: checking hides selectionView, and unchecking shows
                // it again.
                activity.selectionView.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }
}
