/*
 * Bundles up to three untyped values and a kind so one object can act as a popup-menu listener,
 * task continuation, critical section, future resolver, media event consumer or fragment result
 * listener. Each interface method casts first, second and third to the types it needs, so an
 * instance works only through the interface its trio was built for; any other call fails with
 * ClassCastException. Only the resolver method reads kind.
 */
package unnamed

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.cart.fragment.UpdateShippingFragment
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.databinding.CartCellBinding
import com.bralalin.mobile.databinding.CheckoutPaymentFormBinding
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.search.service.SearchService
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.CartService
import core.bralalin.cart.SavedForLaterService
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.CustomProductService
import core.utils.isNotNullOrEmpty
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class CallbackHolder(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) :
    PopupMenu.OnMenuItemClickListener, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any?>, FragmentResultListener {

    /**
     * Resolver form for a DefaultSurfaceProcessor: kind 3 sends g down its first branch, and the
     * empty map only fills the third slot, which g never reads.
     */
    constructor(processor: DefaultSurfaceProcessor, dynamicRange: DynamicRange) : this(
        processor,
        dynamicRange,
        Collections.emptyMap<Any?, Any?>(),
        3
    )

    /**
     * Same as above for a DualSurfaceProcessor; 4 is simply not 3, so g takes its else branch.
     */
    constructor(processor: DualSurfaceProcessor, dynamicRange: DynamicRange) : this(
        processor,
        dynamicRange,
        Collections.emptyMap<Any?, Any?>(),
        4
    )

    /**
     * Media event form: first is the dispatcher, second the period id, third the load data; every
     * listener passed in receives the dispatcher's a value with those two.
     */
    override fun accept(listener: Any?) {
        val dispatcher = first as MediaSourceEventListener.EventDispatcher
        val mediaPeriodId = second as MediaSource.MediaPeriodId
        val mediaLoadData = third as MediaLoadData
        (listener as MediaSourceEventListener).j(dispatcher.a, mediaPeriodId, mediaLoadData)
    }

    /**
     * Critical-section form: calls the store's r with the context and event, then the job
     * scheduler's a with the context, 1 and false, and yields null.
     */
    override fun execute(): Any? {
        val scheduler = first as DefaultScheduler
        val transportContext = second as TransportContext
        val event = third as EventInternal
        (scheduler.d as SQLiteEventStore).r(transportContext, event)
        (scheduler.a as JobInfoScheduler).a(
            transportContext,
            1,
            false
        )
        return null
    }

    /**
     * Resolver form: the completer goes into a DispatchRunnable3 with the processor and dynamic
     * range, which is handed with a ComposeViewsRunnable(3) to the processor's d, so the future
     * settles only through that runnable. Kind 3 casts first to DefaultSurfaceProcessor, any other
     * kind to DualSurfaceProcessor.
     */
    override fun g(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            3 -> {
                val processor = first as DefaultSurfaceProcessor
                processor
                    .d(
                        DispatchRunnable3(
                            processor,
                            second as DynamicRange,
                            completer,
                        ),
                        ComposeViewsRunnable(3)
                    )
            }

            else -> {
                val processor = first as DualSurfaceProcessor
                processor
                    .d(
                        DispatchRunnable3(
                            processor,
                            second as DynamicRange,
                            completer,
                        ),
                        ComposeViewsRunnable(3)
                    )
            }
        }
        // The resolver's return value only labels the future in its debug text; it is not the
        // future's result.
        return "Init GlRenderer"
    }

    /**
     * Forwards the key and bundle to the payment fragment's verification handler together with the
     * view model and form binding held in the slots.
     */
    override fun k(result: Bundle, requestKey: String) {
        PaymentFragment.onVerificationResult(
            first as PaymentFragment,
            second as CheckoutViewModel,
            third as CheckoutPaymentFormBinding,
            requestKey,
            result
        )
    }

    /**
     * Returning true marks the click handled; only the add-to-list item with no item id returns
     * false, and unknown items still return true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val shoppingCartLine = first as ShoppingCartLine
        val adapter = second as CartAdapter
        val presenter = adapter.presenter
        val vm = adapter.cartViewModel
        val binding = third as CartCellBinding
        return when (item.itemId) {
            R.id.shippingCellEdit -> {
                // Order matters: a line passing the FIO test goes to the FIO request even if it
                // can also be edited modally, e.g. fioEligible false but fioDisplayValues passing
                // isNotNullOrEmpty. Only lines failing both reach the modal check, then custom
                // properties.
                if (shoppingCartLine.fioEligible || isNotNullOrEmpty(shoppingCartLine.fioDisplayValues)) {
                    vm.requestWithHandler(
                        CartService.GetSelectedFIOS(shoppingCartLine),
                        CartLineCellBinder(shoppingCartLine, adapter, binding, 1)
                    )
                    true
                } else if (shoppingCartLine.canEditModally) {
                    vm.requestWithHandler(
                        CustomProductService.GetCustomProductRequirements(shoppingCartLine.itemId),
                        CartItemActionCallback(shoppingCartLine, adapter)
                    )
                    true
                } else {
                    vm.requestWithHandler(
                        CartService.GetCustomProperties(shoppingCartLine.id),
                        CartLineCellBinder(shoppingCartLine, adapter, binding, 2)
                    )
                    true
                }
            }
            R.id.shippingCellSaveForLater -> {
                vm.requestWithHandler(
                    SavedForLaterService.MoveItemsToSavedForLater(
                        listOf(
                            shoppingCartLine.id
                        )
                    ),
                    CartSubmitFunction(vm, 2)
                )
                true
            }
            R.id.shippingCellAddList -> {
                // With no item id the menu click is reported as not handled.
                val itemId = shoppingCartLine.itemId ?: return false
                AddItemToListsFragment.newInstance(itemId).showWhenLifecycleReady(
                    presenter,
                    "ADDED_TO_LISTS",
                    CartItemActionCallback(adapter, shoppingCartLine, 3)
                )
                true
            }
            R.id.shippingCellShippingItem -> {
                val fragment = UpdateShippingFragment()
                // The option travels under the key "shipping", the same string used as the
                // fragment tag below.
                fragment.arguments = Bundle().apply {
                    putParcelable(
                        "shipping",
                        shoppingCartLine.selectGetItOption
                    )
                }
                fragment.showWhenLifecycleReady(
                    presenter,
                    "shipping",
                    CartItemActionCallback(adapter, shoppingCartLine, 4)
                )
                true
            }
            R.id.shippingCellAddToProject -> {
                // A null item id shows nothing yet still counts as handled.
                val itemId = shoppingCartLine.itemId
                if (itemId != null) {
                    SearchService.showProduct(
                        itemId,
                        presenter,
                        binding.productImage,
                        shoppingCartLine.imagePath
                    )
                    true
                } else {
                    true
                }
            }
            else -> true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(completedTask: Task<Any?>): Any? {
        (first as TaskCompletionSource<Any?>).let { completer ->
            (second as AtomicBoolean).let {
                (third as CancellationTokenSource).apply {
                    // A cancelled task is neither successful nor carries an exception, so it
                    // reaches the third test. The trySet calls leave an already settled completer
                    // unchanged, so the first outcome wins.
                    if (completedTask.isSuccessful) {
                        completer.trySetResult(completedTask.result)
                    } else if (completedTask.exception != null) {
                        completer.trySetException(completedTask.exception!!)
                    } else if (it.getAndSet(true)) {
                        cancel()
                    }
                    // The returned task holds null whatever happened, so anything chained on it
                    // learns nothing from its value.
                    return Tasks.forResult(null)
                }
            }
        }
    }

}
