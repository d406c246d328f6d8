/*
 * Shows a bottom sheet that prices a validated custom product, lets the user pick a quantity, and
 * then either adds the product to the cart or replaces an existing cart line. All inputs come from
 * the fragment's extras bundle and are read lazily, so a missing value throws the first time
 * getBinding touches it. getBinding fills the views and wires the quantity stepper, the cart
 * button and the re-measure button. The cart button builds one AddCartItem and sends it as an edit
 * or as an add request; a successful add reports a basket item to Qubit and may close the flow.
 */
package com.bralalin.mobile.customproducts

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.databinding.CustomProductPricingBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.setTextOrHideContainer
import com.melverix.Navigator
import com.melverix.sendRequest
import com.melverix.sendRequestFn
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.GetItType
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.utils.qubit.getQubitLogger
import core.bralalin.utils.qubit.model.QBBasket
import core.bralalin.utils.qubit.model.QBBasketItem
import core.bralalin.utils.qubit.model.QBPrice
import core.bralalin.utils.qubit.model.QBProduct
import core.utils.getAppContext
import core.utils.parseInt
import core.utils.parseIntOrZero
import unnamed.SwitchCallbackDispatcher

class CustomProductPricingFragment : BralalinBoundBottomSheet<CustomProductPricingBinding>(R.layout.custom_product_pricing) {

