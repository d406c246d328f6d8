/*
 * Turns product availability and price data into styled Android text, and routes product action
 * clicks to navigation, cart requests, analytics or a custom-product flow. generateSubtitle
 * replaces each "{i}" token with the spans built by Placeholder.generateText, whose click spans
 * open the store map or a URL. onClickAction dispatches on the action type. The cart branch sends
 * an add or edit request, then logs the item to qubit and Firebase. The custom-product branch
 * fetches requirements, and handleCustomRequirements picks the next step from the requirement
 * flags and the measurements in the presenter's extras: a cut, measurement or configurator screen,
 * or a finalize request whose result opens the pricing dialog.
 */
@file:JvmName("ProductUtilsKt")

package com.bralalin.mobile.products.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

import com.bralalin.mobile.R
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.utils.putParcelableWithClass
import com.bralalin.mobile.utils.analytics.getScreenName
import com.bralalin.mobile.webactivity.WebFragment
import com.melverix.Navigator
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.sendRequestDefault
import com.melverix.sendRequestDeferred

import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.FromList
import core.bralalin.cart.model.GetItType
import core.bralalin.products.CustomProductService
import core.bralalin.products.ProductType
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.AvailabilityAction
import core.bralalin.products.model.AvailabilitySubtitle
import core.bralalin.products.model.LocationCode
import core.bralalin.products.model.Placeholder
import core.bralalin.products.model.Product
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionType
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.BlindRequirement
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.MountType
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.storemapping.StoreMapService
import core.bralalin.utils.FirebaseBundle
import core.bralalin.utils.qubit.model.QBBasket
import core.bralalin.utils.qubit.model.QBBasketItem
import core.bralalin.utils.qubit.model.QBPrice
import core.bralalin.utils.qubit.model.QBProduct
import core.bralalin.utils.qubit.qubitLogger
import core.utils.appContext
import core.utils.normalize
import core.utils.toArrayListOrEmpty
import core.utils.toList
import core.utils.http.Callback
import core.utils.http.Request

import unnamed.DefaultValueSupplier
import unnamed.SearchSubmitFunction
import core.bralalin.storemapping.model.StoreLocation
import unnamed.DispatchingLambda3

/**
 * Creates a styled message from the subtitle data.
 */
fun AvailabilitySubtitle.generateSubtitle(navigator: Navigator, item: ProductDetails): Spannable {
	// A builder is used so that replace keeps the spans of each inserted placeholder text.
	val text = SpannableStringBuilder(fullText)
	placeholders.forEachIndexed { i, placeholder ->
		val placeholderText = "{$i}"
		// Each search runs on the already-replaced text, so length changes from earlier
		// replacements cannot misplace later tokens. Only the first occurrence of a token is
		// replaced.
		val startIndex = text.indexOf(placeholderText)
		// A placeholder whose token is absent from the text is skipped.
		if (startIndex <= -1) return@forEachIndexed
		text.replace(startIndex, startIndex + placeholderText.length, placeholder.generateText(navigator, item))
	}
	return text
}

/** Opens the store map at [item]'s [location] in the store. */
fun openStoreMap(navigator: Navigator, item: ProductDetails, location: StoreLocation) {
	// The map list and display location travel as bundle extras, and the product is added
	// separately below.
	val bundle = bundleOf("store_maps" to location.mapLocations.toArrayListOrEmpty(), "product_location" to location.displayLocation)
	bundle.putParcelableWithClass("product", item)
	navigator.startPresenter(StoreMapActivity::class.java, bundle)
}

/**
 * Generates the text portion of a placeholder, including styling and click operations.
 */
