/*
 * Implements a one-argument function whose body is picked by the integer fixed at construction, so
 * one instance always takes the same branch. Each call casts the stored target and the argument to
 * the types its branch expects, then hands them to a fragment, view model, activity, binding,
 * channel or listener. A target or argument of the wrong type fails with ClassCastException at the
 * first cast, before any work is done. Kinds 7, 12, 23 and 24, and every kind outside 0 to 28,
 * throw ClassCastException without reading either value. Branches 0 and 1 build text for a
 * collection's or map's string form instead of calling out.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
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
import core.bralalin.cart.model.CartLineGroup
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

/**
 * Single-argument function that runs one of several callbacks, chosen by [kind].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so the last expression of each branch is the function's result.
     * Branches 0 and 1 return a String, and branches ending in an explicit Unit return Unit. The
     * others return whatever their last call gives: Boolean from performClick in 17 and 18, and
     * the changed Intent from putExtra in 8.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
        // The check uses identity (===), not equals, so only the very same collection object
        // prints as "(this Collection)". An equal but separate collection is printed normally. A
        // null element gives "null", because Kotlin's toString on a nullable value returns that
        // text.
        0 -> {
    // An element of the collection's text; the collection itself is named, not printed again.
    if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
}
        1 -> {
    // An entry of the map's text, "key=value"; the map itself is named, not printed again.
    val map = target as AbstractMap<*, *>
    // Key and value are checked separately, and null parts print as "null". For example, an entry
    // with key "a" whose value is the map itself gives "a=(this Map)".
    val entry = p1 as Map.Entry<*, *>
    (if (entry.key === map) "(this Map)" else entry.key.toString()) + "=" +
        (if (entry.value === map) "(this Map)" else entry.value.toString())
}
        2 -> {
    val accountInfoFragment = target as AccountInfoFragment
    // Only Unit itself passes this cast, so any other argument fails before logout is called.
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
    addGiftCardFragment.onBalanceChecked(giftCardStatus)
}
        5 -> {
    val addToListsViewModel = target as AddToListsViewModel
    val lists = p1 as Array<SimpleList>
    // toList copies the array, so later writes to the array do not change the collection that was
    // published.
    addToListsViewModel.simpleListsLiveData.value = SimpleListCollection(lists.toList())
    // Assignment is not an expression in Kotlin, so Unit is written out to give this branch its
    // value.
    Unit
}
        6 -> {
    val addressModifyFragment = target as AddressModifyFragment
    val addressModifyCallback = p1 as Unit
    addressModifyFragment.back()
}
        // Kind 7 published the cursor handle's position as a semantics property through the
        // selection handle types, which are internal to Compose foundation; only its text fields
        // build this callback.
        7 -> throw ClassCastException("SelectionHandleInfo is internal to Compose foundation")
        8 -> {
    val authorizedCardActivity = target as AuthorizedCardActivity
    val resultIntent = p1 as Intent
    // The intent is changed in place, and the branch yields that same intent because putExtra
    // returns it.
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
        // Kind 12 made the dispose step of a text context menu provider, which is internal to
        // Compose foundation; only it builds this callback.
        12 -> throw ClassCastException("BasicTextContextMenuProvider is internal to Compose foundation")
        13 -> {
    val byteChannel = target as ByteChannel
    // The channel is cancelled only when a non-null cause arrives and the channel is still open
    // for writing. A null cause, or a channel already closed for writing, leaves the branch doing
    // nothing.
    val closeCause = p1 as Throwable?
    if (closeCause != null && !byteChannel.isClosedForWrite) {
        byteChannel.cancel(closeCause)
    }
    Unit
}
        14 -> {
    val cartAdapter = target as CartAdapter
    val cartItem = p1 as Bundle
    val cartViewModel = cartAdapter.cartViewModel
    // The custom product screen changed the line: the cart is loaded again.
    cartViewModel.resetCart()
    Unit
}
        15 -> {
    // The target is itself a listener function, and this branch only adapts it to the untyped
    // signature. Because of erasure, the cast checks only that the target is a one-argument
    // function, not its parameter type.
    val checkoutStateListener = target as (CheckoutState) -> Unit
    val state = p1 as CheckoutState
    checkoutStateListener(state)
    Unit
}
        16 -> {
    val checkoutActivity = target as CheckoutActivity
    val it = p1 as String
    // The string argument does not change the outcome: every call passes RESULT_CANCELED with null
    // extras.
    checkoutActivity.finishWithExtras(Activity.RESULT_CANCELED, null)
    Unit
}
        17 -> {
    val inputBinding = target as CheckoutAddGiftCardBottomSheetBinding
    val actionId = p1 as TextView
    // performClick runs the submit button's own click listener, so an editor action takes the same
    // path as a tap. Branch 18 does the same with the save button.
    inputBinding.submitButton.performClick()
}
        18 -> {
    val bottomSheetBinding = target as CheckoutBusinessInfoBottomSheetBinding
    val actionId = p1 as TextView
    bottomSheetBinding.saveButton.performClick()
}
        19 -> {
    val binding = target as CheckoutLandingBinding
    // A null option passes a null tag to checkByTag.
    val financingOption = p1 as FinancingOption?
    binding.shippingGroup.checkByTag(financingOption?.id)
}
        20 -> {
    val checkoutSelectBillingAddressFragment = target as CheckoutSelectBillingAddressFragment
    // The bundle may be null and is passed on unchanged. Branch 21 does the same for the delivery
    // address.
    val bundle = p1 as Bundle?
    checkoutSelectBillingAddressFragment.onBillingAddressResult(bundle)
}
        21 -> {
    val checkoutSelectDeliveryAddressFragment = target as CheckoutSelectDeliveryAddressFragment
    val bundle = p1 as Bundle?
    checkoutSelectDeliveryAddressFragment.onDeliveryAddressResult(bundle)
}
        22 -> {
    val checkoutViewModel = target as CheckoutViewModelV2
    val giftCardResponse = p1 as GiftCardResponseV2
    checkoutViewModel.applyGiftCard(giftCardResponse)
    Unit
}
        // Kinds 23 and 24 looked for a scrollable container among the nodes of a traversal and
        // ran a clickable node's click on a tap; both node classes are internal to Compose
        // foundation, and only it builds these callbacks.
        23 -> throw ClassCastException("ScrollableContainerNode is internal to Compose foundation")
        24 -> throw ClassCastException("ClickableNode is internal to Compose foundation")
        25 -> {
    val compareViewModel = target as CompareViewModel
    @Suppress("UNCHECKED_CAST")
    val products = p1 as List<Nothing>
    // When productsLiveData is null, the safe call skips the update, but the next line still
    // stores the products.
    compareViewModel.productsLiveData?.value =
        CompareProducts.fromProducts(products)
    compareViewModel.products = products
    Unit
}
        26 -> {
    // A null list of cart groups is passed on as null.
    val fragment = target as ComponentsCartFragment
    @Suppress("UNCHECKED_CAST")
    val cartView = p1 as List<CartLineGroup>?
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
        // The other kind set the value of a coroutine-built LiveData, a class internal to
        // lifecycle-livedata that only its liveData { } builder creates.
        else -> throw ClassCastException("CoroutineLiveData is internal to lifecycle-livedata")
        }
    }
}
