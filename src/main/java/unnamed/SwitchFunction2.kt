/*
 * Routes a single two-argument call to one of many unrelated behaviours, picked by an integer kind
 * fixed at construction. Each call casts the stored receiver and both arguments to the types its
 * branch expects, so a receiver or argument of the wrong type makes the cast throw. Most branches
 * only cause effects and return Unit. A few compute a value: a retry delay in milliseconds, a
 * running count over a coroutine context, or a horizontal offset. The class keeps no state between
 * calls beyond what the receiver itself holds.
 */
package unnamed

import android.graphics.RectF
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.augmentedreality.`DoorPhotoActivity$onCreate$cb$1`
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.databinding.HomeSearchHeaderBinding
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity
import com.bralalin.mobile.products.ProductDetailsViewModel
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.composables.DatePicker
import com.melverix.MelveRixActivity
import com.melverix.SimpleDialogFragment
import com.melverix.service.NavigationBuilder

import core.bralalin.orders.model.PickUpSession
import core.bralalin.search.model.SearchResults
import core.bralalin.wallet.model.AuthorizationInfoDTO

import io.ktor.client.engine.UtilsKt
import io.ktor.client.engine.android.`AndroidClientEngine$execute$lambda$1$$inlined$forEachHeader$1`
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.util.StringValuesBuilderImpl

import kotlin.coroutines.CoroutineContext
import kotlin.time.Clock

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.datetime.format.`OffsetFields$sign$1`
import kotlinx.datetime.internal.format.FieldSign
import kotlinx.datetime.internal.format.SignedFormatStructure

/**
 * Two-argument callback whose behaviour is selected by [kind], acting on [receiver].
 */
