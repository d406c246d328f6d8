/*
 * Maps an integer kind to one created value. Each invoke runs the matching branch again, so
 * nothing is cached here. The result is typed only as Any?, so the caller must cast it to the type
 * that branch yields. The kind is fixed once, when the instance is constructed.
 */
package unnamed

import com.bralalin.mobile.account.features.StoreChangedFragment
import com.russhwolf.settings.coroutines.getStringFlow

import core.bralalin.list.model.StarterList
import core.bralalin.list.model.StarterListCategory
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.preferencecenter.model.SubscriptionGroup
import core.bralalin.products.model.SkuToItemIds
import core.bralalin.products.model.StoreAvailability
import core.bralalin.products.model.StoreInventory
import core.bralalin.products.model.StoreProduct
import core.bralalin.search.model.SpellCheck
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.storeSettings
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.storemapping.model.StoreMap
import core.utils.ObservableFlow
import core.utils.PrefsManagerJvm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElementSerializer

/**
 * kind never changes after construction. Values 0 to 28 each select their own branch. Any other
 * value, including negatives, falls to the last branch, SubscriptionGroup.factory1().
 */
class FactorySupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> SkuToItemIds.factory()
        1 -> SpellCheck.factory()
        // Kinds 2 and 3 build serializers directly rather than through a factory: a map serializer
        // with string keys and string values, and a list serializer of JSON elements.
        2 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
        3 -> ArrayListSerializer(JsonElementSerializer)
        4 -> StarterList.factory()
        5 -> StarterListCategory.factory()
        6 -> StoreAvailability.factory()
        7 -> StoreAvailability.factory1()
        8 -> StoreChangedFragment.factory()
        9 -> StoreDetails.factory()
        10 -> StoreDetails.factory1()
        11 -> StoreDetails.factory2()
        12 -> StoreInventory.factory()
        13 -> StoreLocation.factory()
        // Pairs two sources. The first is a flow of the stored "storeNum" setting, which emits the
        // given default string while that key is unset. The second is the store number
        // StoreManager reports at the moment of the call.
        14 -> ObservableFlow(storeSettings.getStringFlow("storeNum", "3598"), StoreManager.getStoreNumber())
        // Each call makes a new MutableStateFlow. It holds the value openNewStoreBanner() returns
        // at call time.
        15 -> MutableStateFlow(StoreManager.openNewStoreBanner())
        // Settings stored under the "STORE" name, obtained from PrefsManagerJvm.
        16 -> PrefsManagerJvm.getSettings("STORE")
        17 -> StoreMap.factory()
        18 -> StoreProduct.factory()
        19 -> StoreProduct.factory1()
        20 -> StoreProduct.factory2()
        21 -> StoreProduct.factory3()
        22 -> StoreProduct.factory4()
        23 -> StoreProduct.factory5()
        24 -> StoreProduct.factory6()
        25 -> Subscription.factory()
        26 -> Subscription.factory1()
        27 -> Subscription.factory2()
        28 -> SubscriptionGroup.factory()
        else -> SubscriptionGroup.factory1()
    }
}
