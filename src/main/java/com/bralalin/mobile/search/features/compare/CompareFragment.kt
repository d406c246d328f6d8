/*
 * Shows a comparison of products passed in the arguments and lets the user act on the first two.
 * The list is read through an element class name stored beside it. It seeds the view model's
 * LiveData only once, so state survives view recreation. If the first product has no comparable
 * specifications, product details are requested and the LiveData value is replaced with the
 * response.
 */
package com.bralalin.mobile.search.features.compare

import android.view.View

import androidx.core.os.BundleCompat

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CompareLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.products.model.onClickAction
import com.melverix.Presenter
import com.melverix.livedata.NonOptionalLiveData

import core.bralalin.compare.model.CompareProducts
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.search.model.SearchProduct
import core.utils.toList

@Suppress("unused")
class CompareFragment : BralalinBoundFragment<CompareLayoutBinding>(R.layout.compare_layout) {

    /**
     * Looked up through the provider on every access rather than cached in this fragment.
     */
    val viewModel: CompareViewModel
        get() = viewModelProvider.get(CompareViewModel::class.java)
    override val title: CharSequence get() = "Product Compare"

    override fun getBinding(view: View) =
        CompareLayoutBinding.bind(view)!!.also { onBindingCreated(it) }

    @Suppress("UNCHECKED_CAST")
    private fun onBindingCreated(binding: CompareLayoutBinding) {
        viewModel.run {
            // The element class name is stored beside the list under the key with a "clazz" suffix
            val productsClassName = extras.getString("${COMPARE_PRODUCTS}clazz")
            // Throws if the class-name entry or the list is missing. An unknown class name throws
            // from `Class.forName`.
            val products: ArrayList<SearchProduct> = requireNotNull(
                productsClassName?.let {
                    BundleCompat.getParcelableArrayList(extras, COMPARE_PRODUCTS, Class.forName(it))
                }
            ) as ArrayList<SearchProduct>
            // Only the first binding seeds the LiveData and product list, so a recreated view
            // keeps earlier results, including fetched specifications.
            if (productsLiveData == null) {
                productsLiveData = NonOptionalLiveData(CompareProducts.fromProducts(products))
                this.products = products
            }

            // Fetch comparable specifications if not included in the search response
            if (products[0].comparableSpecifications.isEmpty()) {
                requestWithHandler(
                    ProductDetailsService.GetProductsBy(
                        products.mapNotNull { product ->
                            product.productIdentifier?.let { identifier ->
                                product.productIdentifierType?.let { identifier to it }
                            }
                        }.toTypedArray(),
                        false
                    ).toList()
                ) { productsLiveData?.value = CompareProducts.fromProducts(it) }
            }
            binding.viewModel = this
        }

        binding.primaryButton.setOnClickListener {
            // Assumes at least two products, each also a `ProductActionable`.
            addToCart(it, viewModel.products[0] as ProductActionable, this)
        }
        binding.secondaryButton.setOnClickListener {
            addToCart(it, viewModel.products[1] as ProductActionable, this)
        }
    }

    private fun addToCart(view: View, product: ProductActionable, presenter: Presenter) {
        // Acts with source SELECT, passing the view model and this fragment as presenter.
        product.onClickAction(view, ProductActionSource.SELECT, presenter, viewModel, 1)
    }

    companion object {
        const val COMPARE_PRODUCTS = "compare_products"
    }
}
