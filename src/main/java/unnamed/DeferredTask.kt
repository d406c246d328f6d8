package unnamed

import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.view.View
import androidx.activity.ComponentDialog
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.common.util.concurrent.ListenableFuture
import com.bralalin.mobile.account.features.AccountLandingFragment
import com.bralalin.mobile.augmentedreality.DoorImageView
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.fragment.BralalinFragment
import com.bralalin.mobile.utils.biometrics.authenticate
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.bralalin.mobile.wallet.model.validateCard
import core.bralalin.wallet.model.CardType
import java.util.concurrent.ScheduledFuture

/**
 * Runs one posted action chosen by kind. The target must be the type that kind casts to, or the
 * cast throws ClassCastException. Any kind outside 0 to 28 treats the target as a
 * MaterialBackOrchestrator.
 */
class DeferredTask(val target: Any?, val kind: Int) : Runnable {

    /**
     * Fixes kind 22, so running this task throws the violation on whichever thread runs it.
     */
    constructor(text: String, violation: Violation) : this(violation, 22)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> AccountLandingFragment.onRecyclerViewPosted(target as RecyclerView)
            1 -> AccountLandingFragment.onFragmentPosted(target as AccountLandingFragment)
            2 -> AddCreditCardForCheckoutFragment.onBindingPosted(target as ActivityCreditCardBinding)
            3 -> {
                val activity: BasePaymentMethodActivity = target as AddPaymentMethodActivity
                val cardNumber = activity.binding.cardNumberLayout
                // Validation runs only when the entered number matches a known card type.
                val type = CardType.Companion.detectTypeFromNumber(inputText(cardNumber))
                if (type != null) {
                    validateCard(type, activity.binding.cardNumberLayout)
                }
            }
            4 -> AndroidComposeView.c(target as AndroidComposeView)
            5 -> {
                val compat = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section closes in finally, so an exception cannot leave it open. An
                // exception does skip the reset of K below.
                Trace.beginSection("measureAndLayout")
                try {
                    compat.b.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    compat.e()
                } finally {
                    Trace.endSection()
                }
                compat.K = false
            }
            6 -> {
                val control = target as Camera2CameraControl
                // The completer is cleared after completing, so running this again does not
                // complete it twice.
                val completer = control.g
                if (completer != null) {
                    completer.a(null)
                    control.g = null
                }
            }
            7 -> (target as CameraDevice).close()
            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).a()
            9 -> (target as CameraStateRegistry.OnConfigureAvailableListener).a()
            10 -> (target as CarouselLayoutManager).g1()
            11 -> ComponentDialog.b(target as ComponentDialog)
            12 -> {
                val collector = target as DefaultAnalyticsCollector
                collector.P(collector.I(), 1028, AnalyticsListenerEvent(7))
                collector.f.d()
            }
            13 -> {
                val transitioningViews = target as ArrayList<View>
                FragmentTransition.c(4, transitioningViews)
            }
            14 -> (target as SurfaceOutput).close()
            15 -> {
                val processor = target as DefaultSurfaceProcessor
                processor.j = true
                processor.c()
            }
            16 -> DefaultTimeBar.b(target as DefaultTimeBar)
            // Passing true allows a running task to be interrupted.
            17 -> (target as ListenableFuture<*>).cancel(true)
            18 -> {
                val activity = target as DisplayPaymentBarcodeActivity
                authenticate(activity, activity.BiometricResultCallback(activity))
            }
            19 -> DoorImageView.onViewPosted(target as DoorImageView)
            20 -> {
                val processor = target as DualSurfaceProcessor
                processor.f = true
                processor.c()
            }
            21 -> {
                val edges = (target as DualSurfaceProcessorNode).d
                // A null edge map is skipped without error.
                if (edges != null) {
                    for (edge in edges.values) {
                        (edge as SurfaceEdge).b()
                    }
                }
            }
            22 -> {
                val violation = target as Violation
                throw violation
            }
            23 -> (target as ScheduledFuture<*>).cancel(true)
            24 -> (target as CallbackToFutureAdapter.Completer<Any?>).a(null)
            25 -> {
                val activity = target as MLScanActivity
                // The listener runs on the main executor once the camera provider future
                // completes.
                val future = ProcessCameraProvider.Companion.a(activity)
                val listener = DeferredPairTask(17, future, activity)
                val mainExecutor = activity.mainExecutor
                future.addListener(listener, mainExecutor)
            }
            26 -> MaterialButton.a(target as MaterialButton)
            27 -> MaterialTimePicker.i(target as MaterialTimePicker)
            28 -> BralalinFragment.onHeaderPosted(target as HeaderBinding)
            else -> (target as MaterialBackOrchestrator).a(true)
        }
    }
}
