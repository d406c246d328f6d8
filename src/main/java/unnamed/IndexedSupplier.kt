package unnamed

import android.util.SparseArray

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.BralalinApplication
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

/**
 * Maps each id to one fixed value or factory result. Ids 0–28 are listed; every other id,
 * including 29 (used by the navigation table in id 26) and any negative id, yields
 * AccountSettingsFragment.
 */
class IndexedSupplier(val id: Int) : Function0<Any?> {

    /**
     * Every call builds a fresh result, so two calls with the same id give separate flows, pools
     * or events. Any sharing has to happen in the caller.
     */
    override fun invoke(): Any? = when (id) {
        // The "OTHER" entry is added after all countryPairs entries.
        0 -> countryPairs + ("OTHER" to "Other")
        // Ids 1 and 2 map the same countryPairs in the same order, so index i in one list matches
        // index i in the other. Ids 3 and 4 do the same for locales.
        1 -> countryPairs.map { it.second }
        2 -> countryPairs.map { it.first }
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
            // SparseArray lookups need an exact key. get(720) gives "720p", but a height not
            // listed here, such as 1440, gives null.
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
            val string = getResources().getString(2132017503)
            // A resource value of "free" keeps the application's current environment. Any other
            // value must name a MenardEnvironment constant, or valueOf throws
            // IllegalArgumentException.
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
        22 -> MutableStateFlow(emptyList<Any>())
        23 -> {
            val flow = MyListManager.listsFlowAndRefresh
            ObservableFlow(flow)
        }
        24 -> MutableStateFlow(emptyMap<Any, Any>())
        25 -> {
            val flow = MyListManager.itemListsFlow
            // This call's return value is dropped. The ObservableFlow wraps the item-lists flow,
            // which is fetched first.
            MyListManager.listsFlowAndRefresh
            ObservableFlow(flow)
        }
        26 -> {
            // Some entries go through NavigationMap.register and others are put directly. Each key
            // is a distinct id, so the order of entries does not change the contents.
            val array = SparseArray<Function0<Any>>()
            NavigationMap.register(array, 2131428434, NavigationTargets(7))
            NavigationMap.register(array, 2131428467, IndexedSupplier(29))
            array.put(2131428463, NavigationTargets(11))
            array.put(2131428452, NavigationTargets(23))
            NavigationMap.register(array, 2131428443, NavigationTargets(27))
            NavigationMap.register(array, 2131428455, NavigationTargets(28))
            array.put(2131428449, ScreenProvider(0))
            NavigationMap.register(array, 2131428470, ScreenProvider(1))
            NavigationMap.register(array, 2131428432, ScreenProvider(2))
            array.put(2131428457, ScreenProvider(3))
            array.put(2131428436, NavigationTargets(18))
            NavigationMap.register(array, 2131428454, NavigationTargets(29))
            NavigationMap.register(array, 2131428453, ScreenProvider(4))
            NavigationMap.register(array, 2131428456, ScreenProvider(5))
            NavigationMap.register(array, 2131428433, ScreenProvider(6))
            NavigationMap.register(array, 2131428464, ScreenProvider(7))
            NavigationMap.register(array, 2131428471, ScreenProvider(8))
            NavigationMap.register(array, 2131428468, ScreenProvider(9))
            NavigationMap.register(array, 2131428442, IndexedSupplier(27))
            NavigationMap.register(array, 2131428444, IndexedSupplier(28))
            array.put(2131428445, NavigationTargets(0))
            NavigationMap.register(array, 2131428435, NavigationTargets(1))
            NavigationMap.register(array, 2131428450, NavigationTargets(2))
            NavigationMap.register(array, 2131428462, NavigationTargets(3))
            NavigationMap.register(array, 2131428448, NavigationTargets(4))
            NavigationMap.register(array, 2131428465, NavigationTargets(5))
            NavigationMap.register(array, 2131428459, NavigationTargets(6))
            array.put(2131428461, NavigationTargets(8))
            array.put(2131428446, NavigationTargets(9))
            NavigationMap.register(array, 2131428439, NavigationTargets(10))
            array.put(2131428466, NavigationTargets(12))
            array.put(2131428438, NavigationTargets(13))
            array.put(2131428472, NavigationTargets(14))
            array.put(2131428460, NavigationTargets(15))
            array.put(2131428451, NavigationTargets(16))
            array.put(2131428447, NavigationTargets(17))
            array.put(2131428458, NavigationTargets(19))
            array.put(2131428440, NavigationTargets(20))
            NavigationMap.register(array, 2131428485, NavigationTargets(21))
            NavigationMap.register(array, 2131428474, NavigationTargets(22))
            NavigationMap.register(array, 2131428488, NavigationTargets(24))
            NavigationMap.register(array, 2131428487, NavigationTargets(25))
            NavigationMap.register(array, 2131428483, NavigationTargets(26))
            array
        }
        27 -> CreateAccountActivity::class.java
        28 -> DeliveryPreferencesActivity::class.java
        else -> AccountSettingsFragment::class.java
    }
}
