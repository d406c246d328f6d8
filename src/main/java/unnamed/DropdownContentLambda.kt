/*
 * Renders one dropdown entry by passing the item's string form, its selected and enabled flags and
 * its click callback to LargeDropdownMenuItem.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.bralalin.mobile.view.composables.LargeDropdownMenuItem

class DropdownContentLambda {

    @Composable
    operator fun invoke(item: Any?, isSelected: Boolean, isEnabled: Boolean, onClick: () -> Unit) {
        LargeDropdownMenuItem(
            item.toString(),
            isSelected,
            isEnabled,
            onClick
        )
    }
}
