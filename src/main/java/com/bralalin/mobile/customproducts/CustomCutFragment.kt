/*
 * A bottom sheet that lets the user pick one value of a product's first variation group, enter a
 * length and add that custom cut to the cart through CustomCutViewModel. The length comes from two
 * spinners (feet and inches) when the product is a carpet cut, or from two feet and inch text
 * fields otherwise. It is checked against the category's primary measurement range before
 * addCustomCut is called. The variation row is a horizontal list that pages in more values as it
 * scrolls. The cuts list groups related cuts by SKU and offers quantity and delete controls. State
 * is shared through the lazy productDetails: its first read fills the view model and the
 * variations field, so getBinding reads it before anything else that needs either.
 */
package com.bralalin.mobile.customproducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.databinding.CustomCutBinding
import com.bralalin.mobile.databinding.CustomCutCountCellBinding
import com.bralalin.mobile.databinding.CustomCutVariationCellBinding
import com.bralalin.mobile.databinding.VariationOverviewImageCellBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.applyBinding
import com.bralalin.mobile.view.getInputText
import com.melverix.showWhenLifecycleReady
import com.melverix.sendRequestDeferred
import core.bralalin.MR
import core.bralalin.cart.CartManager
import core.bralalin.cart.model.AddCartItem
import core.bralalin.products.ProductService
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.VariationValue
import core.bralalin.products.model.Variations
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.RelatedCut
import core.utils.appContext
import core.utils.http.Callback
import core.utils.toIntOrZero
import dev.icerock.moko.resources.desc.ResourceFormattedStringDesc
import dev.icerock.moko.resources.format
import unnamed.DispatchLambda
import unnamed.DispatchingClickListener
import unnamed.IndexProvider
import unnamed.SwitchCallbackDispatcher

class CustomCutFragment : BralalinBoundBottomSheet<CustomCutBinding>(R.layout.custom_cut) {

    /**
     * Null until productDetails is first read, and stays null if the product has no variation
     * groups. The scroll listener keeps this same object and advances its lastVariationPosition
     * after each page it loads.
     */
    private var variations: Variations? = null
    /**
     * requireNotNull throws if the arguments carry no "requirement" parcelable, so the sheet
     * cannot open without one.
     */
    private val customRequirement by lazy { requireNotNull(BundleCompat.getParcelable(extras, "requirement", CategoryCustomRequirement::class.java)) }

