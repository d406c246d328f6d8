/*
 * Supplies values on demand from a single no-argument function, picked by mode. Most modes build
 * serializers for accessory, order, cart, account and wallet models, a few build account state
 * flows or a settings store, one calls clearOrderHistory, and the rest yield Unit or a new
 * RecyclerView pool. Nothing here stores a result, so each call runs its factory again, and the
 * account modes read AccountManager's values as they stand at that moment.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.account.features.AccountSettingsFragment
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import core.bralalin.account.AccountManager
import core.bralalin.account.appSettings
import core.bralalin.account.model.AuthUser
import core.bralalin.cart.model.AddCartItem
import core.bralalin.orders.model.AccountOrder
import core.bralalin.orders.model.AccountOrderHistoryResponse
import core.bralalin.orders.model.AccountOrderProduct
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.AccountStoreOrder
import core.bralalin.orders.model.AnonymousOrderResponse
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.custom.AccessoryLookup
import core.bralalin.wallet.model.ApplyAndBuySession
import core.bralalin.wallet.model.AuthorizationInfoDTO
import core.bralalin.wallet.model.AuthorizedUser
import core.utils.ObservableFlow
import core.utils.PrefsManagerJvm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class LazyValueProvider(private val mode: Int) : Function0<Any?> {
    /**
     * Modes are matched exactly, so any value outside 0 to 28, including a negative one, gets a
     * new RecyclerView.RecycledViewPool.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> Accessory.createPropertiesSerializer()
        1 -> Accessory.createMapDisplayTypeSerializer()
        2 -> AccessoryLookup.stringListSerializer()
        3 -> AccessoryLookup.mountTypeSerializer()
        // signed in while an encrypted value is stored
        4 -> appSettings.getStringOrNullFlow("encrypt").map { it != null }
        // signInFlowDelegate.value is read when this mode is invoked and is passed to
        // ObservableFlow together with isGuestSignedIn.
        5 -> ObservableFlow(AccountManager.signInFlowDelegate.value, AccountManager.isGuestSignedIn)
        // The new state flow starts from quickTender as read at this call; setting that property
        // later does not update this flow by itself.
        6 -> MutableStateFlow(AccountManager.quickTender)
        7 -> ObservableFlow(AccountManager.quickTenderFlowDelegate.value)
        // Opens the settings under the User_Information name.
        8 -> PrefsManagerJvm.createSettings("User_Information")
        9 -> AccountOrder.createStringListSerializer()
        10 -> AccountOrderHistoryResponse.createChildSerializers()
        // Mode 11 builds nothing and yields Unit.
        11 -> Unit
        12 -> AccountOrderProduct.stringListSerializer()
        13 -> AccountOrderResponse.getCardsSerializer()
        14 -> AccountOrderResponse.getStoreOrdersSerializer()
        // Unlike its neighbours, this mode performs an action through clearOrderHistory and
        // returns whatever that call returns.
        15 -> AccountSettingsFragment.clearOrderHistory()
        16 -> AccountStoreOrder.productListSerializer()
        17 -> AddCartItem.getFactoryInstalledOptionIdsSerializer()
        18 -> AddCartItem.getCustomPropertiesSerializer()
        19 -> AddCartItem.getStringListSerializer()
        20 -> AddCartItem.getLinkedLinesSerializer()
        21 -> AddCartItem.getGetItTypeSerializer()
        22 -> AddCartItem.getAnalyticsSerializer()
        23 -> AnonymousOrderResponse.statusSerializer()
        24 -> ApplyAndBuySession.cardResultTypeSerializer()
        25 -> AuthUser.creditCardListSerializer()
        26 -> AuthorizationInfoDTO.authorizedUsersSerializer()
        27 -> AuthorizedUser.authorizedTendersSerializer()
        28 -> AuthorizedUser.storeNumbersSerializer()
        else -> RecyclerView.RecycledViewPool()
    }
}
