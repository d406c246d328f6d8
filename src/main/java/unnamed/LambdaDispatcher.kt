package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.CoroutineLiveData
import com.bralalin.mobile.account.features.address.AddressModifyFragment
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.cart.ComponentsCartFragment
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.checkout.CheckoutActivity
import com.bralalin.mobile.checkout.fragment.AddGiftCardFragment
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutBusinessInfoFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectBillingAddressFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment
import com.bralalin.mobile.contentmanagement.ContentFragment
import com.bralalin.mobile.databinding.CheckoutAddGiftCardBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutBusinessInfoBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutLandingBinding
import com.bralalin.mobile.mylists.features.manage.AddToListsViewModel
import com.bralalin.mobile.orders.fragment.AccountOrderHistoryFragment
import com.bralalin.mobile.orders.fragment.ContactVendorFragment
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.rayslist.BargainItemViewModel
import com.bralalin.mobile.search.features.compare.CompareViewModel
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment
import com.melverix.finishWithExtras
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.checkout.model.FinancingOption
import core.bralalin.checkout.model.GiftCardStatus
import core.bralalin.checkout.modelv2.GiftCardResponseV2
import core.bralalin.compare.model.CompareProducts
import core.bralalin.list.model.SimpleList
import core.bralalin.list.model.SimpleListCollection
import core.bralalin.orders.model.AccountOrderHistoryResponse
import core.bralalin.rayslist.model.BargainItem
import io.ktor.utils.io.ByteChannel
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref

/**
 * Single-argument function that runs one of several callbacks, chosen by [kind].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // invoke must return a value in every branch. Branches that call a handler return its
        // result, and the others end with Unit.
        return when (kind) {
        0 -> {
    AbstractCollection.a(target as AbstractCollection<*>, p1)
}
        1 -> {
    AbstractMap.a(target as AbstractMap<*, *>, p1 as Map.Entry<*, *>)
}
        2 -> {
    val accountInfoFragment = target as AccountInfoFragment
    // p1 must be Unit. Any other value throws ClassCastException before logout runs.
    val status = p1 as Unit
    AccountInfoFragment.logout(accountInfoFragment, status)
}
        3 -> {
    val fragment = target as AccountOrderHistoryFragment
    val response = p1 as AccountOrderHistoryResponse
    fragment.onOrderHistoryLoaded(response)
}
        4 -> {
    val addGiftCardFragment = target as AddGiftCardFragment
    val giftCardStatus = p1 as GiftCardStatus
    AddGiftCardFragment.onBalanceChecked(addGiftCardFragment, giftCardStatus)
}
        5 -> {
    val addToListsViewModel = target as AddToListsViewModel
    val lists = p1 as Array<SimpleList>
    addToListsViewModel.simpleListsLiveData.value = SimpleListCollection(lists.toList())
    Unit
}
        6 -> {
    val addressModifyFragment = target as AddressModifyFragment
    val addressModifyCallback = p1 as Unit
    AddressModifyFragment.onModifySuccess(addressModifyFragment, addressModifyCallback)
}
        7 -> {
    val offsetProvider = target as OffsetProvider
    val result = p1 as SemanticsPropertyReceiver
    // The cursor handle is published as a semantics property. Its position comes from
    // offsetProvider at the moment semantics are built, and it is anchored in the middle and
    // always marked visible.
    result[SelectionHandlesKt.c] = SelectionHandleInfo(
        handle = Handle.Cursor,
        position = offsetProvider.a(),
        anchor = SelectionHandleAnchor.Middle,
        visible = true
    )
    Unit
}
        8 -> {
    val authorizedCardActivity = target as AuthorizedCardActivity
    val resultIntent = p1 as Intent
    // Only the card extra is added. putExtra returns the same intent, and that intent becomes this
    // branch's result.
    resultIntent.putExtra(
        "PASSED_CARD",
        authorizedCardActivity.creditCard
    )
}
        9 -> {
    val authorizedPurchaserFragment = target as AuthorizedPurchaserFragment
    val result = p1 as Intent
    AuthorizedPurchaserFragment.onPurchaserResult(authorizedPurchaserFragment, result)
}
        10 -> {
    val bargainDetailsFragment = target as BargainDetailsFragment
    val bargainItem = p1 as BargainItem
    BargainDetailsFragment.onBargainItemLoaded(bargainDetailsFragment, bargainItem)
}
        11 -> {
    val bargainItemViewModel = target as BargainItemViewModel
    val bargainItem = p1 as BargainItem
    bargainItemViewModel.item.value = bargainItem
    Unit
}
        12 -> {
    val basicTextContextMenuProvider = target as BasicTextContextMenuProvider
    // The scope is only type-checked, and the dispose object captures just the provider.
    p1 as DisposableEffectScope
    `BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`(basicTextContextMenuProvider)
}
        13 -> {
    val byteChannel = target as ByteChannel
    val closeCause = p1 as Throwable?
    if (closeCause != null && !byteChannel.l()) {
        byteChannel.a(closeCause)
    }
    Unit
}
        14 -> {
    val cartAdapter = target as CartAdapter
    val cartItem = p1 as Bundle
    val cartViewModel = cartAdapter.cartViewModel
    val onChangeAfterSignIn = SignInChangeCallback(27)
    // The cart may be null, and it is passed on unchanged to the change task.
    val cart: ShoppingCart? = cartViewModel.cart.value
    cartViewModel.launchCartAction(CartChangeTask(onChangeAfterSignIn, cartViewModel, cart, 1))
    Unit
}
        15 -> {
    val checkoutStateListener = target as CheckoutStateListener
    val state = p1 as CheckoutState
    checkoutStateListener(state)
    Unit
}
        16 -> {
    val checkoutActivity = target as CheckoutActivity
    val it = p1 as String
    // The string is ignored. Any value finishes the activity with RESULT_CANCELED and no extras.
    checkoutActivity.finishWithExtras(Activity.RESULT_CANCELED, null)
    Unit
}
        17 -> {
    val inputBinding = target as CheckoutAddGiftCardBottomSheetBinding
    val actionId = p1 as TextView
    CheckoutAddGiftCardFragment.onGiftCardEditorAction(inputBinding, actionId)
}
        18 -> {
    val bottomSheetBinding = target as CheckoutBusinessInfoBottomSheetBinding
    val actionId = p1 as TextView
    CheckoutBusinessInfoFragment.onBusinessInfoEditorAction(bottomSheetBinding, actionId)
}
        19 -> {
    val binding = target as CheckoutLandingBinding
    val financingOption = p1 as FinancingOption?
    CheckoutLandingFragment.onFinancingOptionLoaded(binding, financingOption)
}
        20 -> {
    val checkoutSelectBillingAddressFragment = target as CheckoutSelectBillingAddressFragment
    val bundle = p1 as Bundle?
    CheckoutSelectBillingAddressFragment.onBillingAddressResult(checkoutSelectBillingAddressFragment, bundle)
}
        21 -> {
    val checkoutSelectDeliveryAddressFragment = target as CheckoutSelectDeliveryAddressFragment
    val bundle = p1 as Bundle?
    CheckoutSelectDeliveryAddressFragment.onDeliveryAddressResult(checkoutSelectDeliveryAddressFragment, bundle)
}
        22 -> {
    val checkoutViewModel = target as CheckoutViewModelV2
    val giftCardResponse = p1 as GiftCardResponseV2
    checkoutViewModel.applyGiftCard(giftCardResponse)
    Unit
}
        23 -> {
    // The BooleanRef is shared across calls, so a match found on one node stays recorded for every
    // later node.
    val node = target as Ref.BooleanRef
    val scrollableContainerNode = p1 as TraversableNode?
    // Once a match is found, the cast is skipped and traversal stops.
    node.element = node.element || (scrollableContainerNode as ScrollableContainerNode).p
    // The return value is the negated flag, so true is returned until a match is seen.
    !node.element
}
        24 -> {
    val clickableNode = target as ClickableNode
    p1 as Offset
    // The offset is ignored, and w is called only when v is true.
    if (clickableNode.v) clickableNode.w.invoke()
    Unit
}
        25 -> {
    val compareViewModel = target as CompareViewModel
    @Suppress("UNCHECKED_CAST")
    val products = p1 as List<Nothing>
    // When productsLiveData is null the live update is skipped, but products is still stored
    // below.
    compareViewModel.productsLiveData?.value =
        CompareProducts.fromProducts(products)
    compareViewModel.products = products
    Unit
}
        26 -> {
    val fragment = target as ComponentsCartFragment
    val cartView = p1 as List<*>?
    ComponentsCartFragment.onCartGroupsLoaded(fragment, cartView)
}
        27 -> {
    val contactVendorFragment = target as ContactVendorFragment
    val unit = p1 as Unit
    contactVendorFragment.onVendorContacted(unit)
}
        28 -> {
    val contentFragment = target as ContentFragment
    val contentUrl = p1 as String
    ContentFragment.onContentUrl(contentFragment, contentUrl)
}
        else -> {
    @Suppress("UNCHECKED_CAST")
    val liveData = target as CoroutineLiveData<Any?>
    val value = p1
    liveData.value = value
    Unit
}
        }
    }
}