fun Placeholder.generateText(navigator: Navigator, item: ProductDetails): CharSequence {
	// Text is normalized only for STORE_DETAIL placeholders, and null text becomes an empty
	// builder, so every span below may cover a zero-length range.
	val text = SpannableStringBuilder((if (AvailabilityAction.STORE_DETAIL in availableActions) text?.normalize() else text) ?: "")
	availableActions.forEach { action ->
		when (action) {
			// Bold is applied only when it is the sole action apart from LINE_BREAK. For example,
			// [BOLD, LINE_BREAK] counts 1 and is bolded, while [BOLD, STORE_MAPS] counts 2 and is
			// not.
			AvailabilityAction.BOLD -> if (availableActions.count { it != AvailabilityAction.LINE_BREAK } == 1) text.setSpan(
				StyleSpan(
					Typeface.BOLD
				), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			// The whole placeholder becomes clickable. The click requests the product's store
			// location, and the response is handed to a handler built with the navigator and item.
			AvailabilityAction.STORE_MAPS -> text.setSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					// Without a SKU the click does nothing.
					val sku = item.sku ?: return
					sendRequestDefault(StoreMapService.GetProductStoreLocation(sku), DispatchingLambda3(22, navigator, item))
				}

				// Keeps the default link drawing but removes the underline.
				override fun updateDrawState(ds: TextPaint) {
					super.updateDrawState(ds)
					ds.isUnderlineText = false
				}
			}, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			// Like BOLD, the danger colour and weight apply only when DANGER is the sole
			// non-line-break action.
			AvailabilityAction.DANGER -> if (availableActions.count { it != AvailabilityAction.LINE_BREAK } == 1) {
				text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				text.setSpan(ForegroundColorSpan(appContext.getColor(R.color.danger)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
			// The newline goes in at index 0, outside exclusive spans set by earlier actions.
			// Spans set by later actions cover 0 to the new length, so they include the newline.
			// The order of availableActions therefore decides whether the break is styled.
			AvailabilityAction.LINE_BREAK -> text.insert(0, "\n")
			else -> {
				// Any other action needs a URL builder that returns a URL. Otherwise this action
				// is skipped and the loop continues with the next one.
				val url = action.urlBuilder?.invoke(item) ?: return@forEach
				text.setSpan(HtmlHandler.BralalinUrlSpan(url, SearchSubmitFunction(2, navigator)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}
	}
	return text
}

/**
 * Returns 0 for a null product or any other location code, so callers must treat 0 as having no
 * image.
 */
@get:DrawableRes
val Product?.manufacturedImageResource: Int
	get() {
		return when (this?.manufacturerLocationCode) {
			LocationCode.MADE_IN_USA_GLOBAL_PARTS -> R.drawable.global_parts
			LocationCode.MADE_IN_USA -> R.drawable.made_in_usa
			else -> 0
		}
	}

/**
 * Formats a currency string with a superscript special representation.
 *
 * The purpose is to change some currency formats from:
 * **$12.34** to ^**$**12**34
 */
val String.specialFormattedPrice: CharSequence
	get() {
		// The index found in the original string stays valid after the dot is removed, because it
		// marks where the decimal digits now start.
		val decimalIndex = indexOf('.')
		val price = SpannableString(replace(".", ""))
		// A lone "-" is left unbolded.
		if (this != "-") price.setSpan(StyleSpan(Typeface.BOLD), 0, price.length, 0)
		// A string without a '.', such as "-" or "$12", is returned as is, with no styling.
		if (decimalIndex == -1) return this
		// Traced example: "$12.34" gives decimalIndex 3 and text "$1234", so "34" (indices 3 to 5)
		// is shrunk to 60% and raised, and below, "$" (index 0) gets the same treatment.
		price.setSpan(RelativeSizeSpan(0.6f), decimalIndex, price.length, 0)
		price.setSpan(SuperscriptSpan(), decimalIndex, price.length, 0)
		if (startsWith("$")) {
			price.setSpan(RelativeSizeSpan(0.6f), 0, 1, 0)
			price.setSpan(SuperscriptSpan(), 0, 1, 0)
		}
		return price
	}

/**
 * Splits a price at its decimal point, superscripting the leading symbol of the first part,
 * or superscripts a trailing cent sign.
 */
val String?.specialMathFormattedPrice: Pair<CharSequence, CharSequence?>
	get() {
		// A null price yields two empty strings.
		val price = this ?: return "" to ""
		return when {
			// The check uses > 0, so a string starting with '.' falls through to the cent or plain
			// branches.
			price.indexOf(".") > 0 -> {
				// With more than one '.', the middle segments are dropped, because only the first
				// and last pieces are used. For example, "$12.34" gives first "$12" and second
				// "34".
				val split = price.split(".")
				val first = SpannableString(split.first())
				if (first.isNotEmpty()) {
					// The first character, normally the currency symbol, is shrunk and raised.
					first.setSpan(RelativeSizeSpan(0.6f), 0, 1, 0)
					first.setSpan(SuperscriptSpan(), 0, 1, 0)
				}
				first to split.last()
			}
			// The cent sign is assumed to be the last character. For example, "99¢" raises only
			// "¢".
			price.contains("\u00a2") -> {
				val spannable = SpannableString(price)
				spannable.setSpan(RelativeSizeSpan(0.6f), spannable.length - 1, spannable.length, 0)
				spannable.setSpan(SuperscriptSpan(), spannable.length - 1, spannable.length, 0)
				spannable to null
			}
			else -> price to null
		}
	}

/**
 * Perform the action associated with this [ProductActionable] with a [ProductActionSource] of [source].
 */
fun ProductActionable.onClickAction(
	receiver: View, source: ProductActionSource, presenter: Presenter, viewModel: MelveRixViewModel?,
	quantity: Int, requiredAccessories: List<String> = listOf(), selectedEpp: String? = null,
	factoryInstalledOptions: List<String> = listOf(), shoppingList: FromList? = null,
	customProperties: List<CartLineCustomProperty> = listOf(), configurationChoices: List<String> = listOf(), cartEditLineItem: String? = null,
	builder: ((ProductNavigationBuilder) -> Unit)? = null, onComplete: (() -> Unit)? = null
) {
	// Converts the source into the action this actionable provides for it, then delegates to the
	// overload below.
	onClickAction(
		receiver, actionType(source), presenter, viewModel, quantity,
		requiredAccessories, selectedEpp, factoryInstalledOptions, shoppingList, customProperties,
		configurationChoices, cartEditLineItem, builder, onComplete
	)
}

/**
 * Perform the action associated with this [ProductActionable].
 */
fun ProductActionable.onClickAction(
	receiver: View,
	action: ProductAction?,
	presenter: Presenter,
	viewModel: MelveRixViewModel?,
	quantity: Int,
	requiredAccessories: List<String> = listOf(),
	selectedEpp: String? = null,
	factoryInstalledOptions: List<String> = listOf(),
	shoppingList: FromList? = null,
	customProperties: List<CartLineCustomProperty> = listOf(),
	configurationChoices: List<String> = listOf(),
	cartEditLineItem: String? = null,
	builder: ((ProductNavigationBuilder) -> Unit)? = null,
	onComplete: (() -> Unit)? = null
) {
	// A null action makes the call a no-op.
	when (action?.type ?: return) {
		ProductActionType.SELECT_STORE -> {
			// From the SELECT source, the product is looked up first, and the store picker opens
			// only after that response is handled. Other sources open the picker directly.
			if (action.source == ProductActionSource.SELECT) {
				val productSearchCompletionHandler = object : ProductNavigationBuilder(presenter, false) {
					override fun handleResponse(response: ProductDetails) {
						super.handleResponse(response)
						presenter.startActivity(ModalFragmentActivity.createIntent(presenter.requireContext(), SelectStoreFragment::class.java), null)
					}
				}
				// If the identifier or its type is null, nothing opens.
				SearchService.search(productIdentifier ?: return, productIdentifierType ?: return, productSearchCompletionHandler)
			} else {
				presenter.startActivity(ModalFragmentActivity.createIntent(presenter.requireContext(), SelectStoreFragment::class.java), null)
			}
		}
		// requireNotNull throws IllegalArgumentException when no design-and-buy URL is set.
		ProductActionType.DESIGN_BUY -> presenter.startPresenter(WebFragment::class.java, bundleOf("URL" to requireNotNull(designAndBuyUrl)))
		ProductActionType.NAVIGATE -> {
			val navigateItem = fullProduct
			val extras = ProductNavigationBuilder(presenter, false)
			extras.shoppingList(shoppingList)
			extras.customProperties(customProperties)
			// The caller's builder runs after the shopping list and custom properties are set, so
			// it can override them.
			builder?.invoke(extras)
			// A loaded fullProduct is navigated to directly. Otherwise a search by item ID feeds
			// its result to the same builder.
			if (navigateItem == null) SearchService.search(itemId, ProductType.ITEM_ID, extras)
			else extras.handleResponse(navigateItem)
		}
		ProductActionType.ADD_TO_CART, ProductActionType.UPDATE_QUANTITIES -> {
			// Only ProductDetails coerces the quantity. The analytics below log the coerced
			// quantity.
			val requestedQuantity = (this as? ProductDetails)?.coerceProductQuantity(quantity) ?: quantity
			// This extra is used as the parent line only when this actionable is an Accessory, and
			// is otherwise null.
			val cartItemID = presenter.extras.getString("ITEM_ID")
			val cartItem = AddCartItem(this, fromList = shoppingList, quantity = requestedQuantity, selectedProtectionPlanSku = selectedEpp, factoryInstalledOptionIds = factoryInstalledOptions,
			                           customProperties = customProperties, configurationChoiceIds = configurationChoices, accessoryIds = requiredAccessories,
			                           parentLineIdForOptionalAccessory = cartItemID.takeIf { this is Accessory })
			// With no line item to edit, the item is added to the cart. Otherwise the existing
			// line is edited, and the screen shows a toast and goes back once the request
			// finishes.
			if (cartEditLineItem == null) {
				requestCallback(viewModel, CartService.AddItemToCart(cartItem), AddToCartCallback(presenter, receiver) { onComplete?.invoke() })
			} else {
				// GET_IT_TYPE must be a valid enum name, or GetItType.valueOf throws. A missing
				// extra leaves the preferred type null.
				val getItType = presenter.extras.getString("GET_IT_TYPE")
				request(
					viewModel, CartService.EditCartItem(cartItem.copy(preferredGetItType = getItType?.let { GetItType.valueOf(it) }), cartEditLineItem)
				) { toastAndGoBack(presenter, it) }
			}
			// Analytics are logged right after the request is sent, not when it succeeds, and they
			// are logged for edits and quantity updates too. Totals scale with quantity (salePrice
			// 4.5 × 3 gives 13.5), while the last value is the per-unit listPrice minus salePrice.
			val basketItem = QBBasketItem(
				QBBasket(),
				QBProduct(this),
				requestedQuantity,
				QBPrice(salePrice * requestedQuantity),
				QBPrice(salePrice * requestedQuantity),
				"NONE",
				QBPrice(value = 0.0),
				QBPrice(listPrice - salePrice)
			)
			qubitLogger("bralalin.ecBasketItemAction", basketItem.toJson())
			FirebaseBundle {
				this["item_id"] = itemId
				this["source"] = getScreenName(presenter)
				this["quantity"] = requestedQuantity
				// The same "Add To Cart" event name is used for every branch that reaches here.
				logEvent("Add To Cart")
			}
		}
		// Requirements are always fetched through the default sender, even when a view model is
		// given.
		ProductActionType.MODAL_SUPPORTED_CUSTOM_PRODUCT -> sendRequestDefault(CustomProductService.GetCustomProductRequirements(itemId)) { handleCustomRequirements(presenter, viewModel, it) }
		else -> Unit
	}
}

/**
 * Shows a brief toast and returns the user to the previous screen.
 */
fun toastAndGoBack(presenter: Presenter, result: Unit) {
	Toast.makeText(appContext, R.string.custom_config_success, Toast.LENGTH_SHORT).show()
	presenter.back()
}

/**
 * With no view model, the request goes through the default sender. Otherwise the view model
 * handles it.
 */
private fun <T : Any> request(model: MelveRixViewModel?, request: Request<T>, function: (T) -> Unit) {
	if (model == null) sendRequestDefault(request, function)
	else model.requestWithHandler(request, function)
}

private fun <T : Any> requestCallback(model: MelveRixViewModel?, request: Request<T>, callback: Callback<T>) {
	if (model == null) sendRequestDeferred(request, DefaultValueSupplier(5), callback)
	else model.requestWithCallback(request, callback)
}

private fun ProductActionable.finalizeCustomProduct(
	model: MelveRixViewModel?, presenter: Presenter, requirement: CustomRequirement,
) {
	// Bundle.getDouble returns 0.0 for a missing key, so absent measurements are sent as 0.0 here.
	val primary = presenter.extras.getDouble("PRIMARY")
	val secondary = presenter.extras.getDouble("SECONDARY")
	// The validated product returned is shown in the pricing dialog.
	request(model, CustomProductService.FinalizeCustomProduct(requireNotNull(itemId), primary, secondary)) { showCustomProductPricing(presenter, requirement, it) }
}

/**
 * The pricing dialog receives the validated product, item ID, colour and the requirement wrapped
 * with this actionable.
 */
fun ProductActionable.showCustomProductPricing(presenter: Presenter, requirement: CustomRequirement, customProduct: ValidatedCustomProduct) {
	val frag = CustomProductPricingFragment()
	frag.arguments = bundleOf(
		"validated_custom_product" to customProduct, "ITEM_ID" to itemId, "variation" to fullProduct?.productDTO?.color,
		"requirement" to CategoryCustomRequirement(this, requirement),
	)
	frag.show(presenter.dialogFragmentManager, "validated_custom_product")
}

fun ProductActionable.handleCustomRequirements(
	presenter: Presenter,
	model: MelveRixViewModel?,
	requirement: CustomRequirement
) {
	// Custom-cut products skip all measurement logic, and requireNotNull throws if fullProduct is
	// not loaded.
	if (isCustomCut) {
		val item = requireNotNull(fullProduct)
		val categoryRequirement = CategoryCustomRequirement(this, requirement)
		val frag = CustomCutFragment()
		frag.arguments = bundleOf("ITEM" to item, "requirement" to categoryRequirement)
		frag.show(presenter.dialogFragmentManager, "custom_cut")
	} else {
		// containsKey separates a missing measurement (null) from a stored 0.0, unlike
		// finalizeCustomProduct.
		val primary = if (presenter.extras.containsKey("PRIMARY")) presenter.extras.getDouble("PRIMARY") else null
		val secondary = if (presenter.extras.containsKey("SECONDARY")) presenter.extras.getDouble("SECONDARY") else null
		// The checks run in a fixed order: blinds, then configuration choices, then missing
		// measurements, then finalize. For example, primaryMeasurementRequired with no PRIMARY
		// extra and neither other flag opens the measurement dialog.
		if (requirement.blindMeasurementsRequired) {
			// A missing MOUNT_TYPE extra reads as 0 and selects the first entry. An ordinal
			// outside the entries throws.
			val mountType = MountType.entries[presenter.extras.getInt("MOUNT_TYPE")]
			val customProduct = InitializedCustomProduct(requireNotNull(itemId), primaryMeasurement = primary, secondaryMeasurement = secondary)
			request(
				model, CustomProductService.GetCustomBlindsRequirements(customProduct)
			) { onBlindRequirementResult(customProduct, mountType, requirement, presenter, model, it) }
		} else if (requirement.configurationChoicesRequired) {
			initializeCustomConfigurator(
				model, presenter, requirement, InitializedCustomProduct(requireNotNull(itemId), primaryMeasurement = primary, secondaryMeasurement = secondary)
			)
		} else if (requirement.primaryMeasurementRequired && !presenter.extras.containsKey("PRIMARY")
			|| requirement.secondaryMeasurementRequired && !presenter.extras.containsKey("SECONDARY")
		) {
			val frag = CustomProductMeasurementFragment()
			frag.arguments = bundleOf("ITEM_ID" to itemId, "variation" to color, "requirement" to CategoryCustomRequirement(this, requirement))
			frag.show(presenter.dialogFragmentManager, "custom")
		} else {
			finalizeCustomProduct(model, presenter, requirement)
		}
	}
}

private fun ProductActionable.initializeCustomConfigurator(
	model: MelveRixViewModel?, presenter: Presenter,
	requirement: CustomRequirement, product: InitializedCustomProduct
) {
	// The loaded configuration list is passed on to onConfiguratorRequirementsLoaded.
	request(model, CustomProductService.InitializeCustomProduct(product).toList()) { onConfiguratorRequirementsLoaded(presenter, requirement, product, model, it) }
}

private fun ProductActionable.onConfiguratorRequirementsLoaded(
	presenter: Presenter, requirement: CustomRequirement,
	product: InitializedCustomProduct, model: MelveRixViewModel?, list: List<BaseConfiguration>
) {
	// An empty configuration list means nothing needs choosing, so the product is finalized
	// directly.
	if (list.isEmpty()) finalizeCustomProduct(model, presenter, requirement)
	else presenter.startPresenter(
		CustomProductConfiguratorActivity::class.java,
		bundleOf(
			"icustomproduct" to product, "custom_requirements" to list.toArrayListOrEmpty(),
			"variation" to fullProduct?.productDTO?.color, "requirement" to CategoryCustomRequirement(this, requirement),
		)
	)
}

fun ProductActionable.onBlindRequirementResult(
	customProduct: InitializedCustomProduct, mountType: MountType,
	requirement: CustomRequirement, presenter: Presenter, model: MelveRixViewModel?, it: BlindRequirement
) {
	// When blinds configuration can be skipped, the mount type is added to the product.
	// finalizeCustomProduct reads measurements from extras, so the combined product is passed on
	// only on the configurator path.
	if (it.canSkip) {
		val product = customProduct + mountType
		if (requirement.configurationChoicesRequired) {
			initializeCustomConfigurator(model, presenter, requirement, product)
		} else {
			finalizeCustomProduct(model, presenter, requirement)
		}
	} else {
		// Otherwise the blinds configurator opens with the product before the mount type is added.
		// The mount type is passed as its ordinal, which handleCustomRequirements reads back
		// through MountType.entries.
		presenter.startPresenter(
			WindowBlindsConfiguratorActivity::class.java,
			bundleOf(
				"icustomproduct" to customProduct, "variation" to fullProduct?.productDTO?.color,
				"MOUNT_TYPE" to mountType.ordinal, "blinds" to it, "config_required" to requirement.configurationChoicesRequired,
				"requirement" to CategoryCustomRequirement(this, requirement),
			)
		)
	}
}
