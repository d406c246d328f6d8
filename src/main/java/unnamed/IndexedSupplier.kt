/*
 * Returns, chosen by the numeric id given at construction, one of many unrelated values: country
 * and locale lists, settings stores, serializers, a height-to-label table, the build environment,
 * list flows, a recycled view pool and a table from view ids to destination suppliers. Nothing is
 * cached here, so each invoke evaluates its branch again and, for most ids, builds a new object.
 * The table of id 26 refers back into this class for three destinations, which ids 27, 28 and 29
 * resolve to screen classes.
 */
package unnamed

import android.util.SparseArray

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.BralalinApplication
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.AccountSettingsFragment
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.account.features.profile.DeliveryPreferencesActivity
import com.bralalin.mobile.utils.NavigationMap
import com.qubit.android.sdk.api.QubitSDK
import com.melverix.livedata.SingleLiveEvent

import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.search.model.FacetGroup
import core.bralalin.search.model.SearchItem
import core.bralalin.wallet.model.CoOwner
import core.bralalin.networking.MenardEnvironment
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.PriceStyle
import core.utils.ObservableFlow
import core.utils.countryPairs
import core.utils.createSettings
import core.utils.getResources
import core.utils.locales

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

class IndexedSupplier(val id: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (id) {
        // Appends the extra pair after all the country pairs, so the result is a new list one
        // entry longer whose last entry is the OTHER option; ids 1 and 2 project the pairs without
        // it.
        0 -> countryPairs + ("OTHER" to "Other")
        // Second elements only, in the same order as the pairs, so index i here matches index i of
        // id 2.
        1 -> countryPairs.map { it.second }
        2 -> countryPairs.map { it.first }
        // Ids 3 and 4 split the locale pairs the same way ids 1 and 2 split the country pairs.
        3 -> locales.map { it.second }
        4 -> locales.map { it.first }
        5 -> createSettings("managed_verbiage")
        6 -> SingleLiveEvent<Any>()
        7 -> MapDisplayType.serializer()
        // The serializers of the models' list and enum properties, in the order the models
        // declare them.
        8 -> ListSerializer(SearchItem.serializer())
        9 -> ListSerializer(FacetGroup.serializer())
        10 -> serializer<PriceStyle>()
        11 -> {
            // Video track height mapped to its quality label
            val array = SparseArray<String>()
            // SparseArray keeps its keys sorted, so a lookup by height is a binary search over
            // these six entries.
            array.put(144, "144p")
            array.put(240, "240p")
            array.put(360, "360p")
            array.put(480, "480p")
            array.put(720, "720p")
            array.put(1080, "1080p")
            array
        }
        12 -> "Url already has MCOM host, returning original URL, please make sure your code is not redundant"
        13 -> {
            val deviceId: String = QubitSDK.getDeviceId()
            deviceId
        }
        14 -> {
            // The resource decides the environment: the value free defers to the application's
            // environment, and any other value is upper-cased with the root locale and looked up
            // by name, so a value such as dev becomes DEV before the lookup. The root locale keeps
            // the case mapping independent of the device language, such as the Turkish dotless i.
            val string = getResources().getString(R.string.build_environment)
            when (string) {
                "free" -> BralalinApplication.environment
                else -> MenardEnvironment.valueOf(string.uppercase(Locale.ROOT))
            }
        }
        15 -> createSettings("push")
        16 -> MonthBasedDateTimeUnitSerializer.descriptor
        17 -> ListSerializer(MyListItem.serializer())
        18 -> ListSerializer(CoOwner.serializer())
        19 -> RecyclerView.RecycledViewPool()
        20 -> ListSerializer(CartLineCustomProperty.serializer())
        21 -> ListSerializer(String.serializer())
        // Ids 22 and 24 start empty, and each call yields a separate flow, so holders share no
        // state through this supplier.
        22 -> MutableStateFlow(emptyList<Any>())
        23 -> {
            val flow = MyListManager.listsFlowAndRefresh
            // Wraps the lists flow from MyListManager for observation; id 25 does the same for the
            // item lists flow.
            ObservableFlow(flow)
        }
        24 -> MutableStateFlow(emptyMap<Any, Any>())
        25 -> {
            val flow = MyListManager.itemListsFlow
            MyListManager.listsFlowAndRefresh
            ObservableFlow(flow)
        }
        26 -> {
            // Maps each menu or tab view id to a supplier of its destination. Entries go in either
            // directly or through NavigationMap.register. A direct put for an id that is already
            // present replaces its supplier.
            val array = SparseArray<Function0<Any>>()
            NavigationMap.register(array, R.id.alternate_addresses, NavigationTargets(7))
            // IndexedSupplier(29) falls to the else branch and yields the AccountSettingsFragment
            // class.
            NavigationMap.register(array, R.id.message_settings, IndexedSupplier(29))
            array.put(R.id.rebate_center, NavigationTargets(11))
            array.put(R.id.credit_center, NavigationTargets(23))
            NavigationMap.register(array, R.id.store_credit, NavigationTargets(27))
            NavigationMap.register(array, R.id.my_designs, NavigationTargets(28))
            array.put(R.id.help, ScreenProvider(0))
            NavigationMap.register(array, R.id.tax_exempt, ScreenProvider(1))
            NavigationMap.register(array, R.id.contact_information, ScreenProvider(2))
            array.put(R.id.saved_payments, ScreenProvider(3))
            array.put(R.id.authorized_purchasers, NavigationTargets(18))
            NavigationMap.register(array, R.id.inbox, NavigationTargets(29))
            NavigationMap.register(array, R.id.communication_preferences, ScreenProvider(4))
            NavigationMap.register(array, R.id.order_tracker, ScreenProvider(5))
            NavigationMap.register(array, R.id.order_history, ScreenProvider(6))
            NavigationMap.register(array, R.id.receipts, ScreenProvider(7))
            NavigationMap.register(array, R.id.transaction_reports, ScreenProvider(8))
            NavigationMap.register(array, R.id.sign_in_or_create_account, ScreenProvider(9))
            // Ids 27 and 28 of this class return the activity classes for these two entries.
            NavigationMap.register(array, R.id.create_account, IndexedSupplier(27))
            NavigationMap.register(array, R.id.delivery_preferences, IndexedSupplier(28))
            array.put(R.id.shop_departments, NavigationTargets(0))
            NavigationMap.register(array, R.id.weekly_ads, NavigationTargets(1))
            NavigationMap.register(array, R.id.change_store, NavigationTargets(2))
            NavigationMap.register(array, R.id.rays_list, NavigationTargets(3))
            NavigationMap.register(array, R.id.gift_card_balance, NavigationTargets(4))
            NavigationMap.register(array, R.id.gift_registry, NavigationTargets(5))
            NavigationMap.register(array, R.id.my_store, NavigationTargets(6))
            array.put(R.id.project_store, NavigationTargets(8))
            array.put(R.id.design_and_buy, NavigationTargets(9))
            NavigationMap.register(array, R.id.product_calculator, NavigationTargets(10))
            array.put(R.id.tool_rentals, NavigationTargets(12))
            array.put(R.id.buying_guides, NavigationTargets(13))
            array.put(R.id.how_to_videos, NavigationTargets(14))
            array.put(R.id.project_gallery, NavigationTargets(15))
            array.put(R.id.make_it, NavigationTargets(16))
            array.put(R.id.garden_center, NavigationTargets(17))
            array.put(R.id.pet_center, NavigationTargets(19))
            array.put(R.id.careers, NavigationTargets(20))
            NavigationMap.register(array, R.id.tab_home, NavigationTargets(21))
            NavigationMap.register(array, R.id.account, NavigationTargets(22))
            NavigationMap.register(array, R.id.toolbox, NavigationTargets(24))
            NavigationMap.register(array, R.id.my_lists, NavigationTargets(25))
            NavigationMap.register(array, R.id.cart, NavigationTargets(26))
            array
        }
        27 -> CreateAccountActivity::class.java
        28 -> DeliveryPreferencesActivity::class.java
        else -> AccountSettingsFragment::class.java
    }
}
