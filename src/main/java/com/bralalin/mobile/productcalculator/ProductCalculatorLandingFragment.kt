/*
 * Shows the list of product calculator types and opens the next screen for the type that is
 * tapped. getBinding binds the recycler layout and wires the adapter straight away, so the list is
 * filled as soon as the binding exists. Each tap passes the type's ordinal on under the key
 * "product_calculator".
 */
package com.bralalin.mobile.productcalculator

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.productcalculator.model.ProductTypes
import core.bralalin.productcalculator.model.displayValues

class ProductCalculatorLandingFragment: BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {

    override val title: CharSequence?
        get() = "Product Calculators"

    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        return RecyclerviewLayoutBinding.bind(view).apply { onBindingCreated(this) }
    }

    private fun onBindingCreated(binding: RecyclerviewLayoutBinding) {
        // Fills the list from displayValues, inflating product_calculator_cell for each entry and
        // binding it through BR.typeName.
        val adapter = binding.root.bindListAdapter(displayValues, R.layout.product_calculator_cell, BR.typeName, 1)
        adapter.handler = { type: ProductTypes, _: Int, _: ViewDataBinding ->
            startPresenter(SelectProductCalculatorTypeFragment::class.java, bundleOf("product_calculator" to type.ordinal))
        }
    }
}
