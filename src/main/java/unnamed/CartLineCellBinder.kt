/*
 * Binds one shopping-cart line to its cell and opens that line's product, with the constructor's
 * index choosing which of three jobs invoke does. Index 0 fills a CartCellBinding: texts, prices
 * and protection-plan wording come from the line, click listeners get the line and adapter, and
 * the accessory lists share the adapter's view pool. Any other index opens the product through
 * SearchService, passing either an array of strings or custom properties. The line, adapter and
 * binding are fixed at construction, so every invoke call reuses the same state.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.cart.adapter.CartLineAccessoryAdapter
import com.bralalin.mobile.cart.adapter.CartPreviewAdapter
import com.bralalin.mobile.cart.adapter.CartPricingMessageAdapter
import com.bralalin.mobile.cart.formatLineDisplayValues
import com.bralalin.mobile.databinding.CartCellBinding
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.initPreviewRecycler
import com.bralalin.mobile.view.initRecycler
import com.bralalin.mobile.view.setTextOrHide
import com.bralalin.mobile.view.setTextOrHideContainer
import com.bralalin.mobile.view.setTextValue
import core.bralalin.MR
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.appContext
import core.utils.formatPrice
import core.utils.parseDouble
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format

/**
 * Each instance serves one line and one job. Because it is a function of Any?, callers must pass
 * the argument type that suits index.
 */
