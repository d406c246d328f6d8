package unnamed

import android.animation.Animator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.camera.core.CameraX
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.NoMetadataImageReader
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.BundleCompat
import androidx.core.os.CancellationSignal
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Transition
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.internal.zzf
import com.google.mlkit.vision.barcode.internal.zzh
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.zza
import com.bralalin.mobile.account.features.AccountLandingFragment
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.cart.CartFragment
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.databinding.CartGroupBinding
import com.bralalin.mobile.databinding.CartLayoutBinding
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.mylists.features.manage.CopyMoveItemFragment
import com.bralalin.mobile.mylists.features.manage.MyListItemsViewHolder
import com.bralalin.mobile.products.AddToListFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.bralalin.mobile.store.features.map.StoreMapPopup
import com.bralalin.mobile.store.features.map.WorldMapActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.view.notifyAllChanged
import com.melverix.sendRequestDefault
import com.melverix.showWhenLifecycleReady
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.designit.DesignItService
import core.bralalin.designit.model.Design
import core.bralalin.list.model.MyListItem
import core.bralalin.search.model.SearchProduct
import core.bralalin.store.model.Locatable
import core.bralalin.storemapping.StoreMapService
import core.utils.getAppContext
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * Shared listener whose behaviour is chosen by [kind]; [first] and [second] hold the captured values.
 */
class ShippingAddressResultListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FragmentResultListener, NavigationView.OnNavigationItemSelectedListener,
    CallbackToFutureAdapter.Resolver<Any?>, SwipeRefreshLayout.OnRefreshListener, ComponentFactory<Any?>,
    CancellationSignal.OnCancelListener, SurfaceRequest.TransformationInfoListener, OnCompleteListener<Any?>,
    ImageAnalysis.Analyzer, Consumer<Any?>, PopupMenu.OnMenuItemClickListener,
    ImageReaderProxy.OnImageAvailableListener, Deferred.DeferredHandler<Any?>,
    NestedScrollView.OnScrollChangeListener, SynchronizationGuard.CriticalSection<Any?>,
    GoogleMap.OnMarkerClickListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> AccountInfoFragment.onVerifyResult(first as AccountInfoFragment, second as StringBuilder, requestKey, result)

            5 -> {
                val adapter = first as CartGroupAdapter
                val itemBinding = second as CartGroupBinding
                // A result without an address leaves the selection and the button unchanged.
                BundleCompat.getParcelable(result, "address", AccountAddress::class.java)?.let {
                    adapter.viewModel.accountAddress = it
                    itemBinding.useLocationButton.visibility = View.VISIBLE
                    itemBinding.useLocationButton.performClick()
                }
            }

            else -> {
                val adapter = first as ShippingAdapter
                val shippingGroup = second as ShippingGroup
                // A result without an address, or an address without an id, changes nothing.
                BundleCompat.getParcelable(result, "address", AccountAddress::class.java)?.addressId?.let { pickedAddressId ->
                    val model = adapter.viewModel
                    val groupId = shippingGroup.shippingGroupId
                    val currentGroup = model.shippingForm.value?.findGroupById(groupId)
                    // No request is sent when the group has left the form or already uses the
                    // picked address. A group with no address always triggers one.
                    if (currentGroup != null && (currentGroup.addressId == null || currentGroup.addressId != pickedAddressId)) {
                        model.requestWithHandler(
                            PickupAndShippingService.SelectShippingAddress(groupId, pickedAddressId),
                            ShippingFormSetter(model, 1)
                        )
                    }
                }
            }
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        ProductDetailsFragment.onDetailsScrollChange(
            first as ProductDetailsBinding,
            second as ProductDetailsFragment,
            v, scrollX, scrollY, oldScrollX, oldScrollY
        )
    }

    override fun onRefresh() {
        val cartLayoutBinding = first as CartLayoutBinding
        CartFragment.onRefreshCart(second as CartFragment, cartLayoutBinding)
    }

    override fun onCancel() {
        when (kind) {
            7 -> {
                val animator = first as Animator
                val operation = second as SpecialEffectsController.Operation
                // end() jumps the animator to its final values rather than leaving it part-way.
                animator.end()
                if (FragmentManager.L(2)) { operation.toString() }
            }
            else -> {
                val transition = first as Transition
                val callCompletionCallback = second as androidx.fragment.app.g
                // The completion callback runs straight after cancelling, so the caller sees the
                // operation finish even though the transition did not play out.
                transition.cancel()
                callCompletionCallback.run()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            9 -> (first as EnhancedIntentService).a(second as Intent)
            17 -> OrderConfirmationFragment.onReviewFlowComplete(first as OrderConfirmationFragment, second as zzd, task as Task<ReviewInfo?>)
            18 -> OrderConfirmationFragmentV2.onReviewFlowComplete(first as OrderConfirmationFragmentV2, second as zzd, task as Task<ReviewInfo?>)
            else -> {
                val manager = first as zzd
                val activity = second as SweepstakesActivity
                // A failed request launches no review flow.
                if (task.isSuccessful) {
                    manager.a(activity, task.result as ReviewInfo?)
                } else {
                    task.exception?.toString()
                }
            }
        }
    }

    override fun accept(listener: Any?) {
        val eventDispatcher = first as MediaSourceEventListener.EventDispatcher
        val mediaLoadData = second as MediaLoadData
        (listener as MediaSourceEventListener).p(eventDispatcher.a, eventDispatcher.b, mediaLoadData)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val activity = first as WorldMapActivity
        val frameLayout = second as FrameLayout
        val storeList = ArrayList<Locatable>()

        // Falls back to the fragment's list when no markers are set. If both are null the list
        // stays empty and no popup appears.
        if (activity.getMarkers() == null) {
            storeList.addAll(activity.mapFragment.value ?: emptyList())
        } else {
            storeList.addAll(activity.getMarkers() ?: emptyList())
        }

        for (i in 0 until storeList.size) {
            val latapprox = abs(marker.position.latitude - storeList[i].latitude)
            val longapprox = abs(marker.position.longitude - storeList[i].longitude)

            // A marker matches a store only when both coordinates differ by less than 0.000001
            // degrees, about 0.11 m of latitude. Every matching store is handled in turn, so the
            // last match is the popup left on screen.
            if (latapprox < 0.000001 && longapprox < 0.000001) {
                val mapPopup = StoreMapPopup(activity)
                mapPopup.populateInfo(storeList[i])

                if (frameLayout.childCount > 1) {
                    frameLayout.removeViewAt(1)
                }
                // Child 0 is never touched. At most one popup sits at index 1, and an earlier one
                // is replaced.
                frameLayout.addView(mapPopup, 1)
            }
        }
        // Returning false lets the map still run its default marker behaviour after the popup is
        // shown.
        return false
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            13 -> {
                val design = first as Design
                val activity = second as MyDesignListActivity
                if (menuItem.itemId == 2131428356) {
                    val designId = design.designId
                    sendRequestDefault(DesignItService.DeleteMyDesign(designId), SwitchCallbackDispatcher(28, activity, designId))
                }
            }

            14 -> {
                val holder = first as MyListItemsViewHolder
                val item = second as MyListItem
                when (menuItem.itemId) {
                    2131427458 -> item.bralalinSku?.let {
                        sendRequestDefault(StoreMapService.GetProductStoreLocation(it), HolderActionFunction(holder, item, 1))
                    }
                    2131427421 -> {
                        // Set before launching, so it is already true when the result returns.
                        holder.fragment.skipNextReload = true
                        holder.fragment.launchForResult(holder.fragment.editItemResult, MyListItemUpdater(item, 0))
                    }
                    2131427437 -> {
                        // The list id must be set before this menu is used. A null throws here.
                        val listId = holder.viewModel.listId!!
                        val copyMoveFragment = CopyMoveItemFragment().apply {
                            arguments = bundleOf("LIST_ID" to listId)
                        }
                        showWhenLifecycleReady(copyMoveFragment, holder.fragment, "MOVE", HolderActionFunction(holder, item, 0))
                    }
                    2131427419 -> holder.viewModel.handleItemAction(item, holder.fragment)
                }
            }

            21 -> {
                val adapter = first as SavedForLaterAdapter
                val listFragment = adapter.fragment
                val savedForLaterLine = second as SavedForLaterLine
                when (menuItem.itemId) {
                    2131427445 -> {
                        listFragment.skipNextReload = true
                        listFragment.launchForResult(listFragment.rearrangeSavedForLaterResult, DispatchingFunction2(adapter, 21))
                    }
                    2131427438 -> showWhenLifecycleReady(
                        AddItemToListsFragment.newInstance(savedForLaterLine.itemId),
                        listFragment, "ADDED_TO_LISTS",
                        DispatchingLambda(0, adapter, savedForLaterLine)
                    )
                    2131427419 -> adapter.viewModel.handleSavedItemAction(savedForLaterLine)
                }
            }

            else -> {
                val adapter = first as SearchResultsAdapter
                val fragment = adapter.fragment
                val product = second as SearchProduct
                when (menuItem.itemId) {
                    2131428358 -> fragment.launchAddToListsActivity(product)
                    2131428359 -> AddToListFragment.showAddToList(fragment, product)
                    2131428355 -> {
                        // The product is added to the current selection, then every row is
                        // rebound.
                        fragment.viewModel.updateProductSelection(fragment.viewModel.productSelection + product)
                        Toast.makeText(getAppContext(), 2132018297, Toast.LENGTH_LONG).show()
                        adapter.notifyAllChanged()
                    }
                }
            }
        }
        // Every item id counts as handled, including ones no branch matches.
        return true
    }

    override fun onImageAvailable(imageReaderProxy: ImageReaderProxy) {
        when (kind) {
            15 -> {
                val reader = first as NoMetadataImageReader
                val listener = second as ImageReaderProxy.OnImageAvailableListener
                // The listener is handed the wrapping reader, not the one that fired, so it reads
                // images through the wrapper.
                listener.onImageAvailable(reader)
            }
            else -> {
                val reader = first as SafeCloseImageReaderProxy
                val listener = second as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(reader)
            }
        }
    }

    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val processor = first as DefaultSurfaceProcessor
        val surfaceRequest = second as SurfaceRequest
        // YUV input is chosen only when both the request's flag and the transformation info's flag
        // are set. Otherwise DEFAULT is used.
        val new = if (surfaceRequest.c.a() && transformationInfo.e()) GLUtils.InputFormat.YUV else GLUtils.InputFormat.DEFAULT
        val renderer = processor.a
        GLUtils.d(renderer.a, true)
        GLUtils.c(renderer.c)
        // The renderer is reconfigured only when the input format changes, so repeated updates
        // with the same format leave the renderer's format untouched.
        if (renderer.l != new) {
            renderer.l = new
            renderer.k(renderer.m)
        }
    }

    override fun handle(provider2: Provider<Any?>?) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider2)
        (second as Deferred.DeferredHandler<Any?>).handle(provider2)
    }

    override fun create(componentContainer: ComponentContainer): Any? {
        val sectionName = first as String
        val component = second as Component<*>
        try {
            // beginSection and endSection must pair on the same thread. The finally block closes
            // the section even when create throws.
            Trace.beginSection(sectionName)
            return component.f.create(componentContainer)
        } finally {
            Trace.endSection()
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            2 -> {
                val cameraX = first as CameraX
                val ctx = second as MLScanActivity
                val executor = cameraX.d
                val startTime = SystemClock.elapsedRealtime()
                // startTime is taken before the work is posted, so it includes any wait in the
                // executor.
                executor.execute(androidx.camera.core.b(1, startTime, ctx, cameraX, completer, executor))
                // The returned string only labels the future in its debug output.
                return "CameraX initInternal"
            }
            else -> {
                val surfaceRequest = first as SurfaceRequest
                val cancellationCompleter = second as AtomicReference<Any>
                // The completer is only stored here. The future stays pending until whoever holds
                // the reference completes or cancels it.
                cancellationCompleter.set(completer)
                return "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return AccountLandingFragment.onMenuItemClicked(
            first as NavigationMenuBinding,
            second as AccountLandingFragment, menuItem
        )
    }

    override fun analyze(imageProxy: SettableImageProxy) {
        val activity = first as MLScanActivity
        val barcodeScannerClient = second as zzh
        @OptIn(ExperimentalGetImage::class)
        val mediaImage = imageProxy.b.getImage() ?: return
        val rotationDegrees = imageProxy.e.c()

        // Y plane, then V, then U, as NV21 expects
        val planes = mediaImage.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer
        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()
        // The array is sized from what each buffer still holds. Every get() below advances its
        // buffer's position, so the planes must be copied once per image, starting from their
        // current positions.
        val nv21 = ByteArray(ySize + uSize + vSize)
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, mediaImage.width, mediaImage.height, null)
        val jpegOutputStream = ByteArrayOutputStream()
        // Quality 100 over the full frame keeps the JPEG round trip as close to the camera frame
        // as JPEG allows before it is decoded back into a Bitmap.
        yuvImage.compressToJpeg(Rect(0, 0, mediaImage.width, mediaImage.height), 100, jpegOutputStream)
        val imageBytes = jpegOutputStream.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val ratio = activity.pinchZoomSpeed
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // The crop is a centred square whose side is the bitmap width times ratio, capped by the
        // height. For example, 1280x720 with ratio 0.5 gives min(640, 720) = 640, so x = (1280 -
        // 640) / 2 = 320 and y = (720 - 640) / 2 = 40. With ratio 1 it gives 720, x = 280 and y =
        // 0. With ratio in (0, 1] the square never exceeds either side, so x and y are never
        // negative.
        val cropSize = minOf((bitmapWidth * ratio).toInt(), bitmapHeight)
        val x = (bitmapWidth - cropSize) / 2
        val y = (bitmapHeight - cropSize) / 2
        val cropped = Bitmap.createBitmap(bitmap, x, y, cropSize, cropSize)

        val startTimeMs = SystemClock.elapsedRealtime()
        val inputImage = InputImage(cropped, rotationDegrees)
        zzmu.zza(
            zzms.zzb("vision-common"),
            -1,
            1,
            startTimeMs,
            cropped.height,
            cropped.width,
            cropped.allocationByteCount,
            rotationDegrees
        )

        // The closed flag and the size check are read under the client's lock, so a detector
        // closed on another thread fails with code 14 instead of processing. Either side under 32
        // pixels fails with code 3 before reaching the detector.
        val processTask = synchronized(barcodeScannerClient) {
            Preconditions.checkNotNull(inputImage, "InputImage can not be null")
            if (barcodeScannerClient.a.get()) {
                Tasks.forException(MlKitException("This detector is already closed!", 14))
            } else if (inputImage.b >= 32 && inputImage.c >= 32) {
                barcodeScannerClient.b.a(barcodeScannerClient.d, zza(barcodeScannerClient, inputImage), barcodeScannerClient.c.token)
            } else {
                Tasks.forException(MlKitException("InputImage width and height should be at least 32!", 3))
            }
        }
        // Width and height come from the cropped InputImage, not from the camera frame, so results
        // are in the coordinates of the square crop.
        val inputWidth = inputImage.b
        val inputHeight = inputImage.c
        // The complete listener runs after success and failure alike, so whatever it does with
        // imageProxy happens once for every frame that reaches this point.
        processTask.onSuccessTask(zzf(barcodeScannerClient, inputWidth, inputHeight))
            .addOnSuccessListener(MultiCallbackDispatcher(DispatchLambda(activity, 26), 19))
            .addOnFailureListener(CallbackAdapter2(2))
            .addOnCompleteListener(MultiCallbackDispatcher(imageProxy, 20))
    }

    override fun execute(): Any? {
        when (kind) {
            27 -> {
                val eventStore = first as Uploader
                val ids = second as Iterable<Long>
                val store = eventStore.c as SQLiteEventStore
                // An empty id set issues no DELETE at all.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.A(ids)
                    store.e().compileStatement(sql).execute()
                }
            }
            else -> {
                val destination = first as Uploader
                val value = second as HashMap<String, Int>
                // Each entry records its count as dropped events under its key with the
                // invalid-payload reason.
                for ((key, value1) in value.entries) {
                    (destination.i as SQLiteEventStore).t(value1.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
                }
            }
        }
        // The critical section yields no value for either kind.
        return null
    }
}
