package unnamed

import android.view.MenuItem
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.core.os.bundleOf
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.media3.exoplayer.ExoPlayer
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import com.bumptech.glide.Glide
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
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
import core.bralalin.preferencecenter.PreferenceCenterService
import core.bralalin.products.ProductDetailsService
import core.utils.toList
import kotlinx.coroutines.CancellationException
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer

/**
 * target's type depends on kind and every branch casts it, so a wrong pairing throws
 * ClassCastException. Any kind above 28 falls to the SavedStateRegistryOwner branch.
 */
class ResultSupplier(
    private val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Describes Unit as an object kind that carries the serializer's annotations.
            0 -> (target as ObjectSerializer<*>).let { serializer ->
                buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) { annotations = serializer.annotations }
            }
            1 -> OrderConfirmationFragmentV2.readConfirmation(target as OrderConfirmationFragmentV2)
            2 -> OrderSummaryFragment.readVerification(target as OrderSummaryFragment)
            3 -> PaymentFragment.createViewModel(target as PaymentFragment)
            4 -> with(target as PickupListViewModel) {
                // Items from the user's own orders come first, then those from delegate orders.
                // With no orders at all, the list is empty.
                RequestedLiveData(
                    ProductDetailsService.GetProductsBy(
                        response.orders.flatMap { it.items } + response.delegateOrders.flatMap { it.items },
                        0,
                    ).toList(),
                    this,
                )
            }
            5 -> PickupPreviewFragment.readArguments(target as PickupPreviewFragment)
            6 -> ActivityPlaceDoorBinding.inflate((target as PlaceDoorActivity).layoutInflater)
            7 -> "Unexpected end of input: yet to parse '${(target as PlainStringParserOperation).string}'"
            // Both seek steps are 10000 ms, which is 10 seconds forward and back.
            8 -> (target as PlayerRepository).trackSelectorDataSource.let { dataSource ->
                ExoPlayer.Builder(dataSource.context)
                    .setTrackSelector(dataSource.trackSelector)
                    .setSeekForwardIncrementMs(10000L)
                    .setSeekBackIncrementMs(10000L)
                    .build()
            }
            // An open polymorphic descriptor whose context is bound to baseClass.
            9 -> (target as PolymorphicSerializer<*>).let { serializer ->
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                    annotations = serializer.annotations
                }.withContext(serializer.baseClass)
            }
            10 -> PreferenceCenterFragment.createViewModel(target as PreferenceCenterFragment)
            11 -> with(target as PreferenceCenterViewModel) { RequestedLiveData(PreferenceCenterService.GetPreferences(), this) }
            12 -> PresenterFragment.createViewModelProvider(target as PresenterFragment)
            13 -> StoreAvailabilityBinding.inflate((target as ProductAvailabilityStoreListActivity).layoutInflater)
            14 -> ProductCalculatorConversionCalculatorViewBinding.inflate(
                (target as ProductCalculatorConversionCalculatorActivity).layoutInflater,
            )
            // requireContext throws if the fragment is not attached.
            15 -> Glide.with((target as ProductDetailsImagePager).fragment.requireContext())
            16 -> ProductFaqFragment.itemOf(target as ProductFaqFragment)
            // Leaves the screen when no adapter is set, and yields Unit either way.
            17 -> with(target as ProductRecommendationFragment) {
                if (adapter == null) {
                    back()
                }
            }
            18 -> ProductSpecsFragment.readItem(target as ProductSpecsFragment)
            19 -> ProjectDetailsFragment.readProjectArgument(target as ProjectDetailsFragment)
            // requireContext throws if the fragment is not attached.
            20 -> Glide.with((target as ProjectDetailsImagePager).fragment.requireContext())
            21 -> {
                (target as MenuItem).collapseActionView()
                // Unit is returned explicitly so this branch does not yield collapseActionView's
                // Boolean.
                Unit
            }
            22 -> RebateFormBinding.inflate((target as RebateFormActivity).layoutInflater)
            // The identity mapping passes lookupType values through unchanged.
            23 -> Transformations.a((target as ReceiptLookupViewModel).lookupType) { it }
            24 -> with(target as Recomposer) {
                // The awaiter is taken while holding the lock on b. The state is checked after
                // w(), so a recomposer at or before ShuttingDown in enum order throws instead of
                // resuming.
                val continuation = synchronized(b) {
                    w().also {
                        if ((t.value as Recomposer.State) <= Recomposer.State.ShuttingDown) {
                            throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", d)
                        }
                    }
                }
                // Resumed outside the lock, so resumed code never runs while b is held. A null
                // awaiter means nothing to resume.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            25 -> RequestTransactionReportBinding.inflate((target as RequestTransactionReportActivity).layoutInflater)
            26 -> RoomVoWebFragment.readItemId(target as RoomVoWebFragment)
            27 -> with(target as SaveableStateRegistryWrapper) {
                // The empty map yields an empty bundle for b.b to fill.
                val bundle = bundleOf(*emptyMap<String, Any?>().toList().toTypedArray())
                b.b(bundle)
                // Returns null when nothing was written, so an empty bundle is never kept.
                bundle.takeUnless { it.isEmpty }
            }
            28 -> (target as ViewModelStoreOwner).savedStateHandlesVM
            else -> (target as SavedStateRegistryOwner).let { owner -> owner.lifecycle.a(Recreator(owner)) }
        }
}
