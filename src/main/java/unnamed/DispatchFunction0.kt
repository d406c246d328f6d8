package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.Transformations
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.cart.fragment.CartPackagingChargesFragment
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
import kotlin.time.AbstractLongTimeSource

/**
 * The kind selects one action. The subject must have the type that branch casts to, or the call
 * throws ClassCastException.
 */
class DispatchFunction0(val subject: Any, val kind: Int) : () -> Any? {

    /**
     * The size is not stored. This constructor always selects kind 7.
     */
    constructor(brush: Brush, size: Long) : this(brush, 7)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> AbstractLongTimeSource.a(subject as AbstractLongTimeSource)
            1 -> AccountInfoFragment.onDeletionDialogDismissed(subject as AccountInfoFragment)
            2 -> AddCreditCardForCheckoutFragment.resolveViewModel(subject as AddCreditCardForCheckoutFragment)
            3 -> AddressManualEntryFragment.createAccountAddress(subject as AddressManualEntryFragment)
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val state = (subject as AndroidRippleIndicationInstance).i as MutableState<Boolean>
                // Flips the boolean state on each call.
                state.value = !state.value
                // Branches that only cause a side effect return Unit, so every kind still yields a
                // value.
                Unit
            }

            5 -> {
                (subject as AndroidRippleNode).invalidateDraw()
                Unit
            }

            6 -> (subject as TextContextMenuDataProvider).data()
            // the shader of this brush does not depend on the size
            7 -> (subject as ShaderBrush).createShader(Size.Unspecified)
            8 -> AuthorizedPurchaserFragment.provideLazyValue(subject as AuthorizedPurchaserFragment)
            9 -> GiftRegistryCreateEditBinding.inflate((subject as BaseGiftRegistryActivity).layoutInflater)
            // Kinds 10, 12 and 14 return the subject unchanged after checking its type.
            10 -> subject as AnnotatedString
            11 -> BottomSheetFragment.createViewModelProvider(subject as BottomSheetFragment)
            12 -> subject as Rect
            13 -> CartPackagingChargesFragment.resolveViewModel(subject as CartPackagingChargesFragment)
            14 -> subject as String
            15 -> CheckoutAddGiftCardFragment.createViewModel(subject as CheckoutAddGiftCardFragment)
            16 -> CheckoutLandingFragment.provideLazyValue(subject as CheckoutLandingFragment)
            17 -> CheckoutSelectDeliveryAddressFragment.readViewModel(subject as CheckoutSelectDeliveryAddressFragment)
            18 -> CheckoutSelectPaymentMethodFragment.fetchPaymentInfo(subject as CheckoutSelectPaymentMethodFragment)
            // The checkout form is mapped through a DispatchFunction1 of kind 8.
            19 -> Transformations.a((subject as CheckoutViewModelV2).mCheckoutForm, DispatchFunction1(8))
            20 -> {
                (subject as CheckoutDeliveryAdapterAction).invoke()
                Unit
            }

            21 -> ContactVendorFragment.getLazyOrder(subject as ContactVendorFragment)
            22 -> (subject as ContentFragment).categoryId
            23 -> {
                (subject as ContextMenuState).status = ContextMenuState.Status.Closed
                Unit
            }

            // The new scroller position always starts at offset 0.
            24 -> TextFieldScrollerPosition(subject as Orientation, 0f)
            25 -> (subject as LegacyTextFieldState).d()
            26 -> CoroutineLiveData.b(subject as CoroutineLiveData<*>)
            27 -> RegisterBinding.inflate((subject as CreateAccountActivity).layoutInflater)
            // Any kind not listed here falls through to the custom product branch. A subject of
            // the wrong type fails there.
            28 -> ProjectListCreateBinding.inflate((subject as CreateMyListActivity).layoutInflater)
                .also {
                    // The list adapter starts with no items.
                    it.inner.itemList.adapter = EmailYourListAdapter(emptyList())
                }

            else -> CustomProductMeasurementFragment.resolveCustomRequirement(subject as CustomProductMeasurementFragment)
        }
    }
}
