/*
 * Click handler for a gift registry item cell. Kind 0 opens a popup menu of actions for the item,
 * and the other kinds open the product. Each menu entry's visibility comes from the bound item and
 * from the holder's view model. The chosen entry is handed to ItemMenuItemClickListener, together
 * with the anchor view, the computed shop action and the registry. A null item on the binding, or
 * a null registry in the view model, throws IllegalArgumentException before the menu is shown.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryItemCellBinding
import core.bralalin.products.model.ProductActionSource

class ItemMenuClickListener(
    val adapter: GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter,
    val binding: ViewBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dataBindingAlias = binding as GiftRegistryItemCellBinding
                val holder = adapter.holder
                val item = dataBindingAlias.item ?: throw IllegalArgumentException("Required value was null.")
                // The menu is anchored to the clicked view and aligned bottom-right.
                PopupMenu(dataBindingAlias.root.context, v, Gravity.BOTTOM or Gravity.RIGHT)
                    .also {
                        it.menuInflater.inflate(R.menu.gift_registry_item_menu, it.menu)
                        // The action is computed once from the LIST source. It sets the Shop
                        // entry's visibility and title and is also passed to the selection
                        // listener, so the action run matches the label shown.
                        val action = item.item?.actionType(ProductActionSource.LIST)
                        it.menu.findItem(R.id.actionShop)
                            .setVisible(action != null)
                        it.menu.findItem(R.id.actionShop).title = action?.displayText
                        it.menu.findItem(R.id.actionEdit)
                            .setVisible(holder.viewModel.isOwnedByGuest() && !item.isGiftCard())
                        it.menu.findItem(R.id.actionFindInStore)
                            .setVisible(item.item?.hasStoreMap == true)
                        it.menu.findItem(R.id.actionDelete)
                            .setVisible(holder.viewModel.isOwnedByGuest())

                        // Safe calls let the menu lack this entry. It appears only for a
                        // guest-owned registry whose event is not over, and its checkmark mirrors
                        // item.mostWanted.
                        it.menu.findItem(R.id.actionToggleMostWanted)?.setVisible(
                            holder.viewModel.isOwnedByGuest() && !holder.viewModel.isEventOver()
                        )?.isChecked = item.mostWanted

                        // The registry is read once, when the menu opens, and the selection
                        // listener keeps that value.
                        val registry = holder.viewModel.registry.value
                            ?: throw IllegalArgumentException("Required value was null.")

                        it.setOnMenuItemClickListener(ItemMenuItemClickListener(item, v, action, adapter.holder, registry,
                            dataBindingAlias, adapter))
                        it.show()
                    }
            }
            // Kind 1 and every other nonzero kind do the same thing: open the product.
            1 -> adapter.openProduct(binding as GiftRegistryItemCellBinding)
            else -> adapter.openProduct(binding as GiftRegistryItemCellBinding)
        }
    }
}
