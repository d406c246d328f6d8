/*
 * Groups cart lines that share one fulfilment type, derives a group error flag and an icon from
 * them, and can rebuild its lines against the whole ShoppingCart so that components show as their
 * parent's rollup.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import core.bralalin.MR
import dev.icerock.moko.resources.ImageResource
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CartLineGroup(
    val groupId: String,
    val title: String,
    val getItType: GetItType,
    val headerInfo: List<String> = emptyList(),
    val lines: List<ShoppingCartLine> = emptyList(),
) : Parcelable {
    /**
     * If any one line has a blocking error, the whole group is flagged; an empty group reports
     * false.
     */
    val hasBlockingErrors: Boolean
        get() = lines.any { it.hasBlockingErrors }

    val icon: ImageResource
        get() = when (getItType) {
            GetItType.DELIVERY -> MR.images.deliveryIcon
            GetItType.PICK_UP_AT_DC, GetItType.PICK_UP_AT_PLANT -> MR.images.pickUpIcon
            else -> MR.images.defaultIcon
        }

    // Replaces component lines with their parent's adjusted rollup; lines with blocking errors come first.
    fun withComponentParents(shoppingCart: ShoppingCart): CartLineGroup = copy(
        lines = lines.map {
            // A component with no matching parent stays unchanged; distinct() below then merges
            // equal rollups produced by sibling components.
            if (it.isComponent) {
                shoppingCart.parentLines.firstOrNull { p -> it.associatedLineId == p.id }
                    ?.let { parent -> shoppingCart.getAdjustedComponentRollup(parent, groupId) }
                    ?: it
            } else {
                it
            }
        }.distinct().sortedByDescending { it.hasBlockingErrors }
    )
}
