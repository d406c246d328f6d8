package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.cart.fragment.CartPackagingChargesFragment
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.AddressManualEntryFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectPaymentMethodFragment
import com.bralalin.mobile.contentmanagement.ContentFragment
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.databinding.GiftRegistryCreateEditBinding
import com.bralalin.mobile.databinding.ProjectListCreateBinding
import com.bralalin.mobile.databinding.RegisterBinding
import com.bralalin.mobile.giftregistry.features.details.BaseGiftRegistryActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.orders.fragment.ContactVendorFragment
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment
import com.melverix.BottomSheetFragment
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.PaymentDetailsForm
import kotlin.time.AbstractLongTimeSource
import androidx.core.os.BundleCompat
import core.bralalin.orders.model.OrderTrackerResult

/**
 * The kind selects one action. The subject must have the type that branch casts to, or the call
 * throws ClassCastException.
 */
class DispatchFunction0(val subject: Any, val kind: Int) : () -> Any? {

    private var shaderSize: Size = Size.Unspecified

    /**
     * The size is kept for the shader. This constructor always selects kind 7.
     */
    constructor(brush: Brush, size: Long) : this(subject = brush, kind = 7) {
        shaderSize = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 read the zero mark of a time source through its protected read(), which only
            // the Kotlin standard library's own time sources call.
            0 -> throw ClassCastException("AbstractLongTimeSource's zero reading is internal to the Kotlin standard library")
            1 -> (subject as AccountInfoFragment).back()
            2 -> (subject as AddCreditCardForCheckoutFragment).parentViewModel(CheckoutViewModel::class.java)
            3 -> (subject as AddressManualEntryFragment).run { BundleCompat.getParcelable(extras, "address", AccountAddress::class.java) }
            // Kinds 4, 5 and 6 toggled a ripple instance's redraw state, redrew a ripple node and
            // read a text context menu's data; those classes are internal to Compose material
            // and foundation, which alone build these callbacks.
            4 -> throw ClassCastException("AndroidRippleIndicationInstance is internal to Compose material")
            5 -> throw ClassCastException("AndroidRippleNode is internal to Compose material")
            6 -> throw ClassCastException("TextContextMenuDataProvider is internal to Compose foundation")
            // the shader of this brush is built for the given size
            7 -> (subject as ShaderBrush).createShader(shaderSize)
            8 -> (subject as AuthorizedPurchaserFragment).extras.getBoolean(AuthorizedPurchaserFragment.SELECTING, false)
            9 -> GiftRegistryCreateEditBinding.inflate((subject as BaseGiftRegistryActivity).layoutInflater)
            // Kinds 10, 12 and 14 return the subject unchanged after checking its type.
            10 -> subject as AnnotatedString
            // The bottom sheet's view model provider, as its lazy property makes it.
            11 -> ViewModelProvider(subject as BottomSheetFragment)
            12 -> subject as Rect
            13 -> CartPackagingChargesFragment.resolveViewModel(subject as CartPackagingChargesFragment)
            14 -> subject as String
            15 -> (subject as CheckoutAddGiftCardFragment).parentViewModel(CheckoutViewModelV2::class.java)
            16 -> (subject as CheckoutLandingFragment).parentViewModel(CheckoutViewModelV2::class.java)
            17 -> (subject as CheckoutSelectDeliveryAddressFragment).parentViewModel(CheckoutViewModelV2::class.java)
            18 -> (subject as CheckoutSelectPaymentMethodFragment).run { requireNotNull(BundleCompat.getParcelable(extras, CheckoutSelectPaymentMethodFragment.PAYMENT_KEY, PaymentDetailsForm::class.java)) }
            // The checkout form mapped to its pickup part.
            19 -> (subject as CheckoutViewModelV2).mCheckoutForm.map { it?.pickUp }
            20 -> {
                (subject as CheckoutDeliveryAdapterAction).invoke()
                Unit
            }

            21 -> requireNotNull(BundleCompat.getParcelable((subject as ContactVendorFragment).extras, "order", OrderTrackerResult::class.java))
            22 -> (subject as ContentFragment).categoryId
            // Kinds 23 to 26 closed a context menu, made a text field's scroller position, read a
            // legacy text field's state and ran a coroutine LiveData's own step; those classes are
            // internal to Compose foundation and lifecycle-livedata, which alone build these.
            23 -> throw ClassCastException("ContextMenuState is internal to Compose foundation")
            24 -> throw ClassCastException("TextFieldScrollerPosition is internal to Compose foundation")
            25 -> throw ClassCastException("LegacyTextFieldState is internal to Compose foundation")
            26 -> throw ClassCastException("CoroutineLiveData is internal to lifecycle-livedata")
            27 -> RegisterBinding.inflate((subject as CreateAccountActivity).layoutInflater)
            // Any kind not listed here falls through to the custom product branch. A subject of
            // the wrong type fails there.
            28 -> ProjectListCreateBinding.inflate((subject as CreateMyListActivity).layoutInflater)
                .also {
                    // The list adapter starts with no items; at most 10 co-owners, as on the edit screen.
                    it.projectForm.authUsersRv.adapter = EmailYourListAdapter(emptyList(), 10)
                }

            else -> (subject as CustomProductMeasurementFragment).resolveCustomRequirement()
        }
    }
}
