/*
 * Handles taps on a saved-for-later cell, with the branch picked by type. Kinds 0 and 1 open the
 * line's product through SearchService, passing the cell's image view and the line's image path.
 * Any other kind opens a popup menu anchored on the remove button. In that menu, "move to a
 * different list" is hidden unless the adapter holds more than one line, and item clicks go to a
 * ShippingAddressResultListener built with kind 21.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.databinding.SavedForLaterCellBinding
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.cart.model.SavedForLaterLine

class CartLineClickListener :
    View.OnClickListener {
    @JvmField val line: SavedForLaterLine
    @JvmField val adapter: SavedForLaterAdapter
    @JvmField val binding: SavedForLaterCellBinding
    // 0 and 1 open the product, anything else shows the line's popup menu
    @JvmField val type: Int

    /**
     * Fixes type at 2, so listeners built this way always take the popup-menu branch.
     */
    constructor(adapter: SavedForLaterAdapter, line: SavedForLaterLine, binding: SavedForLaterCellBinding) : this(line, adapter, binding, 2)

    constructor(line: SavedForLaterLine, adapter: SavedForLaterAdapter, binding: SavedForLaterCellBinding, type: Int) {
        this.line = line
        this.adapter = adapter
        this.binding = binding
        this.type = type
    }

    override fun onClick(view: View?) {
        when(type) {
            0, 1 -> {
                SearchService.showProduct(line.itemId, adapter.fragment,
                    binding.imageView, line.imagePath)
            }
            else -> {
                with (PopupMenu(binding.root.context, binding.removeButton, 85)) {
                    val inflater = menuInflater
                    val menuBuilder = menu
                    inflater.inflate(R.menu.move_to_list_menu, menuBuilder)
                    // With a single line in the adapter there is no other saved line, so the move
                    // entry is hidden; for example, itemCount 1 hides it and itemCount 2 shows it.
                    menuBuilder.findItem(R.id.move_to_different_list).isVisible = adapter.itemCount > 1
                    setOnMenuItemClickListener(ShippingAddressResultListener(21, adapter, line))
                    show()
                }
            }
        }
    }
}
