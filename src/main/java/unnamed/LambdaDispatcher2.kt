/*
 * Packs many unrelated two-argument lambdas into one class: kind, fixed at construction, chooses
 * which body invoke runs, and p1 and p2 are cast to the types that body needs. The bodies cover
 * Compose layout and state saving, coroutine context building, Ktor request setup, search and link
 * handling, analytics, list loading and address sorting.
 */
package unnamed

import android.location.Address
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import com.bralalin.mobile.products.service.NativeGeocoder
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.qubit.android.sdk.api.QubitSDK
import com.qubit.android.sdk.api.tracker.EventTracker
import com.qubit.android.sdk.api.tracker.event.QBEvent
import com.qubit.android.sdk.api.tracker.event.QBEvents
import com.melverix.Presenter
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import kotlin.coroutines.CoroutineContext

public class LambdaDispatcher2(
    public val kind: Int
) : Function2<Any?, Any?, Any?> {
  /**
   * A p1 or p2 of the wrong type for the chosen kind fails its cast with ClassCastException.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 ->
        return Unit
      1 -> {
        val intValue = p1 as Int
        val direction = p2 as LayoutDirection
        // Start alignment of zero-width content in a space of intValue gives 0 for left-to-right
        // and intValue for right-to-left, so 120 in Rtl gives 120.
        return Alignment.Start.align(0, intValue, direction)
      }
      2 ->
        return (p1 as CharSequence)[p2 as Int]
      3 -> 
        return BargainDetailsFragment.handleLinkClick(p2 as android.view.View, p1 as String)
      4 -> 
        // Orders a bargain item's image entries by key, as BargainItem.getImages sorts them.
        return compareValues((p1 as Map.Entry<*, *>).key as String, (p2 as Map.Entry<*, *>).key as String)
      5 -> 
        return (p1 as io.ktor.http.HttpMethod).value[p2 as kotlin.Int] as kotlin.Any
      6 -> {
        val s:String = p1 as String
        val view:View = p2 as View

        val presenter = view.getContext() as? Presenter
        // Search runs only when the view's context is a Presenter; any other context does nothing.
        presenter?.let{ SearchService.search(it,s) }
        return Unit
      }
      7 -> {
        val view = p2 as View
        val string = p1 as String
        val presenter = view.context as? Presenter
        presenter?.let { SearchService.search(it, string) }
        return Unit
      }
      // Kind 8 was the step of a combined coroutine context's toString, which is internal to
      // the Kotlin standard library's CombinedContext.
      8 -> throw ClassCastException("CombinedContext is internal to the Kotlin standard library")
      9 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Low two bits equal to 2 count as unchanged: 2 gives false, 0, 1 and 3 give true. An
        // unchanged call while the composer is skipping skips the group.
        val changed = (intValue and 3) != 2
        if (!changed && composer.skipping) {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      10 -> {
        // plus replaces an element already in the context under the same key rather than adding a
        // second one.
        return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      }
      11 -> run {
        val acc = p1 as Boolean
        val element = p2 as CoroutineContext.Element
        return ((acc) as kotlin.Any)
      }
      12 -> {
        return ((p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) as kotlin.Any)
      }
      13 -> {
        return ((p1 as CoroutineContext).plus(p2 as CoroutineContext.Element))
      }
      14 -> {
        val url = p1 as URLBuilder
        // Forces HTTPS on the builder whatever protocol it held.
        url.protocol = URLProtocol.HTTPS
        return Unit
      }
      15 -> {
        // Uses structural equality through equals, so two equal strings that are different objects
        // give true.
        return p1 == p2
      }
      16 -> {
        return Unit
      }
      // HomeFragment's quick tender save drops its response.
      17 -> {
        return Unit
      }
      18 -> {
        val context = p1 as HttpRetryModifyRequestContext
        val retryRequest = p2 as HttpRequestBuilder
        return Unit
      }
      19 -> {
        val saver = p1 as SaverScope
        val lazyListState = p2 as LazyListState
        // Saves the scroll position as [index, offset], so item 7 scrolled 40 px gives [7, 40];
        // restoring needs this same order.
        return listOf<Int?>(
            lazyListState.firstVisibleItemIndex,
            lazyListState.firstVisibleItemScrollOffset)
      }
      20 -> {
        val eventName = p1 as String
        val eventProperties = p2 as String

        val tracker: EventTracker = QubitSDK.tracker()
        // The event type name and a JSON properties string become one Qubit event, which the
        // shared tracker sends.
        val event: QBEvent = QBEvents.fromJsonString(eventName, eventProperties)
        tracker.sendEvent(event)
        return Unit
      }
      21 -> 
        return Unit
      22 ->
        return Unit
      23 ->
        return Unit
      24 ->
        return Unit

      25 -> {
        return Unit
      }
      26 -> run {
        val it = p1 as kotlin.Array<core.bralalin.list.model.MyList>?
        val t = p2 as kotlin.Throwable?
        MyListManager.pendingLoad = null
        return Unit
      }
      27 -> run {
        val it = p1 as kotlin.Array<MyList>?
        val t = p2 as kotlin.Throwable?
        MyListManager.pendingLoad = null
        return Unit
      }
      28 -> 
        return Unit
      else -> {
        // Comparator: an address inside NativeGeocoder.BOUNDS sorts first (-1). Two addresses both
        // outside compare equal (0). An outside address before an inside one gives 1. contains
        // takes longitude before latitude.
        return { addr1: Address, addr2: Address ->
          val bounds = NativeGeocoder.BOUNDS
          when {
            bounds.contains(addr1.longitude.toFloat(), addr1.latitude.toFloat()) ->
                if (bounds.contains(addr2.longitude.toFloat(), addr2.latitude.toFloat())) 0 else -1
            !bounds.contains(addr2.longitude.toFloat(), addr2.latitude.toFloat()) -> 0
            else -> 1
          }
        }(p1 as android.location.Address, p2 as android.location.Address)
      }
    }
  }
}
