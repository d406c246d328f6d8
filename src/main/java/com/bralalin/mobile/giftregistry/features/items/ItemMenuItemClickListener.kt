/*
 * Handles a choice from a registry item's popup menu, dispatching on the menu item id. Delete
 * confirms through a fragment dialog and edit launches the fragment's edit result flow.
 * Toggle-most-wanted and find-in-store send requests through sendRequestDefault, each with its own
 * callback object. Shop hands off to the product's onClickAction. Every path returns true, so the
 * click counts as consumed even for an id that matches no branch.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryItemCellBinding
import com.bralalin.mobile.products.model.onClickAction
import com.melverix.sendRequestDefault
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.products.model.ProductAction
import core.bralalin.storemapping.StoreMapService
import unnamed.DispatchLambda
import unnamed.SwitchCallbackDispatcher

class ItemMenuItemClickListener(
    val item: RegistryItem,
    val anchorView: View,
    val action: ProductAction?,
    val holder: GiftRegistryItemsViewHolder,
    val registry: Registry,
    val binding: GiftRegistryItemCellBinding,
    val adapter: GiftRegistryItemsViewHolder.GiftRegistryItemsAdapter

) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.actionDelete -> {
                // Any purchased quantity blocks removal. For example, with purchasedQuantity 1 the
                // user gets only an informational dialog and no delete request is made.
                if (item.purchasedQuantity > 0) {
                    holder.fragment.makeDialog(null,
                    "Removing purchased items from a Gift Registry is not allowed.").show(null)
                    return true
                }
                //Delete unpurchased items.
                val dialog = holder.fragment.makeDialog(
                    R.string.remove_item,
                    R.string.are_you_sure_to_remove_item_from_gift_registry
                )
                // The delete runs only from the dialog's positive button.
                dialog.setPositiveWithCancel(R.string.remove)
                dialog.showWithPositive { holder.viewModel.deleteRegistryItem(item, holder.fragment) }
            }
            // The edit outcome comes back through the fragment's editItemResult.
            R.id.actionEdit -> holder.fragment.launchForResult(
                holder.fragment.editItemResult,
                DispatchLambda(item, 15)
            )
            // The request asks for the opposite of the current flag, but the item is not changed
            // here. MostWantedToggleCallback flips it once the request succeeds. A null registry
            // id throws before anything is sent.
            R.id.actionToggleMostWanted -> sendRequestDefault(
                RegistryService.UpdateItemMostWanted(
                    registry.id ?: throw IllegalArgumentException("Required value was null."),
                    item, !item.mostWanted),
                MostWantedToggleCallback(item, adapter, holder)
            )
            R.id.actionFindInStore -> {
                // Without a SKU, no request is sent and the choice does nothing.
                val bralalinSku = item.bralalinSku
                if (bralalinSku != null) {
                    sendRequestDefault(
                        StoreMapService.GetProductStoreLocation(bralalinSku),
                        SwitchCallbackDispatcher(21, holder, item)
                    )
                }
            }
            // Nothing happens when item.item is null. onComplete reassigns binding.item so the
            // cell rebinds with the item's current state.
            R.id.actionShop -> item.item?.onClickAction(
                receiver = anchorView,
                action = action,
                presenter = holder.fragment,
                viewModel = holder.viewModel,
                quantity = item.quantityForAddToCart,
                shoppingList = registry.fromList,
                customProperties = item.customProperties,
                configurationChoices = item.selectedConfigurationIds,
                onComplete = { binding.item = item }
            )
        }
        return true
    }
}
