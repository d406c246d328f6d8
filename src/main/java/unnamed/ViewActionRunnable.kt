/*
 * ViewActionRunnable performs one deferred action, selected by kind, on a target object, and the
 * target is cast to whatever type that kind expects. Most kinds forward to a single method on a
 * view, fragment, activity or camera or player component. A few do more work: drawing a pickup QR
 * code, dispatching process lifecycle events, answering a WebView permission request, and handing
 * a CallbackDispatcher2 to the event store. Any kind without its own branch goes to the
 * ZXingScanActivity branch.
 */
package unnamed

import androidx.camera.core.Preview
import androidx.camera.core.imagecapture.TakePictureManager
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.SurfaceEdge
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.barcode.BarcodeGenerator
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity
import com.bralalin.mobile.products.ProductDetailsImageViewHolder
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.webactivity.WebFragment
import android.os.Bundle
import android.webkit.PermissionRequest
import core.bralalin.networking.environmentId
import core.bralalin.orders.model.PickUpSession

class ViewActionRunnable(val target:Any, val kind:Int):Runnable {
   override fun run(){
      when(kind){
         0 -> {
            val event = target as OrderPickUpConfirmationActivity
            // Nothing is drawn when the session value or its sessionId is null.
            val pickUpSession = event.pickUpSession.value as PickUpSession?
            if (pickUpSession != null) {
               val sessionId = pickUpSession.sessionId
               if (sessionId != null) {
                  try {
                     val pickUpBarcode = event.binding.pickUpBarcode
                     // The QR code is encoded at the image view's current width and height, so the
                     // bitmap matches the size of the view.
                     val bitMap = BarcodeGenerator.encode(sessionId, BarcodeFormat.QR_CODE, pickUpBarcode.width, pickUpBarcode.height)
                     pickUpBarcode.setImageBitmap(bitMap)
                  } catch (e: WriterException) {
                     // the barcode is left empty when encoding fails
                  }
               }
            }
         }
         1 -> PaymentFragment.onPopupDelayed(target as PaymentFragment)
         2 -> PickupAndShippingFormFragment.showDelayedProgress(target as PickupAndShippingFormFragment)
         3 -> (target as MaterialAutoCompleteTextView).dismissDropDown()
         4 -> PlayerControlView.b(target as PlayerControlView)
         5 -> (target as PlayerView).invalidate()
         6 -> (target as Preview).n()
         7 -> {
            // pause and stop are dispatched once the counters have dropped to zero
            val owner = target as ProcessLifecycleOwner
            val registry = owner.f
            // ON_PAUSE sets flag c, and ON_STOP requires both a == 0 and c, so stop is never
            // dispatched before pause. For example, with b = 0 and a = 1 only ON_PAUSE fires. A
            // later run with a = 0 then fires ON_STOP, because c is still true.
            if (owner.b == 0) {
               owner.c = true
               registry.e(Lifecycle.Event.ON_PAUSE)
            }
            if (owner.a == 0 && owner.c) {
               registry.e(Lifecycle.Event.ON_STOP)
               owner.d = true
            }
         }
         8 -> (target as ProductDetailsImageViewHolder).presenter.beginPostponedTransition()
         9 -> RippleHostView.a(target as RippleHostView)
         10 -> SearchBar.a(target as SearchBar)
         11 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
         12 -> {
            // A null map does nothing; otherwise b() is called on every edge in the map's values.
            val edges = (target as SurfaceProcessorNode).c
            if (edges != null) {
               for (edge in edges.values) {
                  (edge as SurfaceEdge).b()
               }
            }
         }
         13 -> (target as androidx.camera.view.d).b()
         14 -> {
            val activity = target as TabbedActivity
            // The activity reprocesses the intent it currently holds.
            activity.handleIntent(activity.intent)
         }
         15 -> (target as TakePictureManager).c()
         16 -> TextInputLayout.a(target as TextInputLayout)
         17 -> {
            val frag = target as VerifyCredentialsFragment
            // An empty Bundle is sent under the key "verify" before back() runs, so the result is
            // posted before navigation.
            frag.backStackFragmentManager.f0(Bundle(), "verify")
            frag.back()
         }
         18 -> WebFragment.runDeferred(target as WebFragment)
         19 -> {
            val permissionRequest = target as PermissionRequest
            // Only the environment's own site gets the camera or microphone
            if (permissionRequest.origin.host == environmentId) permissionRequest.grant(permissionRequest.resources)
            else permissionRequest.deny()
         }
         20 -> {
            val init = target as WorkInitializer
            (init.d as SQLiteEventStore).w(CallbackDispatcher2(init, 19))
         }
         else -> (target as ZXingScanActivity).scanner().startPreview()
      }
   }
}
