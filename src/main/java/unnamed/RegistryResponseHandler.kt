/*
 * Callback that receives a registry result and updates the gift registry items view model. Types 0
 * and 1 store the registry itself. Type 2 derives sortedItems from the registry's items, and any
 * other type derives headerItems from its myStoreItems.
 */
package unnamed

import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewModel
import core.bralalin.list.model.Registry

class RegistryResponseHandler(
    val viewModel: GiftRegistryItemsViewModel,
    val type: Int
) : Function1<Registry?, Unit> {

    override fun invoke(value: Registry?) {
        when (this.type) {
            0 -> {
                this.viewModel.registry.value = value
            }
            1 -> {
                this.viewModel.registry.value = value
            }
            2 -> {
                val value2: Registry? = value
                val viewModel = this.viewModel
                // Natural ordering is applied first only when the registry is not owned by a guest
                // or the event is over. The view model's sort type then orders the list, given the
                // current loading flag.
                if (value2 != null && (!viewModel.isOwnedByGuest() || viewModel.isEventOver())) {
                    // The sorted list is written back onto the registry, so the registry object
                    // itself changes.
                    value2.items = value2.items.sorted()
                }
                // A null registry yields an empty list, and loading must hold a non-null Boolean
                // or the cast throws.
                viewModel.sortedItems.value =
                    viewModel.sortType.sort(value2?.items ?: emptyList(), viewModel.loading.value as Boolean)
            }
            else -> {
                val viewModel2 = this.viewModel
                var list = if (value != null) value.myStoreItems else null
                if (list != null && (!viewModel2.isOwnedByGuest() || viewModel2.isEventOver())) {
                    list = list.sorted()
                }
                viewModel2.headerItems.value =
                    viewModel2.sortType.sort(list ?: emptyList(), viewModel2.loading.value as Boolean)
            }
        }
    }
}