class SwitchFunction2(
  @JvmField val receiver: Any?,
  @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

  /**
   * The middle argument is discarded, so this builds the same object as the primary constructor
   * with the same receiver and kind.
   */
  constructor(receiver: Any?, unused: Int, kind: Int) : this(receiver, kind)

  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    // Kinds 0 through 28 have their own branches, and every other value, negatives included, takes
    // the final branch. That branch aligns a zero-width item inside the width of p1 and always
    // uses 0 for y. For example, a centred alignment with width 100 gives IntOffset(50, 0).
    return when (kind) {
      // Both Android RectF arguments are converted to Compose rects before the receiver's
      // inclusion test decides the Boolean result.
      0 -> (receiver as TextInclusionStrategy).isIncluded((p1 as RectF).toComposeRect(), (p2 as RectF).toComposeRect())
      1 -> BargainDetailsFragment.onEmailClickedWithText(receiver as BargainDetailsFragment, p1 as String, p2 as View)
      2 -> {
        // p2 is ignored; only the receiver modifier and the composer in p1 reach Box.
        Box(receiver as Modifier, p1 as Composer, updateChangedFlags(1))
        Unit
      }
      3 -> {
        // p1 is ignored, and the three type checks are independent, so a p2 that matches several
        // of them goes through each matching step in turn.
        if (p2 is ComposeNodeLifecycleCallback) {
          val dispatcher = receiver as RememberEventDispatcher
          var callbacks = dispatcher.h
          // The callback set is created the first time it is needed and stored back on the
          // dispatcher, so later calls add to the same set.
          if (callbacks == null) {
            callbacks = MutableScatterSet()
            dispatcher.h = callbacks
          }
          callbacks.l(p2)
          dispatcher.f.b(p2)
        }
        if (p2 is RememberObserverHolder) {
          (receiver as RememberEventDispatcher).e(p2)
        }
        if (p2 is RecomposeScopeImpl) {
          p2.d()
        }
        Unit
      }
      4 -> {
        TextFieldCursorHandle(receiver as TextFieldSelectionManager, p1 as Composer, updateChangedFlags(1))
        Unit
      }
      5 -> {
        receiver as CreateMyListActivity
        // A null authorization leaves the co-owner list and section as they were; otherwise the
        // adapter gets the authorized users and the section becomes visible (0 is View.VISIBLE).
        if (p1 as AuthorizationInfoDTO? != null) {
          receiver.coownerAdapter.i((p1 as AuthorizationInfoDTO).authorizedUsers)
          receiver.binding.coownersSection.coownersContainer.visibility = 0
        }
        Unit
      }
      6 -> {
        DatePicker(receiver as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(1))
        Unit
      }
      7 -> {
        receiver as EditMyListActivity
        // Same handling as kind 5, applied to the edit screen's adapter and binding.
        if (p1 as AuthorizationInfoDTO? != null) {
          receiver.coownerAdapter.i((p1 as AuthorizationInfoDTO).authorizedUsers)
          receiver.binding.coownersSection.coownersContainer.visibility = 0
        }
        Unit
      }
      8 -> HomeFragment.onAuthStateUpdated(receiver as HomeSearchHeaderBinding, p1 as Boolean?, p2 as Throwable?)
      // A null list is stored as an empty list, so observers never receive null.
      9 -> {
        (receiver as HomeFragment.HomeViewModel).itemsLiveData.setValue(p1 as List<Any>? ?: emptyList<Any>())
        (receiver as HomeFragment.HomeViewModel).lastUpdated =
          if (p2 as Throwable? == null) {
            // The timestamp is refreshed only when no error arrived; a failure clears it to null.
            Clock.System.now()
          } else {
            null
          }
        Unit
      }
      10 -> {
        val context = p1 as HttpRetryDelayContext
        // Retry-After is read as whole seconds and converted to milliseconds. A missing or
        // non-numeric header yields null, which later counts as 0.
        val valueLong: Long? = context.response
          ?.headers
          ?.get(HttpHeaders.RetryAfter)
          ?.toLongOrNull()
          ?.times(1000)
        // The result is the larger of the receiver block's delay and the header delay. For
        // example, a block returning 1500 with "Retry-After: 3" gives 3000, and with no header it
        // gives 1500.
        maxOf(((receiver as RetryDelayBlock).invoke(context, p2 as Int) as Number).toLong(), valueLong ?: 0)
      }
      11 -> {
        (receiver as () -> Unit).invoke()
        Unit
      }
      12 -> {
        LazySaveableStateHolderProvider(receiver as ComposableLambdaImpl, p1 as Composer, updateChangedFlags(7))
        Unit
      }
      13 -> {
        (receiver as TextDragObserver).onDrag(p2 as Offset)
        Unit
      }
      14 -> OrderConfirmationFragmentV2.onUrlClick(receiver as OrderConfirmationFragmentV2, p1 as String, p2 as View)
      15 -> {
        // A null list is skipped, so the existing value stays in place.
        if (p1 as List<*>? != null) {
          (receiver as ProductDetailsViewModel).getMediatedMmls().value = p1 as List<Any>
        }
        Unit
      }
      16 -> {
        var recomposerInfo: CancellableContinuation<Unit>? = null
        // The invalidation set is updated, and the continuation fetched, while holding the
        // receiver's lock, so concurrent change notifications cannot interleave.
        synchronized((receiver as Recomposer).b) {
          // Changes are only recorded while the recomposer's state is Idle or later in the State
          // ordering; in any earlier state the whole set is dropped.
          if (
            (receiver as Recomposer)
              .t
              .value
              .compareTo(Recomposer.State.Idle) >= 0
          ) {
            val invalidations = (receiver as Recomposer).g
            for (obj in p1 as Set<*>) {
              // A StateObjectImpl that fails the check with argument 1 is skipped; every other
              // object is added.
              if (obj is StateObjectImpl && !obj.g(1)) {
                continue
              }
              invalidations.d(obj)
            }
            recomposerInfo = (receiver as Recomposer).w()
          }
        }
        // The continuation is resumed only after the lock has been released, and only when one was
        // obtained above.
        recomposerInfo?.resumeWith(Result.success(Unit))
        Unit
      }
      17 -> {
        // The response and the failure are handled independently, so both handlers run when both
        // arguments are non-null.
        if (p1 != null) {
          (receiver as `DoorPhotoActivity$onCreate$cb$1`).handleResponse(p1)
        }
        if (p2 as Throwable? != null) {
          (receiver as `DoorPhotoActivity$onCreate$cb$1`).onFail(p2 as Throwable)
        }
        Unit
      }
      18 -> {
        // Folds over the emitter's context. p1 is the running count and p2 the element being
        // visited. Each element is compared with the element stored under the same key in the
        // collector's context.
        var count = p1 as Int
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val safeCollector: SafeCollector<*> = receiver as SafeCollector<*>
        val argument: CoroutineContext.Element? = safeCollector.j.get(key)
        if (key === Job.Key) {
          val collectJob = argument as Job?
          // Walks up through scope coroutines to find the parent of the emitting coroutine
          var emissionParent: Job? = null
          var job: Job? = element as Job
          while (job != null) {
            // The walk stops at the collecting job itself or at the first ancestor that is not a
            // ScopeCoroutine, so scope wrappers between the two do not count as a different
            // coroutine.
            if (job === collectJob || job !is ScopeCoroutine<*>) {
              emissionParent = job
              break
            }
            job = (JobSupport.b.get(job) as ChildHandle?)?.parent
          }
          // Emitting from any coroutine other than the collector's own job throws, with the
          // mismatched parent and the expected job named in the message.
          if (emissionParent !== collectJob) {
            throw IllegalStateException(
              "Flow invariant is violated:" +
                "\n\t\tEmission from another coroutine is detected." +
                "\n\t\tChild of $emissionParent, expected child of $collectJob." +
                "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
            )
          }
          // A Job element adds to the count only when the collector's context has a job of its
          // own.
          if (collectJob != null) {
            count = count + 1
          }
        } else {
          count =
            if (element !== argument) {
              // One mismatched element drives the count to Int.MIN_VALUE, and later increments
              // keep it far below any real match count. For three elements that all match, the
              // result is 3.
              Int.MIN_VALUE
            } else {
              count + 1
            }
        }
        count
      }
      19 -> {
        SearchResultListFragment.onSearchResultsNavigated(
          receiver as SearchResultListFragment,
          p1 as SearchResults,
          p2 as SearchService.SearchNavigationBuilder,
        )
      }
      20 -> {
        val builder: NavigationBuilder = receiver as SearchService.SearchNavigationBuilder
        // p1 and p2 are ignored; the builder's navigator shows a fixed message dialog with no
        // title.
        builder
          .navigator
          .makeDialog(null, "Your tax-exempt barcode has been sent to the Front End Manager. Please ask them for a printed copy if needed.")
          .show(null)
        Unit
      }
      21 -> {
        // Each sign field's stored flag is replaced by isNegative != its old value. With
        // isNegative true the flag flips (true becomes false); with isNegative false it stays the
        // same, and a null flag becomes false.
        val isNegative = p2 as Boolean
        for (obj in (receiver as SignedFormatStructure<*>).b as Set<FieldSign<*>>) {
          obj as `OffsetFields$sign$1`
          val wasNegative = obj.a.a.get(p1) == true
          obj.a.b(p1, isNegative != wasNegative)
        }
        Unit
      }
      22 -> {
        val channel: SendChannel<Set<*>> = receiver as BufferedChannel<Set<*>>
        // The whole set is sent at most once, as soon as it holds an element that is not a
        // StateObjectImpl or that passes the check with argument 4. An empty set, or one where no
        // element qualifies, sends nothing.
        if (p1 is ScatterSetWrapper<*>) {
          for (next in p1) {
            if (next !is StateObjectImpl || next.g(4)) {
              channel.i(p1)
              return Unit
            }
          }
          return Unit
        }
        // This is the same scan for any other iterable; the cast to Set happens only when it is
        // sent.
        for (next in p1 as Iterable<*>) {
          if (next !is StateObjectImpl || next.g(4)) {
            channel.i(p1 as Set<*>)
            return Unit
          }
        }
        Unit
      }
      23 -> {
        // Pending change sets are merged with compare-and-set and retried whenever another thread
        // replaced the value first. Nothing pending stores the set itself, one set becomes a
        // two-element list, and an existing list gets the new set appended. Any other value is an
        // error.
        while (true) {
          val andSet = (receiver as SnapshotStateObserver).b.get()
          val list: Collection<*> =
            when (andSet) {
              null -> p1 as Set<*>

              is Set<*> -> {
                listOf(andSet, p1 as Set<*>)
              }

              is List<*> -> {
                andSet.plus(listOf(p1 as Set<*>))
              }

              else -> {
                composeRuntimeError("Unexpected notification")
              }
            }
          if (
            (receiver as SnapshotStateObserver)
              .b
              .compareAndSet(andSet, list)
          ) {
            break
          }
        }
        // The receiver's callback is invoked only when its d() check returns true, and only after
        // the new set has been merged in.
        if ((receiver as SnapshotStateObserver).d()) {
          (receiver as SnapshotStateObserver).a.invoke(androidx.compose.runtime.snapshots.b(receiver as SnapshotStateObserver))
        }
        Unit
      }
      24 -> {
        (receiver as StringValuesBuilderImpl).b(p1 as String, p2 as List<String>)
        Unit
      }
      25 -> {
        val activity: MelveRixActivity = receiver as TabbedActivity
        val session = p1 as PickUpSession?
        session ?: return Unit
        val builder: SimpleDialogFragment.Builder = activity.makeDialog(null, 2132018201)
        builder.positiveButtonText(2132018200)
        // The dialog's handler is a SwitchLambda of kind 14 that carries the session and the
        // activity.
        builder.show(SwitchLambda(14, session, activity))
        Unit
      }
      26 -> {
        (receiver as TextLinkScope).LinksComposables(p1 as Composer, updateChangedFlags(1))
        Unit
      }
      27 -> {
        (receiver as URLBuilder).i.b(p1 as String, p2 as List<String>)
        Unit
      }
      28 -> {
        val block = receiver as `AndroidClientEngine$execute$lambda$1$$inlined$forEachHeader$1`
        p1 as String
        p2 as List<String>
        // Content-Length and Content-Type are never passed to the block.
        if (HttpHeaders.ContentLength == p1) {
          return Unit
        }
        if (HttpHeaders.ContentType == p1) {
          return Unit
        }
        // Headers in this set are passed one value per call instead of joined.
        if (p1 in UtilsKt.a) {
          p2.forEach { value -> block.invoke(p1, value) }
          return Unit
        }
        var delimiter =
          if (HttpHeaders.Cookie != p1) {
            ","
          } else {
            "; "
          }
        // Other headers are joined into one value: Accept ["a", "b"] becomes "a,b", while Cookie
        // ["x=1", "y=2"] becomes "x=1; y=2".
        block.invoke(p1, p2.joinToString(delimiter))
        Unit
      }
      else -> IntOffset((receiver as Alignment.Horizontal).align(0, (p1 as IntSize).width, p2 as LayoutDirection), 0)
    }
  }
}
