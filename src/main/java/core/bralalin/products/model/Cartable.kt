/*
 * Supplies default rules for items that can go in a cart. Most flags come from the item type's
 * modal setting, the signed-in account and the saved lists, while implementers supply the model
 * number, colour, bundle flags and orderability. Titles pass from title through formatTitle to
 * accessibleText. cartLineType checks the roll-up flags before falling back to the item-type map.
 */
package core.bralalin.products.model

import core.bralalin.account.AccountManager
import core.bralalin.list.MyListManager
import core.utils.accessibleText
import core.utils.formatTitle
import core.utils.isDisplayable
import core.utils.toTitleCase

interface Cartable: ItemTypeable, BaseProduct
{
	val modelNumber: String?

	override val title: String?

	val canAddToGiftRegistry: Boolean get() = canAddToProductList && !isGiftCard

	// Needs more than one list, so a user with a single list cannot use this.
	val canAddToList: Boolean get() = canAddToProductList && MyListManager.listsFlow.value.size > 1

	// A null item type or a null modal value still allows adding; only modal true blocks it.
	val canAddToProductList: Boolean get() = itemType?.modal != true

	// True when the item type requires measurements to be entered first
	val blockNavigationWithoutMeasurements: Boolean get() = itemType?.requiresMeasurementBefore ?: false

	val canAddToRegistry: Boolean get() = AccountManager.accountId() > 0 && canAddToProductList

	// take(3) runs before "main" is dropped, so "main" uses up one of the three slots;
	// "/main/area-rugs/round" splits to "", "main", "area-rugs", "round" and yields "area rugs"
	// and "round", title-cased.
	val categories: List<String> get() = productUrl.orEmpty()
		.split('/')
		.drop(1)
		.take(3)
		.filter { it != "main" }
		.map { it.replace('-', ' ').toTitleCase() }
		.filter { it != "" && it != "Www.shop.example" }

	val color: String?

	val compositeModelNumber: String?

	val designAndBuyUrl: String? get() = null

	val displayModelNumber: String? get() = if (hasDisplayableModelNumber) modelNumber else null

	val extendedTitle: String? get() = title

	val fixedBundleParent: Boolean

	val formattedExtendedTitle: String get() = formattedTitle

	override val formattedTitle: String get() = formatTitle(title)

	val isClearance: Boolean

	val mmlParent: Boolean

	// A model number equal to the sku counts as not displayable.
	val hasDisplayableModelNumber: Boolean get() = isDisplayable(modelNumber) && modelNumber != sku

	fun actionType(source: ProductActionSource): ProductAction?

	val accessibleExtendedTitle: String get() = accessibleText(formattedExtendedTitle)

	// mmlParent is checked first, so an item that is also a fixed bundle parent gets
	// "mml_roll_up".
	override val cartLineType: String get() = when
	{
		mmlParent        -> "mml_roll_up"
		fixedBundleParent -> "fixed_bundle_roll_up"
		else              -> ProductActionable.cartLineTypeMap[itemType] ?: "regular"
	}

	// Both flags are false when the item type or its modal value is null.
	val modalCustomProduct: Boolean get() = itemType?.modal == true
	val nonModalCustomProduct: Boolean get() = itemType?.modal == false
	val showMmlComponents: Boolean get() = mmlParent && orderable

	val orderable: Boolean
}
