package unnamed

import android.widget.ImageView
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.IntSize
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.contentmanagement.ProductSliderAdapter
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.account.AccountManager
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.list.BuyItAgainService
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.model.SearchProduct
import core.utils.isNotEmpty
import core.utils.prepareRequest

/**
 * One class serves many call sites, selected by kind. Each branch casts target, arg1 and arg2 to
 * its own types, so arguments built for another kind fail with ClassCastException only when invoke
 * runs.
 */
class DispatchFunction3(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds the kind 2 form, with the composer as target, the change list as arg1 and the reader
     * as arg2.
     */
    constructor(composer: ComposerImpl, changeList: ChangeList, reader: SlotReader, reference: MovableContentStateReference) :
        this(composer, changeList, reader, 2)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val node = target as BringIntoViewResponderNode
            val coordinator = arg1 as NodeCoordinator
            val block = arg2 as () -> Rect?
            val rect = BringIntoViewResponderNode.U0(node, coordinator, block)
            if (rect != null) {
                val contentNode = node.o
                val size = contentNode.v
                // A zero size means the parents have not been placed yet, so there is no valid
                // layout to map the rectangle into.
                if (IntSize.a(size, 0L)) {
                    InlineClassHelperKt.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping the sign bits of both packed floats negates the offset
                val offset = contentNode.Y0(rect, contentNode.v) xor 0x8000000080000000uL.toLong()
                rect.i(offset)
            } else {
                null
            }
        }
        1 -> {
            val function = target as (Boolean) -> Unit
            val model = arg1 as CartViewModel
            val cart = arg2 as ShoppingCart?
            if (AccountManager.isGuestSignedIn()) {
                // Passes true only when the pretax subtotal differs between the model's cart and
                // the given cart. A null on either side is compared as null, so when both are
                // missing the result is false.
                function.invoke(model.cart.value?.summary?.pretaxSubtotal != cart?.summary?.pretaxSubtotal)
                prepareRequest(BuyItAgainService.GetBuyItAgainItems()).onResult(
                    CartDataSetter(model, 2),
                )
            } else {
                // On this path the callback is never invoked; only the item list is cleared.
                model.cartItems.value = emptyList()
            }
            Unit
        }
        2 -> {
            val impl = target as ComposerImpl
            val list = arg1 as ChangeList
            val reader = arg2 as SlotReader
            val writer = impl.N
            val savedChangeList = writer.b
            // Each field swapped in below is restored in a finally block, innermost first. If C
            // throws, the writer and composer are left exactly as they were before.
            try {
                writer.b = list
                val savedReader = impl.H
                val savedCounts = impl.p
                val savedCountMap = impl.w
                // p and w are cleared only for the nested call and are put back afterwards.
                impl.p = null
                impl.w = null
                try {
                    impl.H = reader
                    val savedFlag = writer.e
                    try {
                        // The flag is forced to false only while C runs.
                        writer.e = false
                        impl.C(null, null)
                    } finally {
                        writer.e = savedFlag
                    }
                } finally {
                    impl.H = savedReader
                    impl.p = savedCounts
                    impl.w = savedCountMap
                }
            } finally {
                writer.b = savedChangeList
            }
            Unit
        }
        3 -> {
            val node = target as ContentInViewNode
            val state = arg1 as UpdatableAnimationState
            val spec = arg2 as BringIntoViewSpec
            val queue = node.r
            // Resume pending requests from the end while their rectangles are already visible
            while (true) {
                // Requests are taken from the end of the vector, newest first. A request whose
                // rectangle is null is resumed and removed like a visible one. The loop stops at
                // the first non-null rectangle that fails W0.
                val requests = queue.a
                var size = requests.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val rect = (requests.a[size] as ContentInViewNode.Request).a.invoke()
                if (rect != null && !node.W0(rect, node.v)) {
                    break
                }
                val pending = queue.a
                (pending.k(pending.c - 1) as ContentInViewNode.Request).b.resumeWith(Result.success(Unit))
            }
            // t is cleared only once the rectangle from V0 passes the same W0 check.
            if (node.t) {
                val bringIntoViewRect = node.V0()
                if (bringIntoViewRect != null && node.W0(bringIntoViewRect, node.v)) {
                    node.t = false
                }
            }

            // This is computed after the queue has been trimmed, so the resumed requests are no
            // longer in it.
            state.e = ContentInViewNode.U0(node, spec)
            Unit
        }
        4 -> {
            val anchor = target as Anchor?
            val writer = arg1 as SlotWriter
            val context = arg2 as OperationErrorContext

            if (anchor != null) {
                // The argument is the distance from writer.t to the anchor's index, so the writer
                // moves to the anchor before groups are collected.
                writer.a(writer.c(anchor) - writer.t)
            }
            val rawGroups = ComposeStackTraceBuilderKt.a(writer, null, writer.t, null)

            // If there are no groups, endLocation is null and the context frames are kept
            // unchanged.
            val endFrame = rawGroups.lastOrNull() as ComposeStackTraceFrame?
            val endLocation = endFrame?.a
            val currentFrame = context.a(endLocation)

            // Replace the first frame with one that carries the end frame's location
            val fixedFrame = if (endLocation != null && currentFrame.any()) {
                val rest = currentFrame.drop(1)
                listOf(ComposeStackTraceFrame(null, endLocation)) + rest
            } else {
                currentFrame
            }
            // The result lists the writer's groups first, then the context frames.
            rawGroups + fixedFrame
        }
        5 -> PreferenceCenterBottomSheet.validatePostalCode(
            target as PreferenceCenterBottomSheet,
            arg1 as MutableState<Boolean?>?,
            arg2 as MutableState<String?>,
        )
        6 -> {
            val binding = target as ContentSliderProductBinding
            val product = arg1 as SliderProduct
            val adapter = arg2 as ProductSliderAdapter
            binding.sliderProduct = product
            // f is called after the assignment so that it sees the new product.
            binding.f()
            adapter.addToCartCompletion.invoke()
            Unit
        }
        7 -> {
            val product = target as SearchProduct
            val adapter = arg1 as SearchResultsAdapter
            val binding = arg2 as SearchProductsContainerBinding
            val itemId = product.itemId
            val extras = ProductNavigationBuilder(adapter.fragment, true)
            // The shared image is attached only when the first page is showing and the path is not
            // empty. first() throws if the pager has no RecyclerView child. The cast throws if the
            // layout manager or its child 0 is null.
            if (binding.searchResultsImagePager.currentItem == 0 && product.imagePath.isNotEmpty()) {
                extras.image(
                    product.imagePath,
                    binding.searchResultsImagePager
                        .children
                        .filterIsInstance<RecyclerView>()
                        .first()
                        .layoutManager
                        ?.z(0) as ImageView,
                )
            }
            SearchService.navigateToProduct(
                itemId,
                extras
                    .remove("query")
                    .remove("SEARCH_RESPONSE_TAG"),
            )
            Unit
        }
        else -> SignUpForEmailsFragment.savePreferences(
            target as SignUpForEmailsFragment,
            arg1 as MutableState<Set<String?>?>,
            arg2 as MutableState<Set<String?>?>,
        )
    }
}
