/*
 * Shows a carousel of recommended products for one product type and, below it, the selected
 * product's brand, SKU, variations, unit price, needed quantity, coverage per unit and total cost.
 * Loaded product details are stored in productMap with a computed quantity. Lightweight search
 * entries in dtoMap fill the panel until details arrive. Subclasses fill the carousel through the
 * init hook. Choosing a variation opens a picker activity. The returned item id is fetched and
 * then replaces the carousel's current slot through showPreview and handleProductResponse.
 */
package com.bralalin.mobile.productcalculator

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ToolboxProductRecommendationBinding
import com.bralalin.mobile.databinding.ToolboxProductRecommendationCellNewBinding
import com.bralalin.mobile.databinding.VariationCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.products.SelectProductVariationActivity
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.utils.WhiteThreshold
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.melverix.sendRequestDefault
import core.bralalin.productcalculator.ProductCalculatorUtils
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.Variations
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.model.SearchResult
import core.bralalin.search.model.SelectDTO
import core.bralalin.utils.logException
import core.utils.formatPrice
import core.utils.getAppContext
import core.utils.toSpanned
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import unnamed.IndexProvider
import unnamed.ActivityResultDispatcher
import unnamed.ClickActionListener
import unnamed.ClickActionListener2
import unnamed.DispatchingLambda3

