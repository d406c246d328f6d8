package core.bralalin.sweepstakes

import android.location.Location
import core.bralalin.store.StoreLocatorService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.StoreQuadTree
import kotlinx.serialization.builtins.ListSerializer

object InStoreModeManager {

    fun findStoreAt(lat: Double, lng: Double): StoreDetails? {
        // Nothing saved under this key yields null, and an empty list is searched instead.
        val stores: List<StoreDetails>? = StoreManager.load(settings.value, ListSerializer(StoreDetails.serializer()), "inStoreModeStoreList")
        return StoreQuadTree(stores ?: emptyList()).getStoreUserIsInside(lat, lng)
    }

    /**
     * The stores saved by the last store lookup, null when none were saved.
     */
    fun getAllStoreList(): List<StoreDetails>? =
        StoreManager.load(settings.value, ListSerializer(StoreDetails.serializer()), "inStoreModeStoreList")

    /**
     * Must use the same key and serializer as findStoreAt, or saved stores won't load back.
     */
    fun saveStores(stores: List<StoreDetails>) = StoreManager.save(settings.value, ListSerializer(StoreDetails.serializer()), "inStoreModeStoreList", stores)

    /**
     * The store of [stores] nearest to [location]; null without a location or stores.
     */
    fun findClosestMatch(stores: List<StoreDetails>, location: Location?): StoreDetails? =
        location?.let { here ->
            stores.minByOrNull {
                StoreQuadTree.StoreQuadNode.getDistance(here.latitude, it.latitude, here.longitude, it.longitude)
            }
        }

    // Requests all stores; completion is invoked from the response callback with them, or with
    // null when the request failed
    fun fetchAllStores(completion: (List<StoreDetails>?) -> Unit) =
        StoreLocatorService.GetAllStores().uponResponse { response, _ ->
            completion((response as? Array<*>)?.filterIsInstance<StoreDetails>())
        }
}
