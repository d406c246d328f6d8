/*
 * Handles the popup menu for a cart line. Only the remove-and-save-for-later item sends a request
 * to move that line's id into saved for later. The result goes to a listener built from the
 * adapter's fragment manager, its view model and the line.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.MapCartAdapter
import core.bralalin.cart.SavedForLaterService
import core.bralalin.cart.model.MapCartLine

class SaveForLaterMenuListener(
    val adapter: MapCartAdapter,
    val line: MapCartLine
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.remove_and_save_for_later)
            with(adapter) {
                val resultListener =
                    SavedForLaterResultListener(presenter.parentFragmentManager, viewModel, line, 0)
                viewModel.requestWithHandler(
                    SavedForLaterService.MoveItemsToSavedForLater(listOf(line.id)),
                    resultListener
                )
            }

        // Every item click is reported as consumed, including items that do nothing here.
        return true
    }
}
