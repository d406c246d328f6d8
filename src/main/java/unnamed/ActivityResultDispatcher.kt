/*
 * Routes activity-result callbacks for many screens through one class: each instance holds a
 * target object and an integer type code fixed when the callback is registered. onActivityResult
 * switches on that code, casts the target and the result to the types that branch expects, and
 * then updates the target or calls its handler. The result type depends on the branch:
 * ActivityResult for launched activities, a nullable Uri for type 5, Boolean for single permission
 * requests and Map<String, Boolean> for types 14 and 22. Any code outside 0..23 falls into the
 * ZXingScanActivity branch. If the code, target and result do not match, a ClassCastException is
 * thrown only when the result arrives.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.IntentCompat

import com.google.common.util.concurrent.ListenableFuture
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkout.fragment.AddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.databinding.AttachmentImageLayoutBinding
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.productcalculator.ProductRecommendationParentFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoresActivity
import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import com.melverix.finishWithResult
import com.melverix.requestPermissionOrOpenSettings
import com.melverix.sendRequestDefault

import core.bralalin.account.model.AccountAddress
import core.bralalin.list.MyListService
import core.bralalin.list.model.StarterList
import core.bralalin.store.model.StoreDetails

import java.io.ByteArrayOutputStream

/**
 * T is not checked against type, so the casts inside each branch are what enforce the pairing of
 * code, target and result.
 */