abstract class ProductRecommendationParentFragment :
    BralalinBoundFragment<ToolboxProductRecommendationBinding>(R.layout.toolbox_product_recommendation) {
    /**
     * Picks the product type by its ordinal in the "Product Type" extra, defaulting to the first
     * entry. An index outside the entries list throws.
     */
    val productTypeData by lazy {
        ProductTypeData.entries[extras.getInt("Product Type", 0)]
    }
    private val isMetric get() = ProductCalculatorUtils.isMetric()

    // Item id to loaded product details and calculated quantity
    var productMap = mutableMapOf<String, Pair<ProductDetails, Double>>()
    var searchResult: SearchResult? = null
    var adapter: RecommendationAdapter? = null
    var selectedItem = -1
    var loading = false

    /**
     * The R-value passed to the coverage lookup, defaulting to 0 when the extra is absent.
     */
    private val rValue by lazy {
        extras.getInt("R-Value", 0)
    }
    /**
     * Pairs the result launcher with the activity it starts, so launchForResult in
     * onVariationClick can start the variation picker.
     */
    private val variationResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher<ActivityResult>(this, 17),
    ) to SelectProductVariationActivity::class.java

    override val title get() = productTypeData.displayName

    /**
     * Runs once per binding from getBinding. It sets the carousel and prompt, gives subclasses the
     * init hook, and shows the help text only when the product type defines one.
     */
    private fun onBindingCreated(binding: ToolboxProductRecommendationBinding) = with(binding) {
        recommenationImageScroller.setHasFixedSize(true)
        title.text = resources.getString(R.string.select_calc_prompt)
        init(binding)
        val help = productTypeData.help
        if (help != null) {
            productRecommendationTvHelp.text = help
            productRecommendationTvHelp.isVisible = true
        } else {
            productRecommendationTvHelp.isVisible = false
        }
    }

    open fun init(binding: ToolboxProductRecommendationBinding) {
    }

    /**
     * Stores a loaded product with the units it takes to cover the "DIMENSIONS_TAG" amount, plus
     * 10% extra, rounded up. For example, 500 at a rate of 32 gives 500/32 × 1.1 = 17.19, so 18. A
     * non-positive rate gives 0 rather than dividing by it. A product without a calculator for
     * this type is logged and skipped.
     */
    fun handleProductResponse(item: ProductDetails, binding: ToolboxProductRecommendationBinding) {
        val productCalculator = item.getProductCalculator(productTypeData) ?: run {
            logException(RuntimeException("Item ${item.itemId} is missing product calculators"))
            return
        }
        val rate = item.getCoverageAmountForType(productCalculator, rValue)
        val dimensions = extras.getDouble("DIMENSIONS_TAG")
        val quantity = if (rate <= 0.0) 0.0 else ceil((dimensions / rate) * 1.1)
        productMap[item.itemId] = item to quantity

        // Show the data of the item currently selected in the carousel
        val currentId = adapter?.items?.getOrNull(binding.recommenationImageScroller.currentItem.coerceAtLeast(0))?.first
        currentId?.let { productMap[it] }?.run { setAllData(this, binding) }
    }

    /**
     * Returns true only when full details are already loaded, showing them and dropping the
     * now-redundant search entry. Otherwise it shows what the search entry has, with the quantity,
     * dimensions and total blank and the button not clickable, and returns false. If neither map
     * has the id, it returns false without touching the views.
     */
    fun setLocalData(itemId: String, binding: ToolboxProductRecommendationBinding): Boolean {
        productMap[itemId]?.let {
            dtoMap.remove(itemId)
            setAllData(it.first, it.second, binding)
            return true
        }
        val dto = dtoMap[itemId] ?: return false
        with(binding) {
            brand.setActionable(dto)
            // A seven-character store SKU is shown, and in any other case the model number.
            val sku = if (dto.bralalinSku?.length == 7) dto.bralalinSku else dto.modelNumber
            name.text = sku
            price.text = dto.displayPrice + EACH
            quantity.text = ""
            dimensions.text = ""
            total.text = ""
            more.isClickable = false
            more.isLongClickable = false
        }
        return false
    }

    fun setAllData(
        data: Pair<ProductDetails, Double>,
        binding: ToolboxProductRecommendationBinding
    ) = setAllData(data.first, data.second, binding)

    /**
     * Search entries keyed by item id, used by setLocalData until full details replace them.
     */
    var dtoMap: MutableMap<String, SelectDTO> = mutableMapOf()

    /**
     * Redraws the detail panel for one product. Nothing changes when the product has no calculator
     * for this type.
     */
    fun setAllData(
        item: ProductDetails,
        quantity: Double,
        binding: ToolboxProductRecommendationBinding
    ) {
        val productCalculator = item.getProductCalculator(productTypeData) ?: return
        val rate = item.getCoverageAmountForType(productCalculator, rValue)
        // The action button appears only for orderable products whose quantity is above a small
        // tolerance. It passes the quantity, truncated to an Int, to the product's click action.
        if (quantity > 0.001 && item.orderable) {
            binding.more.show()
            binding.more.setOnClickListener {
                item.onClickAction(it, ProductActionSource.PRODUCT_DETAILS, this, null, quantity.toInt())
            }
        } else {
            binding.more.hide()
        }
        // The unit price is the lower of the sale and list prices, and the total multiplies it by
        // the unrounded quantity.
        val price = minOf(item.storeProductDTO.salePrice, item.storeProductDTO.listPrice)
        val total = quantity * price
        val sku = item.displaySku
        val dim = productCalculator.coverageType ?: productTypeData.type.dimensionType.longhand
        binding.brand.setActionable(item)
        val count = item.maximumVariationCount
        val variationsLayout = binding.variationsInflationLl
        // Variation rows are rebuilt from scratch each time, so switching products does not stack
        // old rows. Within a group, the image is shown only for the value whose item id matches
        // the displayed product.
        if (count > 1) {
            val variations = item.variationDTOs
            variationsLayout.removeAllViews()
            variations.forEach { data ->
                val v = VariationCellBinding.inflate(layoutInflater, variationsLayout, false)
                if (data.variationType != null) {
                    data.variationValueDTOs.forEach { value ->
                        if (value.itemId == item.productDTO.itemId) {
                            v.productDetailsVariationIv.run {
                                isVisible = true
                                Glide.with(this@ProductRecommendationParentFragment)
                                    .load(value.imagePath)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(WhiteThreshold())
                                    .into(this)
                            }
                        }
                        v.productDetailsVariationTv.text = data.title?.toSpanned()
                        v.selectVariation.text = data.selectedName?.toSpanned()
                        v.root.setOnClickListener(ClickActionListener2(this, data, item, 11))
                    }
                }
                variationsLayout.addView(v.root)
            }
            variationsLayout.isVisible = true
        } else variationsLayout.isVisible = false
        // With more than one variation, the SKU is followed on a new line by a grey "N variations
        // available" note. The relative size of 1 keeps the note at the SKU's text size.
        if (count > 1) {
            val text = "$count variations available"
            val spannable = SpannableString(text)
            spannable.setSpan(
                ForegroundColorSpan(getAppContext().getColor(R.color.greyFont)),
                0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(RelativeSizeSpan(1f), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.name.text = TextUtils.concat(sku.orEmpty(), "\n", spannable)
        } else binding.name.text = sku
        binding.price.text = price.formatPrice(true, true) + EACH
        binding.quantity.text = quantity.roundToInt().toString()
        val metric = isMetric
        // Formats the coverage per unit with up to two decimals in US style, for example "32 sq
        // ft". In metric mode it converts the rate with the dimension type's feet-to-meter factor
        // and labels the unit "m".
        binding.dimensions.text = String.format(
            "%s %s %s",
            NF.format(if (metric) productTypeData.type.dimensionType.feetToMeterConverter * rate else rate),
            dim, if (isMetric) "m" else "ft"
        )
        binding.total.text = total.formatPrice(true, true)
    }

    /**
     * Detaches the carousel's adapter while the binding still exists. The adapter object itself
     * stays in the adapter field.
     */
    override fun onDestroyView() {
        binding?.recommenationImageScroller?.adapter = null
        super.onDestroyView()
    }

    override fun getBinding(view: View): ToolboxProductRecommendationBinding =
        ToolboxProductRecommendationBinding.bind(view).also { onBindingCreated(it) }

    companion object {
        const val NO_PRODUCT_MESSAGE = "Search yielded no products from given search criteria"

        /** A variation row opens the variation picker for [variations], from the shown [item]. */
        @JvmStatic
        fun onVariationClick(fragment: ProductRecommendationParentFragment, variations: Variations, item: ProductDetails, view: View) {
            // The launch callback receives the variation group and the shown item.
            // putVariationExtras turns these into the picker's extras.
            fragment.launchForResult(fragment.variationResult, DispatchingLambda3(20, variations, item))
        }

        /** The variation picker's launch: the variations and the shown item's id. */
        @JvmStatic
        fun putVariationExtras(variations: Variations, item: ProductDetails, intent: Intent): Intent =
            intent.putExtra("VARIATIONS_LIST_TAG", variations)
                .putExtra("ITEM_ID", item.productDTO.itemId)

        /** The picked variation replaces the product in the carousel's current slot. */
        @JvmStatic
        fun onVariationResult(fragment: ProductRecommendationParentFragment, result: ActivityResult) {
            // A result arriving after the view is gone is ignored. A result without an "ITEM_ID"
            // also starts no request.
            val binding = fragment.binding ?: return
            val itemId = result.data?.getStringExtra("ITEM_ID")
            if (itemId != null) {
                sendRequestDefault(ProductDetailsService.GetProductById(itemId), DispatchingLambda3(21, fragment, binding))
            }
        }

        /** Shows the picked variation's [details] in the carousel's current slot and below it. */
        @JvmStatic
        fun showPreview(fragment: ProductRecommendationParentFragment, binding: ToolboxProductRecommendationBinding, details: ProductDetails) {
            // Swaps the current slot's id, title and medium image for the picked variation. The
            // bounds check skips the swap when the current position is past the list.
            fragment.adapter?.let { recommendationAdapter ->
                val currentItem = binding.recommenationImageScroller.currentItem
                if (currentItem < recommendationAdapter.items.size) {
                    recommendationAdapter.items[currentItem] = details.itemId to
                        (details.productDTO.title to details.productDTO.getPrimaryImage(ImageSize.MEDIUM))
                }
            }
            // Computes and stores the new item's quantity, then redraws the slot so the carousel
            // shows the new image.
            fragment.handleProductResponse(details, binding)
            fragment.adapter?.notifyItemChanged(binding.recommenationImageScroller.currentItem)
        }
        /**
         * Shared formatter for the dimensions line: no forced decimals, at most two, and US
         * separators regardless of device locale.
         */
        private val NF = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }
        protected const val EACH = " each"
    }

    /**
     * Carousel adapter over a mutable list of item id to (title, image path). showPreview edits
     * this list in place and notifies the changed position.
     */
    inner class RecommendationAdapter(dtos: List<ProductActionable>) :
        SimpleBoundAdapter<ToolboxProductRecommendationCellNewBinding>() {

        private val requestManager by lazy {
            Glide.with(this@ProductRecommendationParentFragment)
        }
        val items = ArrayList<Pair<String?, Pair<String?, String?>>>()

        init {
            dtos.forEach {
                items.add(it.itemId to (it.title to it.imagePath))
            }
        }

        override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): ToolboxProductRecommendationCellNewBinding {
            return ToolboxProductRecommendationCellNewBinding.inflate(inflater, parent, false)
        }

        override fun bindItem(binding: ToolboxProductRecommendationCellNewBinding, position: Int, adapterPosition: IndexProvider) {
            with(binding) {
                val dto = items[position]
                // A missing image path becomes an empty string before the size rewrite.
                val imagePath = ImageSize.MEDIUM.replacePath(dto.second.second ?: "")
                image.contentDescription = dto.second.first
                requestManager.load(imagePath).into(image)
                val itemId = dto.first
                image.transitionName = itemId
                // Each cell's image is tagged with its item id as the transition name. Its click
                // handler gets the fragment, the position provider, the item id and the cell
                // binding.
                image.setOnClickListener(ClickActionListener(this@ProductRecommendationParentFragment, adapterPosition, itemId, binding, 3))
            }
        }

        /**
         * Cancels any pending image load for the cell, so a recycled cell does not receive the
         * image meant for its earlier item.
         */
        override fun onBindingRecycled(binding: ToolboxProductRecommendationCellNewBinding) {
            super.onBindingRecycled(binding)
            with(binding) {
                requestManager.clear(image)
            }
        }

        override fun getItemCount() = items.size
    }
}
