package com.bralalin.mobile.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.BottomSheetRecyclerviewLayoutBinding
import com.bralalin.mobile.databinding.SmallListItemBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setupRecyclerView
import com.melverix.Presenter
import com.melverix.sendRequestFn
import com.melverix.showWhenLifecycleReady
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.bralalin.products.model.ProductActionable
import unnamed.AddToListSupplier
import unnamed.CategoryResultCallback
import unnamed.ClickActionListener2
import unnamed.IndexProvider
import unnamed.ResultCallback2

/**
 * Bottom sheet listing the user's registries. Tapping one adds the item of the "ITEM_ID" argument
 * ("QUANTITY" of it, 1 by default) to that registry, posts the registry under "REGISTRY" and
 * closes the sheet.
 */
class AddToListFragment : BralalinBoundBottomSheet<BottomSheetRecyclerviewLayoutBinding>(R.layout.bottom_sheet_recyclerview_layout) {
    @Suppress("UNCHECKED_CAST")
    val itemId: String by lazy(AddToListSupplier(this, 0) as () -> String)
    @Suppress("UNCHECKED_CAST")
    val quantity: Int by lazy(AddToListSupplier(this, 1) as () -> Int)

    override fun getBinding(view: View): BottomSheetRecyclerviewLayoutBinding = BottomSheetRecyclerviewLayoutBinding.bind(view).apply {
        recyclerView.setupRecyclerView()
        sendRequestFn(RegistryService.GetMyRegistries(), presenter, CategoryResultCallback(5, recyclerView, this@AddToListFragment))
    }

    companion object {
        /** Throws if the sheet was built without "ITEM_ID"; [showAddToList] always sets it. */
        @JvmStatic
        fun readItemId(fragment: AddToListFragment): String = requireNotNull(fragment.extras.getString("ITEM_ID"))

        @JvmStatic
        fun readQuantity(fragment: AddToListFragment): Int = fragment.extras.getInt("QUANTITY", 1)

        /** One row a registry, showing its event name; a row's click sends the item to it. */
        @JvmStatic
        fun setRegistryAdapter(recyclerView: RecyclerView, fragment: AddToListFragment, registries: Array<Registry>) {
            recyclerView.adapter = object : SimpleBoundAdapter<SmallListItemBinding>() {
                override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
                    SmallListItemBinding.inflate(inflater, parent)

                override fun bindItem(binding: SmallListItemBinding, position: Int, adapterPosition: IndexProvider) {
                    val registry = registries[position]
                    binding.rootView.text = registry.eventName
                    binding.rootView.setOnClickListener(ClickActionListener2(fragment, registry, binding, 0))
                }

                override fun getItemCount() = registries.size
            }
        }

        /** Shows the sheet for [product]; the chosen registry is offered in a "View Registry" snackbar. */
        fun showAddToList(presenter: Presenter, product: ProductActionable) =
            AddToListFragment().apply { arguments = bundleOf("ITEM_ID" to product.itemId) }
                .showWhenLifecycleReady(presenter, "REGISTRY", ResultCallback2(presenter, 1))

        /** The product screen's name for [showAddToList]. */
        fun open(presenter: Presenter, product: ProductActionable) = showAddToList(presenter, product)
    }
}
