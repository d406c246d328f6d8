/*
 * Lists the saved calculator spaces for one product type and lets the user add, edit or delete
 * them. The type is taken from the Product Type extra as an ordinal into ProductTypeData. Tapping
 * a row opens the space editor with that space, and the add button opens it without one; both pass
 * on an ITEM product when this screen received one. A long press asks for confirmation before the
 * space's entry is removed from the settings store. The list is rebuilt on every onStart, so
 * changes made in the editor show on return.
 */
package com.bralalin.mobile.productcalculator

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProductCalculatorSelectSpaceViewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import com.russhwolf.settings.ObservableSettings
import core.bralalin.productcalculator.ProductCalculatorDatabase
import core.bralalin.productcalculator.database
import core.bralalin.productcalculator.model.ProductCalculatorSpace
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.products.model.ProductDetails
import unnamed.ClickDispatcher
import unnamed.SwitchedFunction0

class SelectProductCalculatorSpaceFragment : BralalinBoundFragment<ProductCalculatorSelectSpaceViewBinding>(
    R.layout.product_calculator_select_space_view
) {

    /**
     * A new adapter is bound each time the list is reloaded, replacing the earlier one together
     * with its click handlers.
     */
    private fun bindSpaceList(recyclerView: RecyclerView, list: List<ProductCalculatorSpace>) {
        // 92 is the data binding variable id of the space row
        val adapter = recyclerView.bindListAdapter(list, R.layout.product_calculator_select_space_cell, 92, 1)
        adapter.onItemClickedListener = { productCalculatorSpace: ProductCalculatorSpace, _: Int, _: ViewDataBinding ->
            goToEditSpace(productCalculatorSpace)
        }
        // Returns true to report the long press as handled.
        adapter.itemLongClickHandler = { space: ProductCalculatorSpace, _: Int, _: ViewDataBinding ->
            val builder = makeDialog(R.string.are_you_sure, "Are you sure you want to delete " + space.spaceName)
            builder.setPositiveButton(R.string.delete_account)
            builder.showWithPositive(SwitchedFunction0(10, space, this))
            true
        }
    }

    override val title get() = productType.displayName + " Spaces"

    override fun onStart() {
        super.onStart()
        reloadList()
    }

    override fun getBinding(view: View): ProductCalculatorSelectSpaceViewBinding =
        ProductCalculatorSelectSpaceViewBinding.bind(view)!!.also { onBindingCreated(it) }

    private fun onBindingCreated(binding: ProductCalculatorSelectSpaceViewBinding) = binding.addButton
        .setOnClickListener(ClickDispatcher(this, 18))

    private fun addProductCalculatorSpace() {
        // The editor receives both the room type and the product type as ordinals, and no space.
        val extras = bundleOf("roomType" to productType.type.ordinal, "productType" to productType.ordinal)
        if (this.extras.containsKey("ITEM")) extras.putParcelable("ITEM", BundleCompat.getParcelable(this.extras, "ITEM", ProductDetails::class.java))
        startPresenter(ProductCalculatorSpaceFragment::class.java, extras)
    }

    private fun goToEditSpace(space: ProductCalculatorSpace) {
        val extras = bundleOf(
            "space" to space,
            "roomType" to productType.type.ordinal,
            "productType" to productType.ordinal
        )
        if (this.extras.containsKey("ITEM")) extras.putParcelable("ITEM", BundleCompat.getParcelable(this.extras, "ITEM", ProductDetails::class.java))
        startPresenter(ProductCalculatorSpaceFragment::class.java, extras)
    }

    private fun reloadList() {
        // Spaces are looked up by productType.type, so product types that share that type list the
        // same spaces.
        val list = ProductCalculatorDatabase.getSpaces(productType.type)
        binding?.setItems(list)
        binding?.recyclerView?.let { bindSpaceList(it, list) }
    }

    /**
     * Resolved on first use, so the extras must be set before the title, the list or the add
     * button touch it; a missing extra gives entry 0.
     */
    private val productType by lazy { resolveProductType() }

    fun resolveProductType() = ProductTypeData.entries[this.extras.getInt("Product Type", 0)]

    private fun deleteSpace(space: ProductCalculatorSpace) {
        // Removes the settings entry keyed by the space id as a string, then reloads so the row
        // disappears.
        val key = space.spaceId.toString()
        (database as ObservableSettings).remove(key)
        reloadList()
    }

    companion object {
        /** The add button opens a new space of this screen's product type. */
        @JvmStatic
        fun onAddSpaceClicked(fragment: SelectProductCalculatorSpaceFragment, view: View) = fragment.addProductCalculatorSpace()

        /** The delete dialog's confirmation removes [space]. */
        @JvmStatic
        fun onDeleteSpaceConfirmed(space: ProductCalculatorSpace, fragment: SelectProductCalculatorSpaceFragment) = fragment.deleteSpace(space)
    }
}
