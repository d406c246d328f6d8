/*
 * Holds one immutable, serializable and parcelable cart snapshot and derives every count, label
 * and selection state from `lineGroups` (grouped lines) and `parentLines` (bundle parents) on each
 * read, so nothing is cached and the results always reflect the current lists. Methods that change
 * the cart return a copy and leave this instance untouched. Component lines point to their parent
 * through `associatedLineId`, and the component helpers work by matching that id within a group.
 * `undoRemoveLines` and `productQuantities` are not written to the parcel, so a cart restored from
 * a parcel has them at their empty defaults.
 */
package core.bralalin.cart.model

import android.os.Parcelable

import core.utils.htmlToPlainText
import core.utils.isNotEmpty

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import kotlin.math.abs

@Serializable
@Parcelize
data class ShoppingCart(
    val lineGroups: List<CartLineGroup> = emptyList(),

    val parentLines: List<ShoppingCartLine> = emptyList(),
    val packagingCharges: List<PackagingChargeLine> = emptyList(),
    val summary: CartSummary? = null,
    val savedLines: List<SavedForLaterLine> = emptyList(),
    @IgnoredOnParcel
    val undoRemoveLines: List<JsonElement> = emptyList(),
    val removedLines: List<ShoppingCartLine> = emptyList(),
    val shareableType: CartShareable = CartShareable.NO_PRODUCTS,
    @IgnoredOnParcel
    val productQuantities: Map<String, LineData> = emptyMap(),

    val autoRateEligible: Boolean = false
) : Parcelable {

    /**
     * False when `summary` is null, because the null-safe comparison with true then fails.
     */
    val shouldAutoRate: Boolean
        get() = autoRateEligible && summary?.shippingEstimateAvailable == true

    /**
     * Flattens the lines in group order. `parentLines` are never included, so every count built on
     * this ignores bundle parents.
     */
    val groupedLines: List<ShoppingCartLine>
        get() = lineGroups
            .flatMap { lineGroup -> lineGroup.lines }

    /**
     * Each group is handed this cart so it can attach component parents. Sorting on the Boolean in
     * descending order puts groups with blocking errors first, and because the sort is stable each
     * half keeps its original order.
     */
    val organizedGroups: List<CartLineGroup>
        get() = lineGroups
            .map { it.withComponentParents(this) }
            .sortedByDescending { it.hasBlockingErrors }

    /**
     * Sums item quantities, whereas `productCount` counts lines.
     */
    val cartCount: Int
        get() = groupedLines.sumOf { it.quantity }

    /**
     * Rebuilds a parent line from the components under it in one group. Component pricing is
     * summed by starting from an empty `PricingInfo` and adding each component's pricing with
     * `+=`.
     */
    fun getAdjustedComponentRollup(parentLine: ShoppingCartLine, groupId: String): ShoppingCartLine {
        var newParentLine = parentLine
        val componentLines = getChildComponents(parentLine, groupId)
        var componentPricing = PricingInfo()
        componentLines.forEach {
            componentPricing += it.pricing
        }
        // Replaces the parent's pricing only when components are shown and the subtotals differ by
        // 0.01 or more. For example, a parent at 100 with components summing to 95 is replaced,
        // while one with components summing to 99.995 keeps its own pricing.
        if (parentLine.shouldShowComponents && !(abs(newParentLine.pricing.productSubtotal - componentPricing.productSubtotal) < 0.01)) {
            newParentLine = parentLine.copy(
                cartProduct = newParentLine.cartProduct.copy(
                    description = "Component of ${newParentLine.cartProduct.description}"
                ),
                pricing = componentPricing
            )
        }
        // Takes the selected type from the first component that has one. If no component has a
        // type, the parent's selection becomes null, overwriting whatever it had.
        val componentLineSelectedGetItOption = componentLines.firstNotNullOfOrNull { it.selectGetItOption.selectedGetItType }
        val newRollup = newParentLine.copy(
            selectGetItOption = parentLine.selectGetItOption.copy(
                selectedGetItType = componentLineSelectedGetItOption
            )
        )
        return newRollup
    }

    /**
     * Returns a copy of each group that keeps only the lines attached to `lineId`, and drops any
     * group left with no lines. The order of groups is kept.
     */
    fun getCartGroupsForComponentList(lineId: String): List<CartLineGroup> {
        return lineGroups.mapNotNull { cartLineGroup ->
            val linesWithComponents = cartLineGroup.lines.filter {
                it.associatedLineId == lineId
            }
            if (linesWithComponents.isNotEmpty()) {
                cartLineGroup.copy(
                    lines = linesWithComponents
                )
            } else {
                null
            }
        }
    }

    fun getChildComponents(parentLine: ShoppingCartLine, groupId: String): List<ShoppingCartLine> {
        return getChildComponents(parentLine.id, groupId)
    }

    /**
     * Searches only the first group whose id matches. An unknown `groupId` yields an empty list.
     */
    fun getChildComponents(parentId: String, groupId: String): List<ShoppingCartLine> {
        return lineGroups.firstOrNull { it.groupId == groupId }
            ?.lines
            ?.filter {
                it.associatedLineId == parentId
            } ?: listOf()
    }

    fun getCartGroupsForComponentList(line: ShoppingCartLine): List<CartLineGroup> =
        getCartGroupsForComponentList(line.id)

    fun makeCopyWithReplacedSavedForLaterLines(savedForLaterLines: List<SavedForLaterLine>): ShoppingCart {
        return copy(savedLines = savedForLaterLines)
    }

    // Check if this cart does not have any issues which would prevent it from continuing to checkout
    val isValidForCheckout: Boolean
        get() = !lineGroups.any { it.hasBlockingErrors }

    /**
     * The order of the cases matters. With 5 countable lines, 3 of them deliverable and none
     * selected, the text is "3 of 5 Items Available". With 3 deliverable and 3 selected, it is
     * null. The selected count comes from `groupedLines`, whereas the other counts come from
     * `countableLines`.
     */
    val deliveryAvailabilityText: String?
        get() = countableLines.let { countableLines ->
            when {
                deliverableLineCount == 0 -> "Not Available"
                deliverableLineCount == selectedDeliveryLines && selectedDeliveryLines != 0 -> null
                deliverableLineCount == countableLines.size -> "All Items Available"
                else -> "$deliverableLineCount of ${countableLines.size} Items Available"
            }
        }

    /**
     * Works like the delivery text, except that a line counts as pickup-capable if any of its
     * available types is not delivery.
     */
    val pickupAvailabilityText: String?
        get() = countableLines.let { countableLines ->
            when {
                pickupableLineCount == 0 -> "Not Available"
                pickupableLineCount == selectedPickupLines && selectedPickupLines != 0 -> null
                pickupableLineCount == countableLines.size -> "All Items Available"
                else -> "$pickupableLineCount of ${countableLines.size} Items Available"
            }
        }

    val deliveryFulfillmentAvailable: Boolean
        get() = deliverableLineCount > 0

    val pickupFulfillmentAvailable: Boolean
        get() = pickupableLineCount > 0

    /**
     * `&&` binds tighter than `||`, so the buttons hide when there are no groups, or when delivery
     * and pickup are both fully selected.
     */
    val shouldHideGetItButtons: Boolean
        get() = lineGroups.isEmpty() || isDeliverySortaSelected() && isPickupSortaSelected()

    /**
     * Requires at least two lines in total across parents and grouped lines, and at least one of
     * them with `mapApplied`.
     */
    val hasMapProductsToShow: Boolean
        get() = (parentLines + groupedLines).let {
            it.any { line ->
                line.pricing.mapApplied
            } && it.size > 1
        }

    /**
     * Drops lines marked as removed, then orders the rest by `SavedForLaterLine`'s natural
     * ordering.
     */
    val sortedSavedLines: List<SavedForLaterLine>
        get() = savedLines.filter { !it.removed }.sorted()

    /**
     * List minus removes every element equal to the argument.
     */
    fun makeCopyWithRemovedSavedForLaterLine(savedForLaterLine: SavedForLaterLine): ShoppingCart =
        copy(savedLines = savedLines - savedForLaterLine)

    /**
     * Matches on the string content of `itemId` in each undo entry. `jsonObject` and
     * `jsonPrimitive` throw if an entry is not an object or its `itemId` is not a primitive.
     */
    fun getUndoItem(line: ShoppingCartLine): CartItemIdentifier? {
        val item = undoRemoveLines.firstOrNull {
            it.jsonObject["itemId"]?.jsonPrimitive?.content == line.itemId
        }
        return item?.let {
            CartItemIdentifier(line.title, item)
        }
    }

    fun getUndoItem(mapLine: MapCartLine): CartItemIdentifier? {
        val item = undoRemoveLines.firstOrNull {
            it.jsonObject["itemId"]?.jsonPrimitive?.content == mapLine.itemId
        }
        return item?.let {
            CartItemIdentifier(mapLine.title, item)
        }
    }

    /**
     * A `vLimit` of -1 means no limit. Trace with descriptions A, A, B, C and a limit of 2: A is
     * added, the second A is counted as a duplicate, B is added, and C is skipped. The output is
     * the two entries followed by "And 1 other(s)", since 4 − 2 − 1 = 1.
     */
    fun getRemovedItemsAsDelimitedString(vLimit: Int): String {
        val limit = if (vLimit == -1) {
            Integer.MAX_VALUE
        } else {
            vLimit
        }
        val stringBuilder = StringBuilder()
        val removedProducts = ArrayList<CartProduct>()
        var duplicateCount = 0
        removedLines.forEach {
            // Lines with an empty description are neither listed nor counted as duplicates, so
            // they end up in the "others" count. Duplicates are detected only until the limit is
            // reached, using `CartProduct` equality.
            if (it.cartProduct.description.isNotEmpty() && removedProducts.size < limit) {
                if (!removedProducts.contains(it.cartProduct)) {
                    removedProducts.add(it.cartProduct)
                } else {
                    duplicateCount += 1
                }
            }
        }
        if (removedProducts.isNotEmpty()) {
            for (i in 0 until removedProducts.size) {
                stringBuilder.append("&#8226; ${removedProducts[i].description}".htmlToPlainText())
                // Puts a newline between entries, never after the last one.
                if (i != removedProducts.size - 1 && removedProducts.size > 1) {
                    stringBuilder.append("\n")
                }
            }

            if (removedLines.size - duplicateCount != removedProducts.size) {
                stringBuilder.append("\n")
                stringBuilder.append("&#8226;".htmlToPlainText())
                stringBuilder.append(" And ")
                    .append((removedLines.size - removedProducts.size - duplicateCount).toString())
                    .append(" other(s)")
            }
        } else {
            // Reached when no removed line has a description, including when there are no removed
            // lines at all, which gives "0 item(s)".
            stringBuilder.append(removedLines.size.toString()).append(" item(s)")
        }
        return stringBuilder.toString()
    }

    /**
     * Groups are keyed by get-it type, and a later group with the same type replaces an earlier
     * one. A null `otherCart` gives an empty map, so the result is true whenever this cart has
     * delivery groups. Lines are matched with `contentEquals` regardless of order.
     */
    fun didDeliveryChange(otherCart: ShoppingCart?): Boolean {
        val originalDeliveryLineGroups = lineGroups
            .filter { it.getItType.delivery }
            .associate { it.getItType to it.lines }

        val newDeliveryLineGroups = otherCart?.lineGroups
            ?.filter { it.getItType.delivery }
            ?.associate { it.getItType to it.lines }
            ?: emptyMap()

        if (originalDeliveryLineGroups.keys != newDeliveryLineGroups.keys) {
            return true
        }

        originalDeliveryLineGroups.forEach { (getItType, lines) ->
            val newLines = requireNotNull(newDeliveryLineGroups[getItType])
            if (lines.size != newLines.size) {
                return true
            }
            lines.forEach { line ->
                if (newLines.none {
                        line.contentEquals(it)
                    }) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * `require` throws `IllegalArgumentException` for a non-component line. The result is null
     * when no parent line has the component's `associatedLineId`.
     */
    fun findParentByComponent(line: ShoppingCartLine): CartProduct? {
        require(line.isComponent)
        return parentLines.firstOrNull {
            it.id == line.associatedLineId
        }?.cartProduct
    }

    /**
     * Compares the size of `countableLines` with a selection count taken over `groupedLines`. When
     * both are zero, the first case matches.
     */
    val deliverySelectedText: String?
        get() = countableLines.let {
            when {
                it.size == selectedDeliveryLines -> "Selected for All Items"
                selectedDeliveryLines > 0 -> "Selected for $selectedDeliveryLines Items"
                else -> null
            }
        }

    val pickupSelectedText: String?
        get() = countableLines.let {
            when {
                it.size == selectedPickupLines -> "Selected for All Items"
                selectedPickupLines > 0 -> "Selected for $selectedPickupLines Items"
                else -> null
            }
        }

    /**
     * Reads `selectedShippingOption` rather than `selectGetItOption`. Returns false when no line
     * can be delivered.
     */
    fun isDeliverySortaSelected(): Boolean {
        val deliveryLines = groupedLines.filter { deliveryLine ->
            deliveryLine.selectGetItOption.availableGetItTypes.any { it.getItType.delivery }
        }
        if (deliveryLines.isNotEmpty()) {
            val deliveredLineCount = deliveryLines.size
            val selectedLineCount =
                deliveryLines.count { it.selectedShippingOption.delivery }

            // Delivery counts as fully selected when every delivery-capable line selects it. A line offering both
            // types is in both the delivery and pickup lists.
            if (deliveredLineCount == selectedLineCount) {
                return true
            }
        }
        return false
    }

    /**
     * A line is pickup-capable if any of its available types is not delivery. Returns false when
     * there are no such lines.
     */
    fun isPickupSortaSelected(): Boolean {
        val pickupLines = groupedLines.filter { line ->
            line.selectGetItOption.availableGetItTypes.any { !it.getItType.delivery }
        }
        if (pickupLines.isNotEmpty()) {
            val pickupLineCount = pickupLines.size
            val selectedLineCount =
                pickupLines.count { !it.selectedShippingOption.delivery }
            if (pickupLineCount == selectedLineCount) {
                return true
            }
        }
        return false
    }

    /**
     * Needs the summary flag and at least one delivery group. A null summary gives false.
     */
    val hasEstimatedProcessingFees: Boolean
        get() = summary?.showProcessingFeeSubtotal == true &&
                lineGroups.any {
                    it.getItType.delivery
                }

    val productCount: Int
        get() = parentLines.size + groupedLines.size

    /**
     * A component whose parent hides components is left out, and the parent that hides its
     * components is counted instead, so a collapsed bundle of three components counts as one line.
     * A line with a null `parentComponentType` is kept, while a parent line with a null
     * `componentRollup` is left out.
     */
    private val countableLines: List<ShoppingCartLine>
        get() {
            val nonGroupedLines = groupedLines.filterNot { it.parentComponentType?.showComponents == false }
            val groupedLines = parentLines.filter { it.componentRollup?.showComponents == false }
            return nonGroupedLines + groupedLines
        }

    val selectedDeliveryLines: Int
        get() { // Lines that user has selected for delivery
            return groupedLines.count { it.selectGetItOption.selectedGetItType == GetItType.DELIVERY }
        }
    val selectedPickupLines: Int
        get() { // Lines that user has selected for pickup
            val lines = groupedLines
            val pickupAtPlantLines =
                lines.count { it.selectGetItOption.selectedGetItType == GetItType.PICK_UP_AT_PLANT }

            val pickupAtStoreLines =
                lines.count { it.selectGetItOption.selectedGetItType == GetItType.PICK_UP_AT_STORE }

            val pickupAtDcLines =
                lines.count { it.selectGetItOption.selectedGetItType == GetItType.PICK_UP_AT_DC }

            return pickupAtPlantLines + pickupAtStoreLines + pickupAtDcLines
        }

    private val deliverableLineCount: Int
        get() = countableLines.count {
            it.selectGetItOption.availableGetItTypes.any { getItType -> getItType.getItType.delivery }
        }

    private val pickupableLineCount: Int
        get() = countableLines.count {
            it.selectGetItOption.availableGetItTypes.any { getItType -> !getItType.getItType.delivery }
        }

    /**
     * Pairs each charge with the grouped lines that list its id, giving a list of pairs. A charge
     * that matches no line gets an empty array, and `parentLines` are not searched.
     */
    fun getPackagingChargeDictionary() =
        packagingCharges.map { packagingCharge ->
            val itemsToApply = groupedLines.filter {
                packagingCharge.id in it.packagingChargeIds
            }
            packagingCharge to itemsToApply.toTypedArray()
        }

    /**
     * Grouped lines come first, then parent lines. Products that appear more than once are kept.
     */
    val allProducts: List<CartProduct>
        get() = (groupedLines + parentLines).map { line ->
            line.cartProduct
        }

    val canShare: Boolean
        get() = (shareableType == CartShareable.ALL_PRODUCTS) || (shareableType == CartShareable.SOME_PRODUCTS)
}
