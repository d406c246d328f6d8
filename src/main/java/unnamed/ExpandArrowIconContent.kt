/*
 * Supplies composable content chosen by a type fixed at construction, and every branch reads one
 * shared MutableState<Boolean>. Type 0 draws an expand arrow itself. Types 1 to 4, and any other
 * value, pass the state, composer and change flags on to label, error-text and submit-button
 * renderers of the preference center bottom sheet and the email sign-up fragment. Those branches
 * return whatever the renderer returns.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment

class ExpandArrowIconContent(
    private val state: MutableState<Boolean>,
    private val type: Int
) : (Composer, Int) -> Any {
    override fun invoke(composer: Composer, changed: Int): Any {
        return when (type) {
            0 -> {
                // Arrow points up while expanded, down while collapsed
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon(
                        imageVector = if (state.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = null
                    )
                } else {
                    // Skipping to the group end keeps the composition's group structure intact
                    // when the body is not run.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                PreferenceCenterBottomSheet.postalCodeLabel(state, composer, changed)
            }
            2 -> {
                PreferenceCenterBottomSheet.postalCodeErrorText(state, composer, changed)
            }
            3 -> {
                SignUpForEmailsFragment.renderEmailLabel(state, composer, changed)
            }
            4 -> {
                SignUpForEmailsFragment.renderErrorText(state, composer, changed)
            }
            else -> {
                SignUpForEmailsFragment.renderSubmitButton(state, composer, changed)
            }
        }
    }
}
