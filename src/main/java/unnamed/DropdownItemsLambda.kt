/*
 * Packs two unrelated callbacks into one Function1 and picks between them by mode: mode 0 places
 * the measured children of a column, and mode 1 registers the rows of a lazy dropdown list. Each
 * secondary constructor fixes the mode and stores its arguments in the shared untyped fields
 * items, policy, scope and sizes. Invoke then casts those fields back to the types that
 * constructor took. The receiver passed to invoke must match the mode: a placement scope for mode
 * 0 and a LazyListScope for mode 1.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.bralalin.mobile.view.composables.`LargeDropdownMenuKt$LargeDropdownMenu$lambda$24$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$2`
import com.bralalin.mobile.view.composables.`LargeDropdownMenuKt$LargeDropdownMenu$lambda$24$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$3`

/**
 * The fields are untyped so that both modes can share them, and their meaning depends on mode; for
 * example, sizes holds main-axis positions in mode 0 but the MutableState in mode 1.
 */
class DropdownItemsLambda private constructor(
    val mode: Int,
    val items: Any,
    val crossAxisSize: Int,
    val policy: Any,
    val scope: Any,
    val sizes: Any
) : Function1<Any?, Any?> {

    /**
     * Mode 1 constructor: policy holds drawItem, scope holds onItemSelected and sizes holds state,
     * while crossAxisSize is handed unchanged to the item content.
     */
    constructor(
        crossAxisSize: Int,
        state: MutableState<*>,
        items: List<*>,
        onItemSelected: Function2<*, *, *>,
        drawItem: Function6<*, *, *, *, *, *, *>
    ) : this(1, items, crossAxisSize, drawItem, onItemSelected, state)

    /**
     * Mode 0 constructor: sizes holds one main-axis position per placeable, in the same order as
     * measurables.
     */
    constructor(
        measurables: Array<Placeable>,
        policy: ColumnMeasurePolicy,
        crossAxisSize: Int,
        scope: MeasureScope,
        sizes: IntArray
    ) : this(0, measurables, crossAxisSize, policy, scope, sizes)

    override fun invoke(receiver: Any?): Any? {
        // Any mode other than 0 goes to the lazy-list branch.
        return when (mode) {
            // places every child of the column at its cross-axis offset and main-axis position
            0 -> {
                val placeables = items as Array<Placeable>
                val measurePolicy = policy as ColumnMeasurePolicy
                val measureScope = scope as MeasureScope
                val positions = sizes as IntArray
                val placementScope = receiver as Placeable.PlacementScope
                var i = 0
                for (placeable in placeables) {
                    val next = i + 1
                    // A child without row/column parent data, or without a cross-axis alignment,
                    // falls back to the column's horizontal alignment.
                    val data = placeable.parentData as? RowColumnParentData
                    val layoutDirection = measureScope.layoutDirection
                    val alignment: CrossAxisAlignment? = data?.crossAxisAlignment
                    val x = if (alignment != null) {
                        // The free space is crossAxisSize minus the child's width; for example, a
                        // crossAxisSize of 100 and a width of 40 leave 60 for the alignment to
                        // distribute.
                        alignment.a(crossAxisSize - placeable.width, layoutDirection)
                    } else {
                        (measurePolicy.horizontalAlignment as BiasAlignment.Horizontal)
                            .align(0, crossAxisSize - placeable.width, layoutDirection)
                    }
                    // positions[i] is the main-axis offset of the i-th child, so positions must
                    // have at least as many entries as there are placeables.
                    Placeable.PlacementScope.f(placementScope, placeable, x, positions[i])
                    i = next
                }
                // Placement has no result, so Unit is returned as the Function1 value.
                Unit
            }

            // adds one lazy column item per dropdown entry
            else -> {
                val list = items as List<*>
                val drawItem = policy as Function6<*, *, *, *, *, *, *>
                val onItemSelected = scope as Function2<*, *, *>
                val state = sizes as MutableState<*>
                val lazyScope = receiver as LazyListScope
                val count = list.size
                // Both helpers receive the same list, so the content type and the item content are
                // resolved by index into one list.
                val contentType =
                    `LargeDropdownMenuKt$LargeDropdownMenu$lambda$24$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$2`(list)
                val itemContent =
                    `LargeDropdownMenuKt$LargeDropdownMenu$lambda$24$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$3`(
                        list,
                        crossAxisSize,
                        drawItem,
                        onItemSelected,
                        list,
                        state
                    )
                // Wraps itemContent as a tracked composable lambda so the lazy list can compose it
                // once for each index.
                val content = ComposableLambdaImpl(itemContent, true, 2039820996)
                (lazyScope as LazyListIntervalContent).intervals.addInterval(
                    count,
                    LazyListInterval(null, contentType, content)
                )
                Unit
            }
        }
    }
}
