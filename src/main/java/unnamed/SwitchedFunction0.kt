package unnamed

import android.content.Intent
import android.location.Criteria
import android.location.LocationManager
import android.net.Uri
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.IntSize

import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.PdpCompareCellBinding
import com.bralalin.mobile.databinding.ProductAccessoriesCellBinding
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.RoomVoWebFragment
import com.bralalin.mobile.search.features.typeahead.HistoryCellAdapter
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel
import com.melverix.Navigator
import com.melverix.Presenter

import core.bralalin.account.AccountManager
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.productcalculator.model.ProductCalculatorSpace
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.ProductActionable
import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.search.model.SearchProduct
import core.bralalin.sweepstakes.InStoreModeManager

import io.ktor.http.Url

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Zero-argument callback whose branch is chosen by kind. first and second are cast to different
 * types in each branch, so they must match the kind they were built with.
 */
class SwitchedFunction0(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * scope is not kept. Only range and handler reach kind 13.
     */
    constructor(scope: TextLinkScope, range: AnnotatedString.Range<*>, handler: UriHandler) : this(13, range, handler)

    /**
     * activity is not kept. Kind 6 needs only the item and the adapter.
     */
    constructor(item: SearchHistoryItem, adapter: HistoryCellAdapter, activity: SearchEntryActivity) : this(6, item, adapter)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> ProductDetailsFragment.onCompareProductClick(
            first as PdpCompareCellBinding,
            second as ProductActionable
        )

        1 -> ProductDetailsFragment.onAccessoryClick(
            first as ProductAccessoriesCellBinding,
            second as Accessory
        )

        2 -> run {
            val set = first as MutableScatterSet<*>
            val composition = second as ControlledComposition
            // Calls B on the composition once for each element of the set. An empty set does
            // nothing.
            set.forEach { (composition as CompositionImpl).B(it) }
        }

        3 -> RoomVoWebFragment.handleViewAction(
            first as RoomVoWebFragment,
            second as String
        )

        4 -> run {
            val presenter = first as Presenter
            val launcher = second as ActivityResultLauncher<Intent>
            ScannerUtils.launchScanner(
                presenter,
                launcher to ScannerFactory.getScannerActivityClass(),
                BarcodeUtils.getAllFormats()
            )
            Unit
        }

        // Builds a sealed polymorphic descriptor named by first. SwitchedFunction1 adds its
        // elements from the sealed serializer.
        5 -> buildSerialDescriptor(
            first as String, PolymorphicKind.SEALED,
            builderAction = SwitchedFunction1(second as SealedClassSerializer<*>, 0)
        )

        6 -> run {
            val historyItem = first as SearchHistoryItem
            // The entry is removed before the list is read, so the adapter receives the first 10
            // remaining entries. For example, 12 stored entries become 11, and 10 of them are
            // shown.
            SearchHistoryManager.removeHistory(historyItem)
            (second as HistoryCellAdapter).submitList(SearchHistoryManager.history.take(10))
            Unit
        }

        7 -> (first as SearchProductsContainerBinding).run {
            product = second as SearchProduct
            // executePendingBindings applies the new product at once rather than on the next
            // frame.
            executePendingBindings()
        }

        // Kind 8 passes the URI string through resolveEnvironmentUrl before navigating. Kind 9
        // hands the Uri over unchanged.
        8 -> {
            (first as Navigator).viewActionIntent((second as Uri).toString().resolveEnvironmentUrl(), false)
            Unit
        }

        9 -> {
            (first as SearchService.SearchNavigationBuilder).navigator.viewActionIntent(second as Uri, false)
            Unit
        }

        10 -> SelectProductCalculatorSpaceFragment.onDeleteSpaceConfirmed(
            first as ProductCalculatorSpace,
            second as SelectProductCalculatorSpaceFragment
        )

        11 -> run {
            val manager = first as LocationManager
            val vm = second as SweepstakesViewModel
            // With enabledOnly false a disabled provider may be chosen. A null result means no
            // provider exists, and the last known location may itself be null.
            val provider = manager.getBestProvider(Criteria(), false)
            if (provider != null) {
                // Mocked locations are ignored
                val location = manager.getLastKnownLocation(provider)?.takeIf {
                    if (Build.VERSION.SDK_INT >= 31) !it.isMock else !it.isFromMockProvider
                }
                // The lookup runs only while no nearest store is set, so a store found earlier is
                // never replaced.
                if (location != null && vm.nearestStore.value == null) {
                    val store = InStoreModeManager.findStoreAt(location.latitude, location.longitude)
                    if (store != null) {
                        vm.nearestStore.value = store
                        // An entry is submitted only for a signed-in guest who has contest info.
                        // contestInfo is read again so a value cleared in between ends the branch.
                        if (vm.contestInfo != null && AccountManager.isGuestSignedIn()) {
                            val contestInfo = vm.contestInfo ?: return@run Unit
                            vm.submitEntry(contestInfo, store.getStoreNumber())
                        }
                    }
                }
            }
            Unit
        }

        12 -> run {
            val selectionManager = first as TextFieldSelectionManager
            val size = (second as MutableState<*>).value as IntSize
            // Offset.d is returned on every early exit: no drag position, no text, no active
            // handle, or no layout.
            val dragPosition = selectionManager.p() ?: return@run Offset.d
            val text = selectionManager.s()
            if (text == null || text.text.isEmpty()) return@run Offset.d

            val offset = when (selectionManager.r.value as Handle?) {
                null -> return@run Offset.d
                Handle.Cursor, Handle.SelectionStart -> selectionManager.t().b.start
                Handle.SelectionEnd -> selectionManager.t().b.end
            }

            val textLayout = selectionManager.d?.d() ?: return@run Offset.d
            val fieldText = selectionManager.d?.a?.a ?: return@run Offset.d
            // The offset is clamped to the text length so the line lookup stays in range. For
            // example, offset 12 in a 10-character text becomes 10.
            val handleOffset = selectionManager.b.b(offset).coerceIn(0, fieldText.text.length)
            val dragX = textLayout.d(dragPosition).x
            val layoutResult = textLayout.a
            val multiParagraph = layoutResult.b
            val line = multiParagraph.d(handleOffset)
            val lineLeft = layoutResult.e(line)
            val lineRight = layoutResult.f(line)
            // min and max keep the clamp range valid whichever line edge value is larger.
            val x = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))

            // Too far from the handle's line horizontally: no magnifier position
            if (size != IntSize.Zero && abs(dragX - x) > size.width / 2) {
                // For example, with a width of 200, a drag more than 100 px beyond the clamped x
                // lands here.
                Offset.d
            } else {
                val top = multiParagraph.f(line)
                // Midpoint between f(line) and b(line). Values of 100 and 140 give 120.
                val centerY = (multiParagraph.b(line) - top) / 2 + top
                Offset(x, centerY)
            }
        }

        13 -> run {
            val range = first as AnnotatedString.Range<*>
            val handler = second as UriHandler
            // A listener on the annotation takes priority, and only a Url without a listener is
            // opened through the handler. A Clickable without a listener does nothing.
            when (val annotation = range.item as LinkAnnotation) {
                is LinkAnnotation.Url -> {
                    val listener = annotation.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(annotation)
                    } else {
                        try {
                            (handler as AndroidUriHandler).openUri(annotation.url)
                        } catch (_: IllegalArgumentException) {
                            // Links that cannot be opened are ignored
                        }
                    }
                }

                is LinkAnnotation.Clickable -> annotation.linkInteractionListener?.onClick(annotation)
            }
            Unit
        }

        else -> run {
            val segments = first as ArrayList<*>
            val url = second as Url
            val urlString = url.g
            if (segments.isNotEmpty()) {
                // Path starts at the first '/' after "<protocol>://"
                val pathStart = urlString.indexOf('/', url.j.a.length + 3)
                if (pathStart != -1) {
                    val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                    return@run if (pathEnd == -1) {
                        urlString.substring(pathStart)
                    } else {
                        urlString.substring(pathStart, pathEnd)
                    }
                }
            }
            ""
        }
    }
}