class CartLineCellBinder(
    val line: ShoppingCartLine,
    val adapter: CartAdapter,
    val binding: CartCellBinding,
    val index: Int,
) : (Any?) -> Unit {

    /**
     * Index 0 binds the cell and index 1 opens the product with string ids. Every other value,
     * including negative ones, goes to the custom-properties branch.
     */
    override fun invoke(p1: Any?) {
       return when (index) {
            0 -> invokeCartCell(p1)
            1 -> invokeItProductIds(p1)
            else -> invokeCustomProps(p1)
        }
    }

    private fun invokeCartCell(p1: Any?) {
        // Throws ClassCastException if p1 is anything other than a CartCellBinding.
        val cartCellBinding = p1 as CartCellBinding
        cartCellBinding.cartLine = line
        val recyclerView1 = cartCellBinding.componentsPreviewImages
        val showMoreButton = cartCellBinding.cartLineMessagesShowMoreButton
        val deleteButton = cartCellBinding.cartLineDeleteButton
        val recyclerView4 = cartCellBinding.unselectedAccessoriesList
        val recyclerView3 = cartCellBinding.selectedAccessoriesList
        // Shows only the first promotion title. getOrNull gives null when the list is empty.
        cartCellBinding.promoText.setTextValue(line.promotionTitles.getOrNull(0))
        cartCellBinding.productImage.setOnClickListener(
            CartLinePromoClickListener(
                line, adapter, cartCellBinding, 1
            )
        )
        cartCellBinding.cartLineRemoveButton.setOnClickListener(
            CartLinePromoClickListener(
                line, adapter, cartCellBinding, 2
            )
        )
        cartCellBinding.cartLineHeaderButton.setOnClickListener(
            CartAdapterClickListener(adapter, 0)
        )

        // Number of cart lines holding the same item
        val identicalItems = adapter.list?.count { it.itemId == line.itemId } ?: 0
        // The count is 0 when adapter.list is null. For example, an item appearing once with 3
        // display values gives true, but the same item on two lines gives false.
        val showAllMessages = identicalItems < 2 && line.displayValues.size > 2

        cartCellBinding.customValues.apply {
            val messages = line.formatLineDisplayValues()
            // When there are no formatted messages, or all messages are shown, the cell shows the
            // FIO block instead. That block is null unless the line is FIO-eligible and has FIO
            // values.
            if (messages == null || showAllMessages) {
                setTextOrHide(if (line.fioEligible && line.fioDisplayValues.isNotEmpty()) {
                    SpannableStringBuilder().apply {
                        append(appContext.getString(R.string.cart_fio_heading))
                        // length is read before the newline is appended, so the bold span covers
                        // only the heading.
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append("\n")
                        // Each FIO value becomes a bullet line, so ["A", "B"] is appended as "•
                        // A\n• B".
                        val joiner: Iterable<StringDesc> = when {
                            !line.fioEligible -> emptyList()
                            line.fioDisplayValues.isEmpty() -> listOf(
                                MR.strings.item_fio_unavailable.desc()
                            )
                            else -> line.fioDisplayValues.map { "• $it".desc() }
                        }
                        append(joiner.joinToString("\n") { it.toString(appContext) })
                    }
                } else null)
            } else {
                setTextOrHide(messages)
            }
        }

        // The button is visible exactly when showAllMessages is true, so it follows the same count
        // and size test.
        showMoreButton.visibility =
            if (showAllMessages) View.VISIBLE else View.GONE

        showMoreButton.setOnClickListener(
            CartLineActionListener(line, adapter, 0)
        )

        cartCellBinding.cartLineEditButton.setOnClickListener(
            CartLineActionListener(adapter, line, 1)
        )

        binding.cartLineEditButton1.setOnClickListener(
            CartLineActionListener(adapter, line, 2)
        )
        binding.cartLineEditButton2.setOnClickListener(
            CartLineActionListener(adapter, line, 3)
        )

        // Non-removable lines get no delete listener, and their button is hidden.
        if (line.removable) {
            deleteButton.setOnClickListener(
                CartLineActionListener(line, adapter, 4)
            )
            deleteButton.visibility = View.VISIBLE
        } else deleteButton.visibility = View.GONE

        cartCellBinding.itemProductSubtotal.setTextOrHide(line.displayPrice)
        cartCellBinding.unitPrice.setTextOrHide(line.unitPriceText?.toString(appContext))
        cartCellBinding.wasPrice.setTextOrHide(line.pricing.formattedWasPrice)


        cartCellBinding.altPrice.setTextOrHide(line.pricing.altUomDisplayString)
        cartCellBinding.altPriceConversion.setTextOrHide(line.pricing.alternateUomConversionDisplay)

        // A null or empty policy name gives null here, so no formatted text is built.
        cartCellBinding.returnPolicy.setTextOrHide(
            line.cartProduct.returnPolicyName?.takeIf { it.isNotEmpty() }
                ?.let { MR.strings.return_policy.format(it) }?.toString(appContext)
        )

        cartCellBinding.priceMessageRv.initRecycler()
        binding.priceMessageRv.adapter =
            CartPricingMessageAdapter(
                adapter.cartViewModel,
                line, adapter.groupId
            )


        cartCellBinding.cartLineRemovePromotionImageView.setOnClickListener(
            CartLinePromoClickListener(
                adapter, line, cartCellBinding
            )
        )

        cartCellBinding.eppRemoveButton.setOnClickListener(
            CartLineActionListener(adapter, line, 5)
        )

        cartCellBinding.protectionPlanButton.setOnClickListener(
            CartLineActionListener(adapter, line, 6)
        )
        // The selected plan's description wins. Otherwise, with more than one plan, the first
        // description whose text after '$' parses is formatted as a price. For example, three
        // plans with "Plan $19.99" give the plural text with count 2 and that price. With zero or
        // one plan and nothing selected, the text is null. eppInfo is passed as the container.
        cartCellBinding.eppDesc.setTextOrHideContainer(
            (line.selectedProtectionPlan?.description?.desc() ?:
            when {
                line.protectionPlans.size > 1 ->
                    line.protectionPlans.firstNotNullOfOrNull {
                        it.description?.substringAfter('$')?.let(String::parseDouble)?.formatPrice(true, true)
                    }?.let { MR.plurals.protection_plan.format(line.protectionPlans.size - 1, it) }
                else -> null
            })?.toString(appContext), cartCellBinding.eppInfo
        )

        // The header listener and shared pool are set only when the list has entries. Both
        // accessory lists draw from the same adapter.accessoryPool.
        if (line.selectedAccessories.isNotEmpty()) {
            recyclerView3.setRecycledViewPool(adapter.accessoryPool)
            cartCellBinding.selectedAccessoriesHeader.setOnClickListener(
                CartAdapterClickListener(adapter, 1)
            )
        }

        if (line.unselectedAccessories.isNotEmpty()) {
            recyclerView4.setRecycledViewPool(adapter.accessoryPool)
            cartCellBinding.unselectedAccessoriesHeader.setOnClickListener(
                CartAdapterClickListener(adapter, 2)

            )
        }


        // The accessory adapter is created on the first bind only. Later binds push the new list
        // into it with ADD_REMOVE change detection. The cast assumes no other adapter type was set
        // on this list.
        if (recyclerView3.adapter == null) {
            recyclerView3.initRecycler()
            recyclerView3.adapter = CartLineAccessoryAdapter(
                adapter.presenter,
                line.selectedAccessories, adapter.cartViewModel
            )
        } else (recyclerView3.adapter as CartLineAccessoryAdapter).updateItems(
            line.selectedAccessories,
            BoundListAdapter.DetectChanges.ADD_REMOVE
        )

        // Handles unselected accessories the same way as the selected list above, reusing an
        // existing CartLineAccessoryAdapter when one is present.
        if (recyclerView4.adapter == null) {
            recyclerView4.initRecycler()
            recyclerView4.adapter = CartLineAccessoryAdapter(
                adapter.presenter,
                line.unselectedAccessories, adapter.cartViewModel
            )
        } else (recyclerView4.adapter as CartLineAccessoryAdapter).updateItems(
            line.unselectedAccessories,
            BoundListAdapter.DetectChanges.ADD_REMOVE
        )

        cartCellBinding.addPickupAddressRelativeLayout.setOnClickListener(
            CartLineActionListener(adapter, line, 7)
        )

        cartCellBinding.cartLineCompleteTheLookButton.setOnClickListener(
            CartLineActionListener(adapter, line, 8)
        )

        // The preview adapter is rebuilt on every bind. requireNotNull throws
        // IllegalStateException if alsoShoppedCart has no value.
        recyclerView1.initPreviewRecycler()
        recyclerView1.adapter = CartPreviewAdapter(
            requireNotNull(adapter.cartViewModel.alsoShoppedCart.value).getChildComponents(
                line.id, adapter.groupId
            ), CartItemActionCallback(adapter, line, 5)
        )
    }


    /**
     * p1 must be an Array<String>, otherwise the cast throws. The ids go with line.id, and the
     * line's image path goes with the constructor binding's productImage view.
     */
    private fun invokeItProductIds(p1: Any?) {
        SearchService.openProduct(
            line.itemId,
            ProductNavigationBuilder(adapter.presenter, false)
                .fios(p1 as Array<String>, line.id)
                .image(line.imagePath, binding.productImage)
                .getItType(line.selectGetItOption.selectedGetItType)
        )
    }


    /**
     * The custom-properties array is copied into a list before it reaches the builder. The image
     * and get-it type are passed the same way as in invokeItProductIds.
     */
    private fun invokeCustomProps(p1: Any?) {
        SearchService.openProduct(
            line.itemId, ProductNavigationBuilder(adapter.presenter, false).customProperties(
                (p1 as Array<CartLineCustomProperty>).toList()
            ).image(line.imagePath, binding.productImage).getItType(line.selectGetItOption.selectedGetItType)
        )
    }


}
