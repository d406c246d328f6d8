/*
 * Wraps two callbacks behind one Function1 chosen by type. The private constructor stores its
 * arguments in the order given. The public constructors choose that order, so the layout
 * constructor places arrangementSpacingPx in arg2 and availableHeight in arg3. Kind 0 reacts to a
 * grouped pick-up order checkbox. It adds or removes the group's nested OrderListAdapter in the
 * parent adapter's checkedAdapters, then refreshes other rows so they can reflect the new
 * selection. Kind 1 always throws.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import com.bralalin.mobile.databinding.GroupedPickUpOrdersBinding
import com.bralalin.mobile.orderpickup.adapters.GroupedOrderListAdapter
import com.bralalin.mobile.orderpickup.adapters.OrderListAdapter

class PlacementOrSelectionFunction :
    Function1<Any?, Any?> {
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Int
    // 0: order group checkbox toggled, 1: row placement
    @JvmField val type: Int

    private constructor(
        type: Int,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        restSlot: Int,
    ) {
        this.type = type
        this.arg0 = arg1
        this.arg1 = arg2
        this.arg2 = arg3
        this.arg3 = restSlot
    }

    constructor(
        binding: GroupedPickUpOrdersBinding,
        adapter: GroupedOrderListAdapter,
        group: Pair<*, *>,
        position: Int,
    ) : this(0, binding, adapter, group, position)

    constructor(
        placeables: Array<out Placeable>,
        measurePolicy: MeasurePolicy,
        availableHeight: Int,
        arrangementSpacingPx: IntArray,
    ) : this(1, placeables, measurePolicy, arrangementSpacingPx, availableHeight)

    override operator fun invoke(p1: Any?): Any? = when(type) {
        0 -> {
            val binding = arg0 as GroupedPickUpOrdersBinding
            val adapter = arg1 as GroupedOrderListAdapter
            val group = arg2 as Pair<*, *>
            val position = arg3
            val isChecked = p1 as Boolean
            val vehicleAdapter = binding.storeOrdersRv.adapter as? OrderListAdapter
            // A nested adapter that is not an OrderListAdapter, or is null, leaves both the
            // checked set and the rows untouched.
            if (vehicleAdapter != null) {
                if (isChecked) {
                    adapter.checkedAdapters.add(vehicleAdapter)
                    for (i in 0..<adapter.itemCount)
                        // On check, every row whose group key differs from this group's key is
                        // refreshed.
                        if (adapter.getGroupAt(i).first != group.first) adapter.notifyItemChanged(i)
                } else {
                    adapter.checkedAdapters.remove(vehicleAdapter)
                    for (i in 0..<adapter.itemCount)
                        // On uncheck, every row except this one is refreshed; for example, with
                        // three rows and position 1, rows 0 and 2 are redrawn.
                        if (i != position) adapter.notifyItemChanged(i)
                }
            }
            Unit
        }
        // Placed each child of a row at its x position, aligned vertically by its own or the
        // row's alignment; RowMeasurePolicy and RowColumnParentData are internal to Compose
        // foundation layout.
        else -> throw ClassCastException("RowMeasurePolicy is internal to Compose foundation layout")
    }
}
