/*
 * Lists the product type data of one product calculator category, chosen by the product_calculator
 * extra as an ordinal into ProductTypes and defaulting to entry 0. Tapping an entry opens
 * SelectProductCalculatorSpaceFragment with that entry's ordinal under Product Type, the key that
 * screen reads back.
 */
package com.bralalin.mobile.productcalculator

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.productcalculator.model.ProductTypes

class SelectProductCalculatorTypeFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {

    private fun onBindingCreated(binding: RecyclerviewLayoutBinding) {
        // 66 is the data binding variable id of the type button
        val adapter = binding.root.bindListAdapter(
            productType.productTypeData,
            R.layout.product_calculator_type_cell,
            66,
            1
        )
        // Only the ordinal is passed; the receiving screen maps it back through
        // ProductTypeData.entries, so the enum order must be the same on both sides.
        adapter.onItemClickedListener = { type: ProductTypeData, _: Int, _: ViewDataBinding ->
            startPresenter(SelectProductCalculatorSpaceFragment::class.java, bundleOf("Product Type" to type.ordinal))
        }
    }

    private val productType by lazy { resolveProductTypes() }

    fun resolveProductTypes() = ProductTypes.entries[this.extras.getInt("product_calculator", 0)]

    override val title get() = productType.displayName

    override fun getBinding(view: View) = RecyclerviewLayoutBinding.bind(view).also { onBindingCreated(it) }
}
