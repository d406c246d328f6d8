/*
 * Implements one callback whose behaviour is picked by the integer selector, with first and second
 * holding the values that each call site captured. invoke casts first, second and its argument to
 * the types that branch expects and then acts on them. Most branches forward to a method on a
 * fragment, a companion or a top-level function and return its result. The remaining branches fill
 * an Intent, update LiveData, start a screen or record a Compose write, and then return Unit or
 * the Intent. The secondary constructor fixes selector 1 and swaps its two arguments into first
 * and second.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.databinding.GiftRegistryMyRegistriesBinding
import com.bralalin.mobile.databinding.GiftRegistryResultBinding
import com.bralalin.mobile.databinding.MyListItemCellBinding
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.databinding.ReceiptLookupBinding
import com.bralalin.mobile.databinding.ToolboxProductRecommendationBinding
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.giftregistry.features.search.RegistryResultListFragment
import com.bralalin.mobile.mylists.features.manage.MyListViewModel
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment
import com.bralalin.mobile.productcalculator.ProductRecommendationParentFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.ProductDetailsViewModel
import com.bralalin.mobile.products.model.openStoreMap
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.receipts.ReceiptDetailsFragment
import com.bralalin.mobile.receipts.ReceiptLookupFragment
import com.bralalin.mobile.receipts.RequestTransactionReportViewModel
import com.bralalin.mobile.utils.putParcelableWithClass
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodAdapter
import com.bralalin.mobile.wallet.features.tenders.VerifyCredentialsForBarcodeActivity
import com.melverix.Navigator
import com.melverix.MelveRixViewModel
import com.melverix.service.RestService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.Registry
import core.bralalin.orders.model.AccountOrderAddress
import core.bralalin.orders.model.Receipt
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.productcalculator.model.ProductCalculatorShape
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.Variations
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.wallet.model.CreditCard
import core.utils.toArrayListOrEmpty

// One callback shared by several call sites; [selector] picks the behaviour,
// [first] and [second] are the values captured by that call site.
class DispatchingLambda3(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 through 28 each have their own branch, and any other value, negatives included,
     * reaches the else branch. If a call site's values do not match its selector's types, the
     * first failing cast throws ClassCastException. Forwarding branches return the callee's result
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (selector) {
            0 -> {
                // Selector 0 puts three extras on the Intent: the map locations as an ArrayList
                // under store_maps, the display location under product_location, and the list
                // item's product under product.
                val storeLocation = first as StoreLocation
                val myListItem = second as MyListItem
                val newIntent = o as Intent
                val locations = storeLocation.mapLocations.toArrayListOrEmpty()
                val pairA = "store_maps" to locations
                val pairA2 = "product_location" to storeLocation.displayLocation
                val bundleA = bundleOf(pairA, pairA2)
                // The product goes into the same bundle after bundleOf, so all three keys reach
                // the Intent in one putExtras call, which returns that same Intent.
                putParcelableWithClass(bundleA, "product", myListItem.item)
                return newIntent.putExtras(bundleA)
            }
            1 -> {
                val myListItem = second as MyListItem
                val binding = first as ViewBinding
                val navigationBuilder = o as ProductNavigationBuilder
                // The item's MEDIUM image URL and the cell's icon view are handed to the
                // navigation builder together. The binding must be a MyListItemCellBinding, or the
                // cast on the next line throws.
                val urlLarge = myListItem.getImage(ImageSize.MEDIUM)
                val myListImageView: ImageView = (binding as MyListItemCellBinding).iconView
                navigationBuilder.image(urlLarge, myListImageView)
                return Unit
            }
            2 -> {
                val view = first as View
                val viewModel = second as MyListViewModel
                // The item is nullable. The haptic feedback runs either way, but the list LiveData
                // is updated only when an item is present.
                val myListItem = o as MyListItem?
                view.performHapticFeedback(16)
                if (myListItem != null) {
                    val requestedLiveData = viewModel.mMyList
                    // The change goes through MelveRixViewModel.updateValue on mMyList, wrapped in
                    // a MyListItemUpdater built from the item.
                    MelveRixViewModel.updateValue(requestedLiveData, MyListItemUpdater(myListItem, 3))
                }
                return Unit
            }
            // The fragment fills the Intent from the order address, and its return value is passed
            // back as is.
            3 -> return (first as MyOrderDetailsFragment).putAddressExtras(
                second as AccountOrderAddress,
                o as Intent
            )
            4 -> return MyRegistryListFragment.removeRegistryFromAdapter(
                first as GiftRegistryMyRegistriesBinding,
                second as Registry,
                o as Unit
            )
            5 -> {
                // The captured function runs on the Intent before the class extra is added. If it
                // also writes a "class" extra, cls overwrites it. putExtra stores the Class as a
                // Serializable and returns the same Intent.
                val tmp0 = first as Function1<Intent, *>
                val cls = second as Class<*>
                val intent = o as Intent
                tmp0.invoke(intent)
                return intent.putExtra("class", cls)
            }
            // Selectors 6 and 7 take a nullable address and pass it to the fragment unchanged.
            6 -> return (first as OrderConfirmationFragment).putAddressExtras(second as AccountAddress?, o as Intent)
            7 -> return (first as OrderConfirmationFragmentV2).buildCreateAccountIntent(second as AccountAddress?, o as Intent)
            8 -> {
                // The argument is only type-checked as an Int and is otherwise unused, so a null
                // or non-Int value fails the cast before anything starts. The barcode screen is
                // launched from the adapter's fragment with the card under
                // CREDIT_TENDER_BARCODE_INTENT.
                val paymentMethodAdapter = first as PaymentMethodAdapter
                val paymentMethod = second as CreditCard
                o as Int
                paymentMethodAdapter.fragment.startActivity(
                    Intent(paymentMethodAdapter.fragment.activityContext, VerifyCredentialsForBarcodeActivity::class.java)
                        .putExtra("CREDIT_TENDER_BARCODE_INTENT", paymentMethod)
                )
                return Unit
            }
            // updateShippingAdapter is an extension reached through the
            // PickupAndShippingFormFragment companion, with the RecyclerView as its receiver.
            9 -> return with(PickupAndShippingFormFragment) {
                (first as RecyclerView).updateShippingAdapter(second as PickupAndShippingFormFragment, o as ShippingForm)
            }
            // Selectors 10 to 12 serve the bottom sheet and 13 to 15 the fragment with the same
            // three helpers. Argument order differs per helper: addSubscriptionItems takes the
            // layout first, composeLayout takes the ComposeView first, and the date callback takes
            // the screen first.
            10 -> return PreferenceCenterBottomSheet.addSubscriptionItems(
                first as PreferenceLayout,
                second as PreferenceCenterBottomSheet,
                o as LazyListScope
            )
            11 -> return PreferenceCenterBottomSheet.onSubscriptionDateSelected(
                first as PreferenceCenterBottomSheet,
                second as Subscription,
                o as String
            )
            12 -> return PreferenceCenterBottomSheet.composeLayout(
                first as ComposeView,
                second as PreferenceCenterBottomSheet,
                o as PreferenceLayout
            )
            13 -> return PreferenceCenterFragment.onSubscriptionDateSelected(
                first as PreferenceCenterFragment,
                second as Subscription,
                o as String
            )
            14 -> return PreferenceCenterFragment.composeLayout(
                first as ComposeView,
                second as PreferenceCenterFragment,
                o as PreferenceLayout
            )
            15 -> return PreferenceCenterFragment.addSubscriptionItems(
                first as PreferenceLayout,
                second as PreferenceCenterFragment,
                o as LazyListScope
            )
            // The captured shape, the fragment and the result Intent are passed to the fragment's
            // shape-result handler.
            16 -> return ProductCalculatorSpaceFragment.onShapeResult(
                first as ProductCalculatorShape,
                second as ProductCalculatorSpaceFragment,
                o as Intent
            )
            // This opens the store map through ProductDetailsFragment, whereas selector 22 calls
            // the top-level openStoreMap with a Navigator.
            17 -> return ProductDetailsFragment.openStoreMap(
                first as ProductDetailsFragment,
                second as ProductDetails,
                o as StoreLocation
            )
            // The argument is cast only to List<*>, so its element type is left to applyStores.
            18 -> return ProductDetailsFragment.applyStores(
                first as ProductDetails,
                second as ProductDetailsBinding,
                o as List<*>
            )
            19 -> {
                // The order of steps matters here. The details are stored in detailsLiveData and
                // the next refresh time is set before tracking and before onLoaded runs. As a
                // result, the callback already sees the new value in the view model.
                val viewModel = first as ProductDetailsViewModel
                val onLoaded = second as Function1<ProductDetails, *>
                val loadedDetails = o as ProductDetails
                viewModel.detailsLiveData.value = loadedDetails
                viewModel.nextRefreshMillis = ProductDetailsViewModel.nextRefreshTime()
                QubitManager.trackProductView(loadedDetails)
                onLoaded.invoke(loadedDetails)
                return Unit
            }
            // The variation and product details fill the Intent, and the Intent from
            // putVariationExtras is returned.
            20 -> return ProductRecommendationParentFragment.putVariationExtras(
                first as Variations,
                second as ProductDetails,
                o as Intent
            )
            21 -> return ProductRecommendationParentFragment.showPreview(
                first as ProductRecommendationParentFragment,
                second as ToolboxProductRecommendationBinding,
                o as ProductDetails
            )
            22 -> return openStoreMap(
                first as Navigator,
                second as ProductDetails,
                o as StoreLocation
            )
            // The argument must be the saved-card list, which is shown through the fragment's own
            // binding.
            23 -> return ReceiptLookupFragment.showSavedCards(
                first as ReceiptLookupFragment,
                second as ReceiptLookupBinding,
                o as List<CreditCard>
            )
            24 -> {
                // The receipt and the card's vantivToken travel in one bundle to
                // ReceiptDetailsFragment, under the keys receipt and token.
                val navigator = first as Navigator
                val creditCard = second as CreditCard
                val receipt = o as Receipt
                navigator.startPresenter(
                    ReceiptDetailsFragment::class.java,
                    bundleOf("receipt" to receipt, "token" to creditCard.vantivToken)
                )
                return Unit
            }
            25 -> {
                val composition = first as ControlledComposition
                val mutableScatterSet = second as MutableScatterSet<Any?>?
                // A state written during composition: the composition records the write.
                composition.recordWriteOf(o as Any)
                // The write is recorded even when no set is captured. When a set is given, it also
                // collects o, and a value already present is not added twice.
                if (mutableScatterSet != null) {
                    mutableScatterSet.add(o)
                }
                return Unit
            }
            26 -> {
                // The recomposer's shut-down step sets its lock-guarded close cause and state,
                // which are internal to Compose runtime; only the recomposer itself runs it.
                throw ClassCastException("Recomposer's shut-down state is internal to Compose runtime")
            }
            27 -> return (first as RegistryResultListFragment).onClickFindButton(
                second as GiftRegistryResultBinding
            )
            28 -> {
                // The mediator receives a snapshot of checkedValue or uncheckedValue at the moment
                // of the toggle. Later changes to those sources are not forwarded by this
                // callback.
                val mediator: MutableLiveData<Any?> = first as MediatorLiveData<Any?>
                val viewModel = second as RequestTransactionReportViewModel
                val checked = o as Boolean
                if (checked) {
                    mediator.value = viewModel.checkedValue.value
                } else {
                    mediator.value = viewModel.uncheckedValue.value
                }
                return Unit
            }
            else -> {
                // The argument must be Unit, or the cast fails before the request is sent again.
                val restService = first as RestService<*>
                val viewModel = second as MelveRixViewModel
                o as Unit
                // The reconnect dialog's retry: the request is sent again on its view model.
                restService.enqueue(viewModel)
                return Unit
            }
        }
    }

    /**
     * The item is passed first and the binding second, but they are stored as first = binding and
     * second = item to match selector 1's casts.
     */
    constructor(myListItem: MyListItem, viewBinding: ViewBinding) : this(1, viewBinding, myListItem)
}
