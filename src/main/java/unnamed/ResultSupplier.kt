/*
 * Returns a value picked by kind from target, covering work such as reading parcelable extras,
 * inflating view bindings, creating view models, Glide request managers, an ExoPlayer and
 * request-backed live data. Nothing is stored, so each invoke redoes the work and returns a fresh
 * result. Some kinds act only through side effects and return Unit, such as 17 and 21.
 */
package unnamed

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.BundleCompat
import androidx.lifecycle.map
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.checkoutv2.fragment.PickupPreviewFragment
import com.bralalin.mobile.databinding.ActivityPlaceDoorBinding
import com.bralalin.mobile.databinding.ProductCalculatorConversionCalculatorViewBinding
import com.bralalin.mobile.databinding.RebateFormBinding
import com.bralalin.mobile.databinding.RequestTransactionReportBinding
import com.bralalin.mobile.databinding.StoreAvailabilityBinding
import com.bralalin.mobile.forms.features.rebates.RebateFormActivity
import com.bralalin.mobile.orderpickup.PickupListViewModel
import com.bralalin.mobile.orders.fragment.OrderSummaryFragment
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.preferencecenter.PreferenceCenterViewModel
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorActivity
import com.bralalin.mobile.productcalculator.ProductRecommendationFragment
import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity
import com.bralalin.mobile.products.ProductDetailsImagePager
import com.bralalin.mobile.products.ProductFaqFragment
import com.bralalin.mobile.products.ProductSpecsFragment
import com.bralalin.mobile.products.RoomVoWebFragment
import com.bralalin.mobile.projectgallery.ProjectDetailsFragment
import com.bralalin.mobile.projectgallery.ProjectDetailsImagePager
import com.bralalin.mobile.receipts.ReceiptLookupViewModel
import com.bralalin.mobile.receipts.RequestTransactionReportActivity
import com.bralalin.mobile.videoplayer.repository.PlayerRepository
import com.melverix.PresenterFragment
import com.melverix.livedata.RequestedLiveData
import core.bralalin.checkout.modelv2.OrderConfirmationV2
import core.bralalin.checkout.modelv2.PickUpForm
import core.bralalin.preferencecenter.PreferenceCenterService
import core.bralalin.products.ProductDetailsService
import core.utils.toList
import core.bralalin.projectgallery.model.ProjectGalleryModel

/**
 * target's type depends on kind and every branch casts it, so a wrong pairing throws
 * ClassCastException. Any kind above 28 falls to the saved-state recreator branch.
 */
class ResultSupplier(
    private val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Kinds 0, 7, 9, 24, 27, 28 and the last built or ran members that are internal to
            // their libraries (kotlinx-serialization's object serializer and descriptor context,
            // kotlinx-datetime's parser, Compose's recomposer and saveable registry, lifecycle's
            // saved-state view model and recreator); only the libraries create these suppliers.
            0 -> throw ClassCastException("ObjectSerializer is internal to kotlinx-serialization")
            // requireNotNull turns a missing extra, or one of another class, into
            // IllegalArgumentException instead of a null result.
            1 -> (target as OrderConfirmationFragmentV2).run { requireNotNull(BundleCompat.getParcelable(extras, OrderConfirmationFragmentV2.CONFIRMATION_KEY, OrderConfirmationV2::class.java)) }
            // getString returns null when the key is absent, so this kind can yield null.
            2 -> (target as OrderSummaryFragment).extras.getString("verification")
            3 -> (target as PaymentFragment).parentViewModel(CheckoutViewModel::class.java)
            // The product request covers every item of the view model's orders followed by every
            // item of its delegate orders, in that order. For example, 2 items plus 1 item gives a
            // list of 3. The view model itself is passed as the second argument.
            4 -> with(target as PickupListViewModel) {
                RequestedLiveData(
                    ProductDetailsService.GetProductsBy(
                        response.orders.flatMap { it.items } + response.delegateOrders.flatMap { it.items },
                        0,
                    ).toList(),
                    this,
                )
            }
            // As with kind 1, a missing pickup form throws instead of returning null.
            5 -> (target as PickupPreviewFragment).run { requireNotNull(BundleCompat.getParcelable(extras, PickupPreviewFragment.PICKUP_KEY, PickUpForm::class.java)) }
            // Inflated with no parent, so the caller must set the root as content itself.
            6 -> ActivityPlaceDoorBinding.inflate((target as PlaceDoorActivity).layoutInflater)
            7 -> throw ClassCastException("PlainStringParserOperation is internal to kotlinx-datetime")
            // Both seek steps are 10000 ms, so one skip moves 10 seconds forward or back. The
            // player takes the data source's context and track selector.
            8 -> (target as PlayerRepository).trackSelectorDataSource.let { dataSource ->
                ExoPlayer.Builder(dataSource.context)
                    .setTrackSelector(dataSource.trackSelector)
                    .setSeekForwardIncrementMs(10000L)
                    .setSeekBackIncrementMs(10000L)
                    .build()
            }
            9 -> throw ClassCastException("The polymorphic descriptor's context is internal to kotlinx-serialization")
            10 -> PreferenceCenterFragment.createViewModel(target as PreferenceCenterFragment)
            11 -> with(target as PreferenceCenterViewModel) { RequestedLiveData(PreferenceCenterService.GetPreferences(), this) }
            // The provider is scoped to the fragment, so view models obtained from it live as long
            // as that fragment's store.
            12 -> ViewModelProvider(target as PresenterFragment)
            13 -> StoreAvailabilityBinding.inflate((target as ProductAvailabilityStoreListActivity).layoutInflater)
            14 -> ProductCalculatorConversionCalculatorViewBinding.inflate(
                (target as ProductCalculatorConversionCalculatorActivity).layoutInflater,
            )
            // requireContext throws IllegalStateException if the presenter is not attached when
            // this runs.
            15 -> Glide.with((target as ProductDetailsImagePager).presenter.requireContext())
            16 -> (target as ProductFaqFragment).item
            // Yields Unit either way. Only when no adapter exists does it call back().
            17 -> with(target as ProductRecommendationFragment) {
                if (adapter == null) {
                    back()
                }
            }
            18 -> (target as ProductSpecsFragment).item
            19 -> requireNotNull(
                BundleCompat.getParcelable((target as ProjectDetailsFragment).extras, ProjectDetailsFragment.PROJECT_DETAILS_KEY, ProjectGalleryModel::class.java)
            )
            // As with kind 15, this throws if the presenter has no context yet.
            20 -> Glide.with((target as ProjectDetailsImagePager).presenter.requireContext())
            21 -> {
                (target as MenuItem).collapseActionView()
                // collapseActionView returns a Boolean, so Unit is given explicitly to keep that
                // Boolean from becoming the result.
                Unit
            }
            22 -> RebateFormBinding.inflate((target as RebateFormActivity).layoutInflater)
            // The lookup type's position in the type spinner, which the lookup header keeps selected.
            23 -> (target as ReceiptLookupViewModel).lookupType.map(MultiCaseLambda(13))
            24 -> throw ClassCastException("Recomposer's frame clock awaiter is internal to Compose runtime")
            25 -> RequestTransactionReportBinding.inflate((target as RequestTransactionReportActivity).layoutInflater)
            26 -> (target as RoomVoWebFragment).itemId
            27 -> throw ClassCastException("SaveableStateRegistryWrapper is internal to Compose runtime")
            28 -> throw ClassCastException("savedStateHandlesVM is internal to AndroidX Lifecycle")
            else -> throw ClassCastException("Recreator is internal to AndroidX SavedState")
        }
}
