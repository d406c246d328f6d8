/*
 * Runs one of several posted actions on a target object, chosen by the integer kind fixed at
 * construction. run() casts target to the type that kind expects and calls into it, so a target of
 * the wrong type fails with ClassCastException only when the task runs, not when it is built. Some
 * kinds act directly (closing a camera device, cancelling futures, completing a completer,
 * expanding an app bar), others hand off to static handlers or start further asynchronous work,
 * and one rethrows a stored violation.
 */
package unnamed

import android.hardware.camera2.CameraDevice
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ListenableFuture
import com.bralalin.mobile.account.features.AccountLandingFragment
import com.bralalin.mobile.augmentedreality.DoorImageView
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment
import com.bralalin.mobile.databinding.ActivityCreditCardBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.utils.biometrics.authenticate
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.bralalin.mobile.wallet.model.validateCard
import core.bralalin.wallet.model.CardType
import java.util.concurrent.ScheduledFuture

/**
 * target is typed Any? so that one class can serve every kind; nothing at construction checks that
 * target matches kind.
 */
class DeferredTask(val target: Any?, val kind: Int) : Runnable {

    /**
     * Builds a kind 22 task holding the violation, so running it throws that violation on
     * whichever thread runs the task.
     */
    constructor(text: String, violation: Violation) : this(violation, 22)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds are matched exactly; any value not listed, including negatives and anything above
        // 28, falls to the last branch and treats target as a MaterialBackOrchestrator.
        when (kind) {
            0 -> AccountLandingFragment.onRecyclerViewPosted(target as RecyclerView)
            1 -> AccountLandingFragment.onFragmentPosted(target as AccountLandingFragment)
            2 -> AddCreditCardForCheckoutFragment.onBindingPosted(target as ActivityCreditCardBinding)
            3 -> {
                // Reads the card number field's text and detects a card type from it. The field is
                // validated only when a type is found, so an unrecognised number leaves the field
                // untouched.
                val activity: BasePaymentMethodActivity = target as AddPaymentMethodActivity
                val cardNumber = activity.binding.cardNumberLayout
                val type = CardType.Companion.detectTypeFromNumber(cardNumber.inputText())
                if (type != null) {
                    validateCard(type, activity.binding.cardNumberLayout)
                }
            }
            // Kinds 4, 5, 6, 8 to 16, 20, 21, 26, 27 ran members that are internal to their
            // libraries (Compose UI's view and accessibility delegate, CameraX and camera2 interop,
            // Material's carousel, button and time picker, activity's dialog, fragment transitions,
            // media3's analytics collector and time bar); only the libraries post these tasks.
            4 -> throw ClassCastException("AndroidComposeView is internal to Compose UI")
            5 -> throw ClassCastException("AndroidComposeViewAccessibilityDelegateCompat is internal to Compose UI")
            6 -> throw ClassCastException("Camera2CameraControl's completer is internal to CameraX camera2 interop")
            // Kind 7 is the only camera kind here that acts rather than throws.
            7 -> (target as CameraDevice).close()
            8 -> throw ClassCastException("CameraStateRegistry is internal to CameraX")
            9 -> throw ClassCastException("CameraStateRegistry is internal to CameraX")
            10 -> throw ClassCastException("CarouselLayoutManager's keyline refresh is internal to Material")
            11 -> throw ClassCastException("ComponentDialog's back press is internal to AndroidX Activity")
            12 -> throw ClassCastException("DefaultAnalyticsCollector is internal to media3")
            13 -> throw ClassCastException("FragmentTransition is internal to AndroidX Fragment")
            14 -> throw ClassCastException("SurfaceOutput is internal to CameraX")
            15 -> throw ClassCastException("DefaultSurfaceProcessor is internal to CameraX")
            16 -> throw ClassCastException("DefaultTimeBar's scrubber step is internal to media3 UI")
            // cancel(true) allows interruption, so a computation running behind the future may be
            // interrupted.
            17 -> (target as ListenableFuture<*>).cancel(true)
            18 -> {
                val activity = target as DisplayPaymentBarcodeActivity
                // The callback is created as an inner object of the same activity, so the
                // authentication result is delivered back to that activity.
                authenticate(activity, activity.BiometricResultCallback(activity))
            }
            // The door's long press: haptic feedback, then the door is removed.
            19 -> (target as DoorImageView).mLongPressed.run()
            20 -> throw ClassCastException("DualSurfaceProcessor is internal to CameraX")
            21 -> throw ClassCastException("DualSurfaceProcessorNode is internal to CameraX")
            22 -> {
                val violation = target as Violation
                // Violation is a Throwable, so this branch always ends run() with the violation
                // propagating to the caller.
                throw violation
            }
            23 -> (target as ScheduledFuture<*>).cancel(true)
            24 -> (target as CallbackToFutureAdapter.Completer<Any?>).set(null)
            25 -> {
                val activity = target as MLScanActivity
                // Requests the process camera provider and registers a kind 17 DispatchRunnable,
                // holding the future and the activity, on the activity's main executor. It runs
                // once the provider future completes.
                val future = ProcessCameraProvider.getInstance(activity)
                val listener = DispatchRunnable(17, future, activity)
                val mainExecutor = activity.mainExecutor
                future.addListener(listener, mainExecutor)
            }
            26 -> throw ClassCastException("MaterialButton's posted step is internal to Material")
            27 -> throw ClassCastException("MaterialTimePicker's posted step is internal to Material")
            // Expands the header's app bar with animation.
            28 -> (target as HeaderBinding).appBar.setExpanded(true, true)
            else -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
        }
    }
}
