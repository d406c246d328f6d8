package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

/**
 * One function object serves two callbacks. mode picks the branch, and the four Any fields are
 * reused per mode, so each constructor must store its arguments where that branch casts them.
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
     * Mode 1 stores drawItem in policy, onItemSelected in scope and state in sizes.
     */
    constructor(
        crossAxisSize: Int,
        state: MutableState<*>,
        items: List<*>,
        onItemSelected: Function2<*, *, *>,
        drawItem: Function6<*, *, *, *, *, *, *>
    ) : this(1, items, crossAxisSize, drawItem, onItemSelected, state)

    /**
     * Mode 0 stores the column policy (Compose foundation's ColumnMeasurePolicy, internal to it),
     * the measure scope and one main-axis position per placeable in sizes.
     */
    constructor(
        measurables: Array<Placeable>,
        policy: Any,
        crossAxisSize: Int,
        scope: MeasureScope,
        sizes: IntArray
    ) : this(0, measurables, crossAxisSize, policy, scope, sizes)

    override fun invoke(receiver: Any?): Any? {
        return when (mode) {
            // Mode 0 placed every child of a column at its cross-axis offset and main-axis
            // position, reading Compose foundation's column policy and row/column parent data,
            // which are internal to it.
            0 -> throw ClassCastException("ColumnMeasurePolicy is internal to Compose foundation layout")

            // adds one lazy column item per dropdown entry
            else -> {
                val list = items as List<*>
                val drawItem = policy as Function6<*, *, *, *, *, *, *>
                val onItemSelected = scope as Function2<*, *, *>
                val state = sizes as MutableState<*>
                val lazyScope = receiver as LazyListScope
                // An empty list adds no items, so nothing is shown. crossAxisSize holds the
                // selected index; a click reports the entry and closes the menu.
                lazyScope.itemsIndexed(list) { index, item ->
                    val onClick = {
                        (onItemSelected as Function2<Int, Any?, Any?>).invoke(index, item)
                        (state as MutableState<Boolean>).value = false
                    }
                    (drawItem as Function6<Any?, Boolean, Boolean, () -> Unit, Composer, Int, Any?>)
                        .invoke(item, index == crossAxisSize, true, onClick, currentComposer, 0)
                    // Dividers go between rows only, so none follows the last item.
                    if (index < list.lastIndex) {
                        Divider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
                Unit
            }
        }
    }
}
