/*
 * Bundles a zero-argument action with the two captured values it needs, and kind selects which
 * action runs. On invoke, first and second are cast to the types that branch expects. A wrong pair
 * therefore fails with ClassCastException when the action is called, not when the instance is
 * built. The secondary constructors fix the kind and the pair for kinds 13 and 6.
 * SwitchedFunction3 uses a kind-6 instance as the confirm action of its delete-history dialog.
 */
package unnamed

import android.content.Intent
import android.location.Criteria
import android.location.LocationManager
import android.net.Uri
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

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


/**
 * first and second are stored exactly as given and are cast only inside invoke. Kinds 0 to 13 pick
 * their own branch; any other value reaches the final branch.
 */
class SwitchedFunction0(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * scope (Compose foundation's TextLinkScope, internal to it) is not kept. Only range and
     * handler reach kind 13.
     */
    constructor(scope: Any, range: AnnotatedString.Range<*>, handler: UriHandler) : this(kind = 13, first = range, second = handler)

    /**
     * activity is not kept, because kind 6 reads only the item and the adapter.
     */
    constructor(item: SearchHistoryItem, adapter: HistoryCellAdapter, activity: SearchEntryActivity) : this(6, item, adapter)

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
            // Records a write of each element of the set on the composition. An empty set does
            // nothing.
            set.forEach { composition.recordWriteOf(it as Any) }
        }

        3 -> RoomVoWebFragment.handleViewAction(
            first as RoomVoWebFragment,
            second as String
        )

        4 -> run {
            val presenter = first as Presenter
            val launcher = second as ActivityResultLauncher<Intent>
            // The launcher is paired with the scanner activity class and passed with the formats
            // from BarcodeUtils.getAllFormats(). The call's result is dropped and Unit is returned
            // instead.
            ScannerUtils.launchScanner(
                presenter,
                launcher to ScannerFactory.getScannerActivityClass(),
                BarcodeUtils.getAllFormats()
            )
            Unit
        }

        // Kind 5 built a sealed class serializer's descriptor from its subclass serializers,
        // which are private to kotlinx-serialization's SealedClassSerializer.
        5 -> throw ClassCastException("SealedClassSerializer's subclass serializers are internal to kotlinx-serialization")

        6 -> run {
            val historyItem = first as SearchHistoryItem
            // The item is removed first, so the list submitted next no longer contains it. The
            // adapter then receives at most the first 10 remaining entries, or an empty list if
            // the history is now empty.
            SearchHistoryManager.removeHistory(historyItem)
            (second as HistoryCellAdapter).submitList(SearchHistoryManager.history.take(10))
            Unit
        }

        7 -> (first as SearchProductsContainerBinding).run {
            product = second as SearchProduct
            // executePendingBindings applies the new product to the views immediately rather than
            // waiting for the next frame.
            executePendingBindings()
        }

        // Kind 8 passes the URI string through resolveEnvironmentUrl before navigating. Kind 9,
        // below, hands the Uri to the builder's navigator unchanged.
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
            // With an empty Criteria and enabledOnly set to false, any provider may be named, even
            // a disabled one. A null result ends the branch without a lookup.
            val provider = manager.getBestProvider(Criteria(), false)
            if (provider != null) {
                // Mocked locations are ignored
                val location = manager.getLastKnownLocation(provider)?.takeIf {
                    // isMock exists from API 31; older releases read isFromMockProvider instead.
                    if (Build.VERSION.SDK_INT >= 31) !it.isMock else !it.isFromMockProvider
                }
                // Skipped once nearestStore already holds a value, so an earlier match is kept and
                // no further entry is submitted from this path.
                if (location != null && vm.nearestStore.value == null) {
                    val store = InStoreModeManager.findStoreAt(location.latitude, location.longitude)
                    if (store != null) {
                        vm.nearestStore.value = store
                        // An entry is submitted only when the user is signed in as a guest and
                        // contest info is present. The entry uses the matched store's number.
                        if (vm.contestInfo != null && AccountManager.isGuestSignedIn()) {
                            val contestInfo = vm.contestInfo ?: return@run Unit
                            vm.submitEntry(contestInfo, store.storeNumber)
                        }
                    }
                }
            }
            Unit
        }

        // Kind 12 placed a text field's magnifier from its selection manager's drag position
        // and handle, read through Compose foundation's TextFieldSelectionManager, which is
        // internal to it.
        12 -> throw ClassCastException("TextFieldSelectionManager is internal to Compose foundation")

        13 -> run {
            val range = first as AnnotatedString.Range<*>
            val handler = second as UriHandler
            // range.item must be a LinkAnnotation; any other item fails this cast.
            when (val annotation = range.item as LinkAnnotation) {
                is LinkAnnotation.Url -> {
                    // When a listener is set, it takes the click in place of opening the URL.
                    val listener = annotation.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(annotation)
                    } else {
                        try {
                            handler.openUri(annotation.url)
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
            // Returns the URL's path: from the first slash after the scheme, up to but not
            // including the first '?' or '#'. The result is an empty string when segments is empty
            // or when no slash follows the host.
            val segments = first as ArrayList<*>
            val url = second as Url
            val urlString = url.toString()
            // Only the emptiness of segments matters here; its elements are never read.
            if (segments.isNotEmpty()) {
                // Path starts at the first '/' after "<protocol>://"
                val pathStart = urlString.indexOf('/', url.protocol.name.length + 3)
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
