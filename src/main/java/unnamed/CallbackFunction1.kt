package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.ui.layout.Placeable
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.orders.fragment.ShippingDetailsFragment
import com.bralalin.mobile.receipts.ReceiptLookupViewModel
import core.bralalin.orders.model.TransactionResponse

class CallbackFunction1(
    val value: Any?,
    val target: Int,
    val type: Int,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds type 0: value is the view model and extra is the action run after every response.
     */
    constructor(target: Int, viewModel: ReceiptLookupViewModel, getAction: Function0<*>) : this(
        viewModel,
        target,
        0,
        getAction
    )

    /**
     * Builds type 3, which falls through to the else branch.
     */
    constructor(
        recyclerView: RecyclerView,
        shippingDetailsFragment: ShippingDetailsFragment,
        target: Int
    ) : this(
        recyclerView, target, 3, shippingDetailsFragment
    )

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val viewModel = value as ReceiptLookupViewModel
                val getAction = extra as Function0<*>
                val response = p1 as TransactionResponse?
                if (response != null || target == 1) {
                    viewModel.pageable.value = response
                }
                getAction()
            }

            1 -> {
                val scope = value as RecomposeScopeImpl
                val invalidated = extra as MutableObjectIntMap<Any?>
                val composition = p1 as Composition
                if (scope.e == target && invalidated == scope.f && composition is CompositionImpl) {
                    // Walks the occupied slots and drops every entry whose stored token differs
                    val metadata = invalidated.a
                    // Each Long packs eight one-byte slot flags. The loop runs through size - 2,
                    // so the final array entry is never read.
                    val metadataLen = metadata.size - 2
                    if (metadataLen >= 0) {
                        var metadataIndex = 0
                        while (true) {
                            val metadataSlot = metadata[metadataIndex]
                            // Skips groups with no occupied slot.
                            if (metadataSlot.inv() shl 7 and metadataSlot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L
                            ) {
                                val bitsLeft =
                                    8 - (metadataIndex - metadataLen).inv().ushr(31)
                                for (i in 0 until bitsLeft) {
                                    val slotBits = metadataSlot shr 8 * i
                                    // A byte below 0x80 marks an occupied slot.
                                    if (slotBits and 0xFFL < 128L) {
                                        val invalidationScopes =
                                            (metadataIndex shl 3) + i
                                        val invalidationDerivedState =
                                            invalidated.b[invalidationScopes]
                                        val isRemoved =
                                            invalidated.c[invalidationScopes] != target
                                        val shouldApply = isRemoved
                                        if (shouldApply) {
                                            val derivedStateValuesMap = composition.g
                                            ScopeMap.c(
                                                derivedStateValuesMap,
                                                invalidationDerivedState,
                                                scope
                                            )
                                            if (invalidationDerivedState is DerivedState<*>) {
                                                if (!derivedStateValuesMap.c(
                                                        invalidationDerivedState
                                                    )
                                                ) {
                                                    ScopeMap.d(
                                                        composition.j,
                                                        invalidationDerivedState
                                                    )
                                                }
                                                scope.g?.l(invalidationDerivedState)
                                            }
                                        }
                                        if (shouldApply) {
                                            invalidated.g(invalidationScopes)
                                        }
                                    }
                                }
                                // A short count only happens on the last group, so the scan ends
                                // there.
                                if (bitsLeft != 8) {
                                    break
                                }
                            }
                            if (metadataIndex == metadataLen) {
                                break
                            }
                            ++metadataIndex
                        }
                    }
                }
            }

            2 -> {
                val scroller = value as ScrollNode
                val placeable = extra as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                // The offset is clamped to 0..target and then negated, e.g. 150 with target 100
                // gives -100, and -20 gives 0.
                val scroll = -scroller.o.f()
                    .coerceAtLeast(0).coerceAtMost(target)
                val verticalScroll = scroller.p
                // Only one axis moves: y when vertical, x otherwise.
                val offsetX = if (verticalScroll) 0 else scroll
                val offsetY = if (verticalScroll) scroll else 0
                // The flag is held only while this placeable is placed
                placementScope.a = true
                placementScope.l(placeable, offsetX, offsetY)
                placementScope.a = false
            }

            else -> return ShippingDetailsFragment.showShippingDetails(
                value as RecyclerView,
                extra as ShippingDetailsFragment,
                target,
                p1 as List<*>
            )
        }
        // Types 0 to 2 return Unit; the else branch returns its call's result.
        return Unit
    }
}
