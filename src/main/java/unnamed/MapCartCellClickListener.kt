/*
 * Handles clicks on a map cart cell. The secondary constructor, which takes the line first, sets
 * mode to 0, so clicks open the product with the cell image. The primary constructor keeps mode 1,
 * where clicks show a popup menu anchored on the remove button; that menu's save-for-later item is
 * visible only when the line allows it.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu
import com.bralalin.mobile.cart.adapter.MapCartAdapter
import com.bralalin.mobile.databinding.MapCartCellBinding
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.cart.model.MapCartLine

class MapCartCellClickListener(
    val adapter: MapCartAdapter,
    val line: MapCartLine,
    val binding: MapCartCellBinding,
) : View.OnClickListener {

    var mode: Int = 1
        private set

    constructor(
        line: MapCartLine,
        adapter: MapCartAdapter,
        binding: MapCartCellBinding,
    ) : this(adapter, line, binding) {
        mode = 0
    }

    override fun onClick(view: View?) {
        when(mode) {
            0 -> SearchService.showProduct(line.itemId, adapter.presenter, binding.image, line.imagePath)
            else -> PopupMenu(binding.container.context, binding.removeButton, 0x00000055).apply {
                menuInflater.inflate(2131755025, menu)
                menu.findItem(2131428360).isVisible = line.canSaveForLater
                setOnMenuItemClickListener(SaveForLaterMenuListener(adapter, line))
                show()
            }
        }
    }
}