class ActivityResultDispatcher<T>(private val target: Any, private val type: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            0 -> (target as AddGiftCardFragment).onScanResult(result as ActivityResult)
            1 -> {
                val activity = target as AuthorizedCardActivity
                val activityResult = result as ActivityResult
                // The pin flag is written on every result, so a failed or cancelled verification
                // also resets it to false.
                activity.creditCard.authUserPinValidated = activityResult.resultCode == Activity.RESULT_OK
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.creditCardBinding.cancelButton.visibility = View.GONE
                } else {
                    activity.setResult(Activity.RESULT_CANCELED)
                    // In the failure branch the cancel button is relabelled rather than hidden,
                    // and the activity's own result becomes RESULT_CANCELED.
                    activity.creditCardBinding.cancelButton.text = "Verify Pin"
                }
            }
            2 -> AuthorizedPurchaserFragment.handleActivityResult(target as AuthorizedPurchaserFragment, result as ActivityResult)
            3 -> {
                val activity = target as BasePaymentMethodActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // For an OK result, requireNotNull throws IllegalArgumentException when there
                    // is no intent or no SELECTED_ADDRESS extra. A result that is not OK changes
                    // nothing.
                    val data = requireNotNull(activityResult.data)
                    val address = requireNotNull(
                        IntentCompat.getParcelableExtra(data, "SELECTED_ADDRESS", AccountAddress::class.java)
                    )
                    activity.binding.addressBookCell.setAddress(address)
                    // Once an address is set, the label's error is cleared and focus moves on to
                    // the phone number field.
                    activity.binding.cardActionLabel.error = null
                    activity.binding.phoneNumber.requestFocus()
                }
            }
            4 -> (target as CheckoutAddGiftCardFragment).onScanResult(result as ActivityResult)
            5 -> {
                val activity = target as ContactUsActivity
                // A null Uri and a Uri already in selectedMedia are both ignored without any
                // message.
                val uri = result as Uri?
                val imagesToAdd = activity.selectedMedia
                if (uri != null && !imagesToAdd.contains(uri)) {
                    // Only URIs are stored, so every attached image is decoded again and
                    // compressed to JPEG at quality 100 to measure its size. Example: attached
                    // sizes of 5,000,000 and 4,000,000 plus a new 3,500,000 give 12,500,000, which
                    // is more than 12000000, so the toast is shown and nothing is added.
                    val currentImages = imagesToAdd.map { imageUri ->
                        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.toByteArray()
                    }

                    val currentTotalByteSize = currentImages.sumOf { byteArray -> byteArray.size }
                    val newBitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                    val newStream = ByteArrayOutputStream()
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, newStream)
                    val newImage = newStream.toByteArray()

                    // The limit applies to the sum of the re-encoded JPEG byte counts, not to the
                    // original file sizes.
                    if (currentTotalByteSize + newImage.size > 12000000) {
                        MathStringUtils.showToast(Toast.LENGTH_LONG, "Max Images Added, Remove one to continue")
                    } else if (!currentImages.map { byteArray -> byteArray.toList() }
                            .contains(newImage.toList())) {
                        val attachmentImageLayoutBinding = AttachmentImageLayoutBinding.inflate(activity.layoutInflater)
                        attachmentImageLayoutBinding.attachmentImageView.apply {
                            setImageURI(uri)
                            adjustViewBounds = true
                            maxHeight = 500
                            maxWidth = 300
                        }
                        // The Uri joins selectedMedia only when the thumbnail is actually added,
                        // so later size checks include it.
                        imagesToAdd.add(uri)
                        attachmentImageLayoutBinding.attachmentThumbnail.setOnClickListener(
                            DispatchingClickListener(18, activity, attachmentImageLayoutBinding)
                        )
                        // The new row is appended at the end of attachmentsLayout, so the order on
                        // screen follows the order of selectedMedia.
                        activity.contactUsBinding.attachmentsLayout.addView(attachmentImageLayoutBinding.attachmentContainer)
                    }
                }
            }
            6 -> {
                val activity = target as CreateMyListActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // As in type 3, an OK result without the STARTER_LIST extra throws instead of
                    // being skipped.
                    val data = requireNotNull(activityResult.data)
                    val starterList = requireNotNull(
                        IntentCompat.getParcelableExtra(data, "STARTER_LIST", StarterList::class.java)
                    )
                    // The new list is the one the activity's form describes, and the callback
                    // receives the starter list that was used.
                    sendRequestDefault(
                        MyListService.CreateMyListFromStarterList(starterList, activity.buildMyList()),
                        SwitchCallbackDispatcher(9, activity, starterList)
                    )
                }
            }
            7 -> (target as GiftRegistryLandingFragment).onScanResult(result as ActivityResult)
            8 -> LookUpGiftCardFragment.onScanResult(target as LookUpGiftCardFragment, result as ActivityResult)
            9 -> {
                val activity = target as MLScanActivity
                val isGranted = result as Boolean
                if (isGranted) {
                    // ProcessCameraProvider is obtained asynchronously, and the listener runs on
                    // the activity's main executor once the future completes.
                    val future: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(activity)
                    future.addListener(DispatchRunnable(17, future, activity), activity.mainExecutor)
                } else if (!activity.requestPermissionOrOpenSettings("Camera", Manifest.permission.CAMERA)) {
                    activity.finish()
                }
            }
            10 -> (target as MyListLandingFragment).onCreateListResult(result as ActivityResult)
            11 -> (target as MyOrderDetailsFragment).onAccountResult(result as ActivityResult)
            12 -> (target as OrderConfirmationFragment).onAccountResult(result as ActivityResult)
            13 -> (target as OrderConfirmationFragmentV2).onCreateAccountResult(result as ActivityResult)
            14 -> {
                val activity = target as OrderPickUpBarcodeActivity
                // This is an unchecked cast. A missing key gives null, which the == true test
                // treats the same as denied.
                val permissions = result as Map<String, Boolean>

                if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
                    activity.startTimer()
                } else {
                    // Unlike types 9 and the default branch, the helper's return value is ignored
                    // here, so the activity is never finished.
                    activity.requestPermissionOrOpenSettings(
                        "Location",
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }
            }
            15 -> (target as OrderTrackerSearchFragment).onScanResult(result as ActivityResult)
            16 -> {
                val activity = target as PlaceDoorActivity
                val isGranted = result as Boolean
                if (isGranted) {
                    // Only a granted permission reaches onStoragePermissionGranted. A denial goes
                    // through the settings helper and leaves the activity running.
                    activity.onStoragePermissionGranted()
                } else {
                    activity.requestPermissionOrOpenSettings("File Storage", Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            17 -> ProductRecommendationParentFragment.onVariationResult(target as ProductRecommendationParentFragment, result as ActivityResult)
            18 -> {
                val activity = target as SearchEntryActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK passes the returned intent, unchanged, to finishWithResult.
                    // Any other result is ignored.
                    activity.finishWithResult(17, activityResult.data)
                }
            }
            19 -> {
                val activity = target as SelectAuthorizedStoresActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = requireNotNull(activityResult.data)
                    // A missing ADDED_STORES extra becomes an empty list, and an empty list is
                    // reported as null, so onStoresSelected never receives an empty list.
                    val stores: List<StoreDetails> =
                        IntentCompat.getParcelableArrayListExtra(data, "ADDED_STORES", StoreDetails::class.java)
                            ?: emptyList()
                    if (stores.isNotEmpty()) {
                        activity.onStoresSelected(stores)
                    } else {
                        activity.onStoresSelected(null)
                    }
                }
            }
            20 -> {
                val activity = target as SignInActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // redirectAndExit runs only on RESULT_OK. A cancelled result leaves the
                    // sign-in screen as it is.
                    activity.redirectAndExit()
                }
            }
            // The call runs inside with(SignUpForEmailsFragment), so onCreateAccountResult can
            // also resolve against members of that receiver.
            21 -> with(SignUpForEmailsFragment) { (target as SignUpForEmailsFragment).onCreateAccountResult(result as ActivityResult) }
            // The permission map is passed on whole, and StoreLocatorFragment decides which
            // entries count as a grant.
            22 -> (target as StoreLocatorFragment<*>).onLocationPermissionResult(result as Map<String, Boolean>)
            // Cancelling the store selection leaves the flyer list.
            23 -> if ((result as ActivityResult).resultCode == Activity.RESULT_CANCELED) (target as WeeklyAdListFragment).back()
            else -> {
                // Every type code not matched above ends up here, so a wrong code fails on this
                // cast.
                val activity = target as ZXingScanActivity
                val isGranted = result as Boolean
                if (isGranted) {
                    // The preview is started only on a grant. A denial either finishes the
                    // activity or leaves it waiting, depending on what the helper returns.
                    activity.codeScanner.startPreview()
                } else if (!activity.requestPermissionOrOpenSettings("Camera", Manifest.permission.CAMERA)) {
                    activity.finish()
                }
            }
        }
    }
}