    /**
     * The first read has side effects: it sets viewModel.productDetails, starts loadRelatedCuts
     * and fills variations. Until something touches this property, the view model's product and
     * the variations field are unset.
     */
    private val productDetails by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, "ITEM", ProductDetails::class.java)).also {
            viewModel.productDetails = it
            viewModel.loadRelatedCuts()
            variations = it.variationDTOs.firstOrNull()
        }
    }

    /**
     * Not cached; each access asks the provider, which returns the same stored view model for this
     * scope.
     */
    internal val viewModel: CustomCutViewModel get() = viewModelProvider.get(CustomCutViewModel::class.java)

    /**
     * The order of steps matters: setProduct is the first read of productDetails, so it must come
     * before the sizeLabel, adapter and selectedItemId lines, which depend on its side effects.
     */
    override fun getBinding(view: View): CustomCutBinding = CustomCutBinding.bind(view).also {
        addObservers(it)
        it.setCustomRequirement(customRequirement)
        val varRv = it.unitsList
        it.setProduct(productDetails)
        if (productDetails.isCarpetCut) setCarpetCutSizes(it)
        it.addToCartButton.setOnClickListener { _ -> addToCartAction(it) }
        varRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The listener shares this layout manager to find the last visible position.
        varRv.addOnScrollListener(LoadingScrollListener(varRv.layoutManager as LinearLayoutManager))
        productDetails.also { details ->
            it.cutsInCart.isVisible = false
            it.sizeLabel.text = variations?.title ?: details.formattedTitle
            val adapter = CustomCutVariationsAdapter()
            adapter.variationValues = variations?.variationValueDTOs.orEmpty()
            // The current product starts highlighted; whatever id is selected when the button is
            // pressed is the itemId that addToCartAction sends.
            adapter.selectedItemId = viewModel.productDetails.itemId
            varRv.adapter = adapter
            // Opens the cart tab and closes the sheet.
            it.cartButton.setOnClickListener { findTabPresenterFragment(R.id.cart, this); dismiss() }
        }
    }

    /**
     * Both observers use the binding's lifecycle owner, so they stop when the sheet's view is
     * destroyed.
     */
    private fun addObservers(x: CustomCutBinding) {
        viewModel.relatedCutsView.observe(viewbindingLifecycleOwner) { SwitchCallbackDispatcher(10, x, this).invoke(it) }
        viewModel.requesting.observe(viewbindingLifecycleOwner) { DispatchLambda(x, 4).invoke(it) }
    }

    /**
     * A null measurement means the carpet check already showed a toast, so nothing else happens.
     * Otherwise the value must fall inside the requirement's primary measurement range.
     */
    fun addToCartAction(it: CustomCutBinding) {
        val varRv = it.unitsList
        val priceErrorLabel = it.priceLabel
        val adapter = (varRv.adapter as CustomCutVariationsAdapter)
        val itemId = adapter.selectedItemId
        val salesPrice = if (viewModel.productDetails.isCarpetCut) getCarpetCutProperties(it) else getSteelCutProperties(it)
        if (salesPrice != null) {
            val minMeasurement = customRequirement.minPrimaryMeasurement
            val maxMeasurement = customRequirement.maxPrimaryMeasurement
            // Both bounds are inclusive: with a range of 24.0 to 120.0, a value of exactly 24.0 is
            // accepted.
            if (salesPrice in minMeasurement..maxMeasurement) {

                // Hides the warning and puts the inputs back to their starting values before the
                // request is sent.
                priceErrorLabel.text = ""; priceErrorLabel.isVisible = false; resetCutSizes(it)
                viewModel.addCustomCut(itemId, salesPrice, it.addToCartButton, customRequirement)

            } else {
                priceErrorLabel.text = customRequirement.primaryMeasurementWarningMessage; priceErrorLabel.isVisible = true
            }
        }
    }

    /**
     * Returns null and shows a toast when the size breaks a product rule; otherwise it returns
     * AddCartItem's total for the two spinner values.
     */
    private fun getCarpetCutProperties(x: CustomCutBinding): Double? {
        val varRv = viewModel.productDetails.productDTO
        val inchWidth = x.widthSpinner.selectedItem.toString().toIntOrZero()
        val inchHeight = x.heightSpinner.selectedItem.toString().toIntOrZero()
        // The width spinner's value is taken as feet: 5 on the width spinner and 6 on the height
        // spinner give 5 * 12 + 6 = 66 inches.
        val totalInches = inchWidth * 12 + inchHeight
        val maxInches = varRv.carpetCutMaxTotalInches
        val minInches = varRv.carpetCutMinInches
        var error: ResourceFormattedStringDesc? = null
        error = when {
            totalInches > maxInches || totalInches < minInches -> {
                varRv.formattedMinFeetAndInches?.let { minFormatted ->
                    varRv.formattedMaxFeetAndInches?.let { maxFormatted ->
                        MR.strings.wholeHomeProtection.format(minFormatted, maxFormatted)
                    }
                }
            }
            // Only checked when the size is in range: with an increment of 6, 66 passes and 67
            // leaves a remainder of 1, so the step-size message is shown.
            totalInches % varRv.carpetCutIncrement != 0 -> {
                MR.strings.evenStepSize.format(varRv.carpetCutIncrement, "inches")
            }
            else -> error
        }
        if (error == null) return AddCartItem.getTotalMeasurementInches(inchWidth, inchHeight)
        // Uses the application context, so the message does not depend on the sheet's view.
        Toast.makeText(appContext, error.toString(appContext), Toast.LENGTH_LONG).show()
        return null
    }

    /**
     * No range or step check here; the caller applies the requirement range.
     */
    private fun getSteelCutProperties(x: CustomCutBinding) = AddCartItem.getTotalMeasurementInches(
        x.customCutFtEntry.getInputText().toIntOrZero(),
        x.customCutInEntry.getInputText().toIntOrZero()
    )

    private fun resetCutSizes(x: CustomCutBinding) {
        if (productDetails.isCarpetCut) {
            // Returns without resetting anything if the product has no maximum size.
            val maxFeetAndInches = productDetails.productDTO.carpetCutMaxFeetAndInches ?: let { return }
            val widthFeet = IntRange(1, maxFeetAndInches.first)
            val heightInches = IntRange(0, 11)
            val minFeetAndInches = productDetails.productDTO.carpetCutMinFeetAndInches ?: let { return }
            // The spinners list 1..max feet and 0..11 inches, so a minimum of (2, 6) selects width
            // index 1 and height index 6.
            x.widthSpinner.setSelection(widthFeet.indexOf(minFeetAndInches.first))
            x.heightSpinner.setSelection(heightInches.indexOf(minFeetAndInches.second))
        } else {
            x.customCutFtEntry.editText?.setText("")
            x.customCutInEntry.editText?.setText("")
        }
    }

    /**
     * Fills the spinners once when the binding is built. With no maximum size they get no adapters
     * at all. With no minimum they keep their default first selection.
     */
    private fun setCarpetCutSizes(x: CustomCutBinding) {
        val maxFeetAndInches = productDetails.productDTO.carpetCutMaxFeetAndInches ?: let { return }
        val widthFeet = IntRange(1, maxFeetAndInches.first)
        val heightInches = IntRange(0, 11)
        x.widthSpinner.adapter = BasicStringSpinnerAdapter(requireContext(), widthFeet.map { it.toString() })
        x.heightSpinner.adapter = BasicStringSpinnerAdapter(requireContext(), heightInches.map { it.toString() })
        val minFeetAndInches = productDetails.productDTO.carpetCutMinFeetAndInches ?: let { return }
        x.widthSpinner.setSelection(widthFeet.indexOf(minFeetAndInches.first))
        x.heightSpinner.setSelection(heightInches.indexOf(minFeetAndInches.second))
    }


    /**
     * Both lateinit fields are set in getBinding before the adapter is attached; reading them
     * earlier would throw.
     */
    inner class CustomCutVariationsAdapter : SimpleBoundAdapter<VariationOverviewImageCellBinding>() {

        lateinit var variationValues: List<VariationValue>
        lateinit var selectedItemId: String

        override fun getItemCount() = variationValues.size

        override fun createBinding(p: Int, inflater: LayoutInflater, parent: ViewGroup) =
            VariationOverviewImageCellBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: VariationOverviewImageCellBinding, p: Int, adapterPosition: IndexProvider) {
            val item = variationValues[p]
            val isSelected = item.itemId == selectedItemId
            binding.applyBinding {
                binding.setVariationValue(item)
                binding.setIsSelected(isSelected)
                // Selecting a row rebinds every row, so the old highlight clears and the new one
                // shows.
                root.setOnClickListener {
                    selectedItemId = item.itemId
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Cancels any image load for a recycled cell so it cannot show in a reused row.
         */
        override fun onBindingRecycled(binding: VariationOverviewImageCellBinding) {
            Glide.with(appContext).clear(binding.image)
        }
    }


    // Requests the next page of variations when the list is scrolled close to its end.
    inner class LoadingScrollListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

        /**
         * Set while a page request is in flight, so further scroll events do not send duplicate
         * requests.
         */
        var loading: Boolean = false

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            variations?.let { currentVariations ->
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                val visibleThreshold = 3
                // Fires only on forward horizontal scrolls, once itemCount minus lastVisibleItem
                // is at most 3 (for example 20 and 17).
                if (!loading && dx > 0 && totalItemCount - lastVisibleItem <= visibleThreshold) {
                    // Loads only while fewer items are shown than the group's total and the
                    // server-side position is positive; the request continues from that position.
                    if (totalItemCount < currentVariations.totalVariations && currentVariations.lastVariationPosition > 0) {
                        loading = true
                        val req = ProductService.GetVariations(viewModel.productDetails.itemId, currentVariations.title, currentVariations.variationType, currentVariations.lastVariationPosition)
                        sendRequestDeferred(req, {}, object : Callback<Variations> {
                            override fun handleResponse(response: Variations) {
                                // Stores the next start position in the shared variations object,
                                // so the next page continues from here.
                                currentVariations.lastVariationPosition = response.lastVariationPosition
                                (binding?.unitsList?.adapter as? CustomCutVariationsAdapter)?.let { adapter ->
                                    adapter.variationValues = adapter.variationValues + response.variationValueDTOs
                                    adapter.notifyDataSetChanged()
                                }
                                loading = false
                            }

                            override fun onCancel(): Boolean = false

                            // Clears the flag so a later scroll can retry.
                            override fun onFail(e: Throwable): Boolean {
                                loading = false
                                super.onFail(e)
                                return false
                            }
                        })
                    }
                }
            }

        }
    }

    /**
     * Each row shows one SKU's name and code, with a nested vertical list of its cuts.
     */
    inner class CartVariationGroupAdapter(val cuts: ArrayList<RelatedCut>) : SimpleBoundAdapter<CustomCutVariationCellBinding>() {

        override fun getItemCount() = cuts.size

        override fun createBinding(p: Int, inflater: LayoutInflater, parent: ViewGroup) =
            CustomCutVariationCellBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: CustomCutVariationCellBinding, p: Int, adapterPosition: IndexProvider) {
            binding.valueText.text = cuts[p].name
            binding.titleText.text = cuts[p].sku
            binding.variationsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // A new count adapter is built on every bind, holding only the related cuts whose
                // SKU matches this row.
                adapter = CustomCutCountAdapter(viewModel.relatedCuts.value.filterTo(ArrayList()) {
                    it.sku == cuts[p].sku })
            }
        }
    }

    inner class CustomCutCountAdapter(val relatedCuts: ArrayList<RelatedCut>) : SimpleBoundAdapter<CustomCutCountCellBinding>() {

        /**
         * One instance per adapter, so adding and removing it refers to the same observer.
         */
        private val requestingObserver = Observer<Any?> { notifyDataSetChanged() }

        init {
            // Rebinds the rows whenever `requesting` changes. The observer is tied to the
            // binding's lifecycle and removed when the adapter leaves its list.
            viewModel.requesting.observe(viewbindingLifecycleOwner, requestingObserver)
            viewModel.requesting.value
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Adding the same observer again with the same owner is ignored by LiveData, so this
            // only re-registers after a detach.
            viewModel.requesting.observe(viewbindingLifecycleOwner, requestingObserver)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            viewModel.requesting.removeObserver(requestingObserver)
        }

        override fun getItemCount() = relatedCuts.size

        override fun createBinding(p: Int, inflater: LayoutInflater, parent: ViewGroup) =
            CustomCutCountCellBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: CustomCutCountCellBinding, p: Int, adapterPosition: IndexProvider) {
            val cut = relatedCuts[p]
            binding.countView.text = cut.quantity.toString()
            binding.itemLengthText.text = cut.formattedDisplayLength ?: ""
            binding.priceText.text = cut.salePriceDisplay
            // The new quantity is computed from the bound row's value: a row showing 3 sends 2 or
            // 4.
            binding.minusButton.setOnClickListener { viewModel.updateCutQuantity(it, cut, cut.quantity - 1) }
            binding.plusButton.setOnClickListener { viewModel.updateCutQuantity(it, cut, cut.quantity + 1) }
            binding.quantityButton.setOnClickListener { showQuantityDialog(cut, it) }
            binding.deleteButton.setOnClickListener(DispatchingClickListener(21, this@CustomCutFragment, cut))
        }

        private fun showQuantityDialog(cut: RelatedCut, view: View) {
            // The dialog starts from the cart manager's quantity for this item, not from the row's
            // value. Its result bundle is read under "qty".
            val quantity = CartManager.getItemQuantity(cut.itemId)
            UpdateQuantityFragment.newInstance(quantity).showWhenLifecycleReady(this@CustomCutFragment, "QTY") { newQuantity ->
                viewModel.updateCutQuantity(view, cut, newQuantity.getInt("qty"))
            }
        }
    }


    companion object {
        const val CUSTOM_CUT_KEY = "custom_cut"

        @JvmStatic
        fun onCheckedChanged(binding: CustomCutBinding, requesting: Boolean?) {
            // Only an explicit true disables the button; false and null both enable it.
            binding.addToCartButton.isEnabled = requesting != true
        }

        /**
         * Shows the cuts of this product in the cart: one group per SKU; each group's rows are
         * filtered again from the full related-cut list.
         */
        @JvmStatic
        fun bindRelatedCuts(binding: CustomCutBinding, fragment: CustomCutFragment, cuts: List<RelatedCut>) {
            // distinctBy keeps the first cut of each SKU in its original order: SKUs A, B, A give
            // two groups, A then B.
            binding.cutsInCart.adapter = fragment.CartVariationGroupAdapter(cuts.distinctBy(RelatedCut::sku) as ArrayList<RelatedCut>)
        }
    }

}