    /**
     * Both parcelables are required: requireNotNull throws IllegalArgumentException on first read
     * if the caller left them out of extras.
     */
    private val customRequirement: CategoryCustomRequirement by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, "requirement", CategoryCustomRequirement::class.java))
    }

    private val customProduct: ValidatedCustomProduct by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, VALIDATE_CUSTOM_PRODUCT_KEY, ValidatedCustomProduct::class.java))
    }

    /**
     * Throws on first read when the validated product carries no item id, which also stops
     * addBasketItemAction later.
     */
    private val itemId: String by lazy { requireNotNull(customProduct.itemId) }

    /**
     * A non-empty value puts the sheet in edit mode: the button reads update_cart and the request
     * becomes EditCartItem instead of AddItemToCart.
     */
    private val editLineFromCart: String? by lazy { extras.getString("LINE ITEM ID") }

    /**
     * Falls back to 1 when the caller passes no quantity.
     */
    private val defaultQuantity: Int by lazy { extras.getInt("Product Quantity", 1) }

    override fun getBinding(view: View): CustomProductPricingBinding {
        val binding = CustomProductPricingBinding.bind(view)
        binding.product = customProduct
        val editButton = binding.infoButton
        binding.totalText.text = customRequirement.title
        binding.searchProductIv.setImageUrl(customRequirement.productImage, null)
        binding.quantityInput.setText(defaultQuantity.toString())
        val cancelButton = binding.cancelButton
        // The button label differs when an existing cart line is being edited
        cancelButton.setText(if (!editLineFromCart.isNullOrEmpty()) R.string.update_cart else R.string.custom_pricing_add_to_cart)
        binding.productDetailsVariationText.setTextOrHideContainer(extras.getString(VARIATION_KEY), binding.productDetailsVariationLl)


        // Wire button handlers
        binding.addButton.setOnClickListener { view ->
            incrementQuantity(binding, view)
        }
        binding.removeButton.setOnClickListener {view ->
            decrementQuantity(binding, view)
        }
        cancelButton.setOnClickListener { view ->
            onAddToCartClicked(binding, view)
        }
        // The re-measure button shows only for the two item types that canEdit accepts.
        editButton.visibility = if (!canEdit) View.GONE else View.VISIBLE
        editButton.setOnClickListener { view ->
            openMeasurementFragment(view)
        }

        return binding

    }

    /**
     * Also decides whether a successful add closes the sheet; editable types keep it open so the
     * user can re-measure.
     */
    private val canEdit: Boolean
        get() {
            return customRequirement.itemType == ItemType.STEEL_SQUARE
                    || customRequirement.itemType == ItemType.CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER
        }

    fun onAddToCartClicked(binding: CustomProductPricingBinding, view: View) {
        val navigator = presenter
        // Empty or non-numeric text gives a quantity of 0, which goes into the request unchanged.
        val quantity = binding.quantityInput.text.toString().parseIntOrZero()
        val itemId = itemId
        val cartLineType = requireNotNull(customRequirement.cartLineType)
        val configChoiceIds = customProduct.selectedConfigChoiceIds
        val properties = customProduct.buildCustomProperties(customRequirement)
        // A stored GET_IT_TYPE string must match a GetItType name exactly, or valueOf throws; with
        // no stored value the cart's default applies.
        val getItType = extras.getString("GET_IT_TYPE")?.let { GetItType.valueOf(it)} ?: CartManager.getDefaultGetItType()

        val addCartItem = AddCartItem(
            itemId = itemId,
            cartLineType = cartLineType,
            quantity = quantity,
            factoryInstalledOptionsAvailable = false,
            customProperties = properties,
            configurationChoiceIds = configChoiceIds,
            preferredGetItType = getItType
        )

        val editLine = editLineFromCart
        if (!editLine.isNullOrEmpty()) {
            val manager = parentFragmentManager
            // The edit request names the existing line, so the cart replaces that line rather than
            // adding a new one.
            sendRequestFn(CartService.EditCartItem(addCartItem, editLine), navigator, SwitchCallbackDispatcher(15, manager, this))
        } else {
            CartService.AddItemToCart(addCartItem).sendRequest(navigator, AddToCartCallback(this, view) {
                // Runs only through the add path; edited lines are not reported to Qubit here.
                addBasketItemAction(quantity)
                // Products that cannot be re-measured close the whole configurator flow
                if (!canEdit) {
                    dismiss()
                    // Only these two configurator activities are finished; any other host keeps
                    // running with just the sheet dismissed.
                    if (activity is CustomProductConfiguratorActivity || activity is WindowBlindsConfiguratorActivity) {
                        activity?.finish()
                    }
                }
            })
        }
    }

    // Reports the added custom product to Qubit as a basket item action
    private fun addBasketItemAction(quantity: Int) {
        // Without a price DTO nothing is logged at all.
        val customPrice = customProduct.customPriceDTO ?: return
        val product = QBProduct(
            customProduct.customPriceDTO?.isOnSale == true,
            QBPrice(customProduct.customPriceDTO?.salePrice ?: 0.0),
            customRequirement.compositeModelNumber,
            customRequirement.title,
            QBPrice(customProduct.customPriceDTO?.finalPrice ?: 0.0),
            1,
            QBPrice(customProduct.customPriceDTO?.listPrice ?: 0.0),
            listOfNotNull(customRequirement.productImage),
            false,
            customRequirement.title,
            requireNotNull(customProduct.itemId),
            emptyList(),
            null,
            customRequirement.productImage?.let { ImageSize.SMALL.replacePath(it) }
        )
        // Both totals are sale price times quantity, and the last price is the list-minus-sale gap
        // for one unit: list 120.0, sale 100.0, quantity 3 give 300.0, 300.0 and 20.0.
        val basketItem = QBBasketItem(
            QBBasket(),
            product,
            quantity,
            QBPrice(customPrice.salePrice * quantity),
            QBPrice(customPrice.salePrice * quantity),
            "NONE",
            QBPrice(0.0),
            QBPrice(customPrice.listPrice - customPrice.salePrice)
        )
        getQubitLogger()("bralalin.ecBasketItemAction", basketItem.toJson())
    }

    /**
     * The measurement sheet gets a copy of this sheet's extras, so it sees the same requirement,
     * product, edit line and quantity; the pricing sheet is dismissed before it opens.
     */
    fun openMeasurementFragment(it: View) {
        val navigator: Navigator = presenter
        dismiss()
        val frag = CustomProductMeasurementFragment()
        frag.arguments = Bundle(extras)
        frag.show(navigator.dialogFragmentManager, "custom")
    }

    /**
     * Empty or non-numeric text resets to 1, and the count stops at 99999, so 99999 stays 99999.
     * The cursor is moved to the end after every tap.
     */
    private fun incrementQuantity(binding: CustomProductPricingBinding, v: View) {
        val et = binding.quantityInput
        val current = et.text.toString().parseInt()
        if (current == null)
            et.setText("1")
        else if (current < 99999)
            et.setText((current + 1).toString())
        et.setSelection(et.length())
    }

    /**
     * The floor is 1: "5" becomes 4 and "1" stays 1. Unparsable text is left as it is.
     */
    private fun decrementQuantity(binding: CustomProductPricingBinding, v: View) {
        val et = binding.quantityInput
        val current = et.text.toString().parseInt()
        if (current != null && current > 1)
            et.setText((current - 1).toString())
        et.setSelection(et.length())
    }

    companion object {
        const val VARIATION_KEY = "variation"
        const val VALIDATE_CUSTOM_PRODUCT_KEY = "validated_custom_product"

        /**
         * The edited line is in the cart: the empty bundle under key "custom" only tells the
         * parent that the cart line changed, and the sheet closes.
         */
        @JvmStatic
        fun handlePricingUpdate(manager: FragmentManager, fragment: CustomProductPricingFragment, unit: Unit) {
            Toast.makeText(getAppContext(), R.string.custom_pricing_updated, Toast.LENGTH_SHORT).show()
            manager.setFragmentResult("custom", Bundle(0))
            fragment.dismiss()
        }
    }
}
