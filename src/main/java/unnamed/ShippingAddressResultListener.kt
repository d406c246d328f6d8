/*
 * Serves as one callback object for many unrelated Android, AndroidX, Firebase, Play, Maps, ML Kit
 * and Media3 listener interfaces, and carries two untyped captured values. Most callbacks cast
 * first and second to the types their case expects. A listener built with values of other types
 * therefore fails with ClassCastException at that cast rather than at construction. Fragment
 * results, task completion and popup menu clicks branch on kind, while the other callbacks ignore
 * it and read only the two values. The three constructor values are the only state and never
 * change, so nothing carries over from one call to the next.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Bundle
import android.os.Trace
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.BundleCompat
import androidx.core.os.CancellationSignal
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bralalin.mobile.R
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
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
    CancellationSignal.OnCancelListener, OnCompleteListener<Any?>,
    ImageAnalysis.Analyzer, Consumer<Any>, PopupMenu.OnMenuItemClickListener,
    Deferred.DeferredHandler<Any?>,
    NestedScrollView.OnScrollChangeListener, SynchronizationGuard.CriticalSection<Any?>,
    GoogleMap.OnMarkerClickListener {

    /**
     * Kind 0 hands the result to the account screen, and kind 5 applies it to a cart group. Every
     * other kind, including values used only by other callbacks, takes the shipping-group branch.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> AccountInfoFragment.onVerifyResult(first as AccountInfoFragment, second as StringBuilder, requestKey, result)

            5 -> {
                val adapter = first as CartGroupAdapter
                val itemBinding = second as CartGroupBinding
                // Nothing happens unless the bundle holds an AccountAddress under "address". The
                // address is stored on the view model before the button is shown and clicked in
                // code, so that click runs with the new address already in place.
                BundleCompat.getParcelable(result, "address", AccountAddress::class.java)?.let {
                    adapter.viewModel.accountAddress = it
                    itemBinding.useLocationButton.visibility = View.VISIBLE
                    itemBinding.useLocationButton.performClick()
                }
            }

            else -> {
                val adapter = first as ShippingAdapter
                val shippingGroup = second as ShippingGroup
                // A picked address whose addressId is null is ignored.
                BundleCompat.getParcelable(result, "address", AccountAddress::class.java)?.addressId?.let { pickedAddressId ->
                    val model = adapter.viewModel
                    val groupId = shippingGroup.shippingGroupId
                    // No request is sent if the form has not been loaded yet or no longer contains
                    // this group's id.
                    val currentGroup = model.shippingForm.value?.findGroupById(groupId)
                    // A request is sent only when the picked address would change the group. A
                    // group with no address, or with a different one, gets exactly one
                    // SelectShippingAddress call. A group that already holds the picked id gets
                    // none.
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
        // Ignores kind. It forwards every scroll event unchanged, with the binding taken from
        // first and the fragment from second.
        ProductDetailsFragment.onDetailsScrollChange(
            first as ProductDetailsBinding,
            second as ProductDetailsFragment,
            v, scrollX, scrollY, oldScrollX, oldScrollY
        )
    }

    override fun onRefresh() {
        // The fragment comes from second but is passed first to onRefreshCart, so the constructor
        // order is binding then fragment.
        val cartLayoutBinding = first as CartLayoutBinding
        CartFragment.onRefreshCart(second as CartFragment, cartLayoutBinding)
    }

    override fun onCancel() {
        // Both kinds ended a fragment transition's animator or transition for an operation of
        // the fragment manager's special effects controller, which is internal to AndroidX Fragment.
        when (kind) {
            7 -> throw ClassCastException("SpecialEffectsController.Operation is internal to AndroidX Fragment")
            else -> throw ClassCastException("The transition's completion callback is internal to AndroidX Fragment")
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Finished the messaging service's intent once its task completed.
            9 -> throw ClassCastException("EnhancedIntentService's intent completion is internal to Firebase Messaging")
            // The task's result type is not checked here. A task that does not carry ReviewInfo
            // only fails where the fragment reads its result.
            17 -> (first as OrderConfirmationFragment).onReviewFlowComplete(second as ReviewManager, task as Task<ReviewInfo>)
            18 -> (first as OrderConfirmationFragmentV2).onReviewFlowComplete(second as ReviewManager, task as Task<ReviewInfo>)
            else -> {
                val manager = first as ReviewManager
                val activity = second as SweepstakesActivity
                // The review flow is launched only for a successful task. Reading result from it
                // is therefore allowed, and the cast needs the task to have produced a ReviewInfo.
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result as ReviewInfo)
                } else {
                    task.exception?.toString()
                }
            }
        }
    }

    /**
     * Ignores kind. Each listener it is handed gets the dispatcher's current window index and
     * media period id together with the load data captured at construction.
     */
    override fun accept(listener: Any) {
        val eventDispatcher = first as MediaSourceEventListener.EventDispatcher
        val mediaLoadData = second as MediaLoadData
        (listener as MediaSourceEventListener).onDownstreamFormatChanged(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, mediaLoadData)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val activity = first as WorldMapActivity
        val frameLayout = second as FrameLayout
        // Copies the activity's markers into a new list, so the loop walks the stores as they were
        // when the click arrived.
        val storeList = ArrayList<Locatable>()

        // The stores the map was opened with.
        storeList.addAll(activity.markers)

        for (i in 0 until storeList.size) {
            val latapprox = abs(marker.position.latitude - storeList[i].latitude)
            val longapprox = abs(marker.position.longitude - storeList[i].longitude)

            // A store matches when both coordinates differ from the marker by less than 0.000001
            // degrees. For example, latitude 40.0000005 against 40.0 differs by 0.0000005 and
            // matches, while 40.00001 does not.
            if (latapprox < 0.000001 && longapprox < 0.000001) {
                val mapPopup = StoreMapPopup(activity)
                mapPopup.populateInfo(storeList[i])

                // Index 1 of the frame is the popup slot, and whatever view sits there is
                // replaced. If several stores match, each match replaces the one before it, so the
                // last match in the list is the popup left showing.
                if (frameLayout.childCount > 1) {
                    frameLayout.removeViewAt(1)
                }
                frameLayout.addView(mapPopup, 1)
            }
        }
        // Returning false leaves the map's default marker-click behaviour to run as well.
        return false
    }

    /**
     * Returns true for every item, even ids no branch handles, so the click counts as consumed in
     * all cases.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            13 -> {
                val design = first as Design
                val activity = second as MyDesignListActivity
                // Only the delete entry acts here, sending a request to delete the design by its
                // id.
                if (menuItem.itemId == R.id.design_delete) {
                    val designId = design.designId
                    sendRequestDefault(DesignItService.DeleteMyDesign(designId), SwitchCallbackDispatcher(28, activity, designId))
                }
            }

            14 -> {
                val holder = first as MyListItemsViewHolder
                val item = second as MyListItem
                when (menuItem.itemId) {
                    // Nothing is sent for an item without a SKU.
                    R.id.storeLink -> item.bralalinSku?.let {
                        sendRequestDefault(StoreMapService.GetProductStoreLocation(it), HolderActionFunction(holder, item, 1))
                    }
                    R.id.list_item_edit -> {
                        holder.fragment.skipNextReload = true
                        holder.fragment.launchForResult(holder.fragment.editItemResult, MyListItemUpdater(item, 0))
                    }
                    R.id.list_item_move_copy -> {
                        // Throws NullPointerException if the view model has no list id. The id
                        // reaches the copy/move dialog under the "LIST_ID" argument key.
                        val listId = holder.viewModel.listId!!
                        val copyMoveFragment = CopyMoveItemFragment().apply {
                            arguments = bundleOf("LIST_ID" to listId)
                        }
                        // The dialog is shown under the tag "MOVE" only once the fragment's
                        // lifecycle allows it, with the holder and item captured for the result.
                        showWhenLifecycleReady(copyMoveFragment, holder.fragment, "MOVE", HolderActionFunction(holder, item, 0))
                    }
                    R.id.saved_remove -> holder.viewModel.removeItem(item, holder.fragment)
                }
            }

            21 -> {
                val adapter = first as SavedForLaterAdapter
                val listFragment = adapter.fragment
                val savedForLaterLine = second as SavedForLaterLine
                when (menuItem.itemId) {
                    R.id.move_to_different_list -> {
                        // The flag is set before the launch, so it is already set when the
                        // launched screen returns.
                        listFragment.skipNextReload = true
                        listFragment.launchForResult(listFragment.rearrangeResult, DispatchingFunction2(adapter, 21))
                    }
                    // The add-to-lists dialog is built for this line's item id and shown under the
                    // tag "ADDED_TO_LISTS".
                    R.id.saved_add_to_list -> showWhenLifecycleReady(
                        AddItemToListsFragment.newInstance(savedForLaterLine.itemId),
                        listFragment, "ADDED_TO_LISTS",
                        DispatchingLambda(0, adapter, savedForLaterLine)
                    )
                    R.id.saved_remove -> adapter.viewModel.removeSavedForLater(savedForLaterLine)
                }
            }

            else -> {
                val adapter = first as SearchResultsAdapter
                val fragment = adapter.fragment
                val product = second as SearchProduct
                when (menuItem.itemId) {
                    R.id.search_result_add_to_product_list -> fragment.launchAddToListsActivity(product)
                    R.id.search_result_add_to_registry -> AddToListFragment.showAddToList(fragment, product)
                    R.id.search_result_compare -> {
                        // Appends the product to the current compare selection and passes the
                        // combined value to the view model. Every row of the adapter is then
                        // refreshed. The toast uses the application context, so it does not depend
                        // on the fragment still being attached.
                        fragment.viewModel.updateCompareProducts(fragment.viewModel.compareProducts + product)
                        Toast.makeText(getAppContext(), R.string.search_added_to_compare, Toast.LENGTH_LONG).show()
                        adapter.notifyAllChanged()
                    }
                }
            }
        }
        return true
    }

    /** Passed an image on from a CameraX image reader (kind 15 and the rest). */
    fun onImageAvailable(imageReaderProxy: Any?) {
        when (kind) {
            15 -> throw ClassCastException("NoMetadataImageReader is internal to CameraX")
            else -> throw ClassCastException("SafeCloseImageReaderProxy is internal to CameraX")
        }
    }

    /**
     * Chose the surface processor's input format (YUV or default) from the surface request and
     * reconfigured its GL renderer.
     */
    fun onTransformationInfoUpdate(transformationInfo: Any?): Unit =
        throw ClassCastException("DefaultSurfaceProcessor is internal to CameraX")

    /**
     * Passes the same provider to first and then to second, in that fixed order.
     */
    override fun handle(provider2: Provider<Any?>?) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider2)
        (second as Deferred.DeferredHandler<Any?>).handle(provider2)
    }

    /**
     * Wraps the component's own factory in a trace section named by first.
     */
    override fun create(componentContainer: ComponentContainer): Any? {
        val sectionName = first as String
        val component = second as Component<*>
        try {
            Trace.beginSection(sectionName)
            return component.factory.create(componentContainer)
        } finally {
            // Runs in finally, so the section is closed even when the factory throws and begin/end
            // stay paired on this thread.
            Trace.endSection()
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            // Posted CameraX's initialisation to its executor.
            2 -> throw ClassCastException("CameraX's initialisation is internal to CameraX")
            // Stored the completer that cancels a surface request's recreation.
            else -> throw ClassCastException("SurfaceRequest is internal to CameraX")
        }
    }

    /**
     * Returns whatever the account landing fragment decides about the clicked item.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return AccountLandingFragment.onMenuItemClicked(
            first as NavigationMenuBinding,
            second as AccountLandingFragment, menuItem
        )
    }

    /**
     * Ignores kind. Frames with no underlying image are dropped before any work is done.
     */
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val activity = first as MLScanActivity
        val barcodeScanner = second as BarcodeScanner
        val mediaImage = imageProxy.image ?: return
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees

        // Y plane, then V, then U, as NV21 expects
        val planes = mediaImage.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer
        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()
        // Sized from each plane's remaining bytes, so the array holds exactly the three planes
        // written back to back.
        val nv21 = ByteArray(ySize + uSize + vSize)
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        // Converts the NV21 frame to a Bitmap by way of a full-quality JPEG of the whole frame.
        val yuvImage = YuvImage(nv21, ImageFormat.NV21, mediaImage.width, mediaImage.height, null)
        val jpegOutputStream = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, mediaImage.width, mediaImage.height), 100, jpegOutputStream)
        val imageBytes = jpegOutputStream.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        // The crop is a square whose side is this fraction of the width, capped by the height, and
        // centred on the frame. For a 1280x720 bitmap and ratio 0.5, the side is min(640, 720) =
        // 640, with x = 320 and y = 40. With ratio 1.0, the side is 720, with x = 280 and y = 0.
        val ratio = activity.pinchZoomSpeed
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val cropSize = minOf((bitmapWidth * ratio).toInt(), bitmapHeight)
        val x = (bitmapWidth - cropSize) / 2
        val y = (bitmapHeight - cropSize) / 2
        // Bitmap.createBitmap needs a positive square that lies inside the bitmap. With ratio
        // above zero and at most one, this holds, because the side can then be neither wider than
        // the width nor taller than the height.
        val cropped = Bitmap.createBitmap(bitmap, x, y, cropSize, cropSize)

        // The scanner refuses a closed detector and either side under 32 pixels with an
        // MlKitException; results are in the coordinates of the square crop.
        @Suppress("UNCHECKED_CAST")
        val processTask = barcodeScanner.process(InputImage.fromBitmap(cropped, rotationDegrees)) as Task<Any?>
        // The complete listener, which is the one given the image proxy, runs whether the scan
        // succeeds or fails.
        processTask
            .addOnSuccessListener(MultiCallbackDispatcher(DispatchLambda(activity, 26), 19))
            .addOnFailureListener(CallbackAdapter2(2))
            .addOnCompleteListener(MultiCallbackDispatcher(imageProxy, 20))
    }

    override fun execute(): Any? {
        // Kind 27 deleted the uploaded events by id and the rest recorded dropped events, both on
        // the uploader's SQLite event store.
        when (kind) {
            27 -> throw ClassCastException("SQLiteEventStore is internal to the Firebase transport runtime")
            else -> throw ClassCastException("The uploader's event store is internal to the Firebase transport runtime")
        }
    }
}
