/*
 * Keeps the user's chosen store in the "STORE" settings and exposes it through many alias getters,
 * flows and setters. Every setter alias funnels into the storeDetails property setter. That setter
 * saves the details under "store" and the number under "storeNum", clears "online", and pushes the
 * new value into the state flow. It then resets the message center database when its store id no
 * longer matches, and reports the number to firebaseUtils. Number getters read the settings on
 * each call, so they see writes at once, while the flows are built lazily on first access.
 */
package core.bralalin.store

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.getStringFlow
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.firebaseUtils
import core.utils.ObservableFlow
import core.utils.SerializedPrefsManager
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer

object StoreManager : SerializedPrefsManager
{
    // Wraps the same MutableStateFlow that stores returns, so storeFlow and stores emit the same
    // updates; the lazy lets it refer to storeDetailsFlowLazy, which is declared below.
    private val flowLazy = lazy {
        ObservableFlow<StoreDetails?>(storeDetailsFlowLazy.value)
    }

    private val storeDetailsFlowLazy = lazy {
        // Seeded from the saved details on first access; after that only the storeDetails setter
        // pushes new values into it.
        MutableStateFlow<StoreDetails?>(storeDetails)
    }

    val isCustomStore: Boolean
        // "3598" is the fallback that storeNumber returns when "storeNum" is unset, so any other
        // number counts as a chosen store.
        @JvmName("isCustomStoreValue") get() = storeNumber != "3598"

    val storeNumber: String
        @JvmName("storeNumberValue") get() = (settings as SharedPreferencesSettings).getString("storeNum", "3598")

    // True when a store is chosen, otherwise the "online" flag decides; the storeDetails setter
    // writes that flag back to false.
    val isOnline: Boolean
        get() = isCustomStore || settings.getBoolean("online", false)

    val storeFlow by flowLazy

    init {
        // Reports the current store number once, when the object is first used.
        firebaseUtils().put("storeNum" to storeNumber)
    }

    fun <T : Any> load(
        settings: Settings,
        serializer: KSerializer<T>,
        key: String,
    ): T? {
        // Reads the value serialized under "inStoreModeStoreList" with the given serializer.
        return settings.getSerialized(serializer, "inStoreModeStoreList")
    }

    fun <T : Any> save(settings: Settings, serializer: KSerializer<T>, key: String, value: T?) {
        settings.putSerialized(serializer, "inStoreModeStoreList", value)
    }

    // Reads "store" directly, not through load's fixed key.
    var storeDetails: StoreDetails?
        @JvmName("storeDetailsValue") get() = settings.getSerialized(
            StoreDetails.serializer(),
            "store",
        )
        set(value) {
            // Cleared on every store change, so isOnline then depends only on whether the new
            // store counts as chosen.
            settings.putBoolean("online", false)

            // Shadows the storeNumber property; from here on it means the new store's number, or
            // null when the store is being cleared.
            val storeNumber = value?.storeNumber

            settings.putSerialized(StoreDetails.serializer(), "store", value)

            if (storeNumber == null) {
                settings.remove("storeNum")
            } else {
                // Stores the value with the setter matching its type
                val kClass: KClass<*> = String::class
                // kClass is always String::class, so the putString branch is the one that runs.
                when (kClass) {
                    Int::class -> settings.putInt("storeNum", (storeNumber as Any) as Int)
                    Long::class -> settings.putLong("storeNum", (storeNumber as Any) as Long)
                    String::class -> settings.putString("storeNum", storeNumber)
                    Float::class -> settings.putFloat("storeNum", (storeNumber as Any) as Float)
                    Double::class -> settings.putDouble("storeNum", (storeNumber as Any) as Double)
                    Boolean::class -> settings.putBoolean("storeNum", (storeNumber as Any) as Boolean)
                    else -> throw IllegalArgumentException("Invalid type!")
                }
            }

            // Emitted after both keys are written, so collectors that read storeNumber or
            // storeDetails see the new store.
            storeDetailsFlowLazy.value.value = value

            val pushPreferences = MessageCenterDatabase.getPreferences()

            // Resets when the ids differ, including when only one side is null; clearing with no
            // saved preferences (null against null) leaves the database alone.
            if (pushPreferences?.storeId != value?.storeNumber) {
                MessageCenterDatabase.reset()
            }

            // Uses the local number, falling back to "3598" when the store was cleared.
            firebaseUtils().put("storeNum" to (storeNumber ?: "3598"))
        }

    /** The store settings ("STORE") that hold "store", "storeNum" and "online". */
    val settings: ObservableSettings
        get() = storeSettings

    val instance: StoreManager
        get() = this

    private val storeNumberFlowLazy = lazy {
        // Follows the "storeNum" key, emitting "3598" when it is removed, and starts from the
        // number read at creation.
        ObservableFlow(settings.getStringFlow("storeNum", "3598"), storeNumber)
    }

    /** The chosen store's number; "3598" while none is chosen. */
    fun storeNumber() = storeNumber

    fun getStoreNumber() = storeNumber

    val currentStoreNumber: String
        get() = storeNumber

    fun currentStoreNumber() = storeNumber

    fun myStoreNumber() = storeNumber

    fun getMyStoreNumber() = storeNumber

    fun selectedStoreNumber() = storeNumber

    fun getSelectedStoreNumber() = storeNumber

    /** Store code that the weekly ads use: the store number. */
    fun getStoreCode() = storeNumber

    val storeId: String
        @JvmName("storeIdValue") get() = storeNumber

    fun storeId() = storeNumber

    fun getStoreId() = storeNumber

    fun currentStoreId() = storeNumber

    @JvmStatic
    fun getCurrentStoreId() = storeNumber

    fun isCustomStore() = isCustomStore

    /** True once the user has chosen a store. */
    @JvmStatic
    fun hasSelectedStore() = isCustomStore

    fun hasStore() = isCustomStore

    val isStoreSelected: Boolean
        @JvmName("isStoreSelectedValue") get() = isCustomStore

    fun isStoreSelected() = isCustomStore

    fun isStoreEnabled() = isCustomStore

    /** Pickup needs a chosen store. */
    fun isPickupAvailable() = isCustomStore

    fun isOnlineMode() = isOnline

    fun isOnlineOrderingEnabled() = isOnline

    /** The chosen store's details, null while none is chosen. */
    fun getStoreDetails() = storeDetails

    val currentStore: StoreDetails?
        @JvmName("currentStoreValue") get() = storeDetails

    fun currentStore() = storeDetails

    fun getCurrentStore() = storeDetails

    val myStore: StoreDetails?
        @JvmName("myStoreValue") get() = storeDetails

    fun getMyStore() = storeDetails

    val selectedStore: StoreDetails?
        @JvmName("selectedStoreValue") get() = storeDetails

    fun getSelectedStore() = storeDetails

    fun getZipCode() = storeDetails?.zip

    /** Makes [store] the chosen store. */
    fun setMyStore(store: StoreDetails) {
        storeDetails = store
    }

    fun selectStore(store: StoreDetails) {
        storeDetails = store
    }

    fun updateStore(store: StoreDetails) {
        storeDetails = store
    }

    fun updateStoreDetails(store: StoreDetails?) {
        storeDetails = store
    }

    fun setMyStoreDetails(store: StoreDetails?) {
        storeDetails = store
    }

    /** Forgets the chosen store, then calls [completion]. */
    fun clearState(completion: (() -> Unit)?) {
        storeDetails = null
        // Runs synchronously, after the store is cleared and its flow has been updated.
        completion?.invoke()
    }

    fun storeFlow() = storeFlow

    /** The chosen store's details as they change. */
    val stores: StateFlow<StoreDetails?>
        get() = storeDetailsFlowLazy.value

    /** The chosen store's number as it changes. */
    fun storeNumberFlow() = storeNumberFlowLazy.value

    fun storeChanges() = storeNumberFlowLazy.value

    fun storeChangedFlow() = storeNumberFlowLazy.value

    fun currentStoreChanges() = storeNumberFlowLazy.value

    @JvmStatic
    fun verboseEnabled() = settings.getBoolean("verbose", false)

    fun isStateSearchEnabled() = settings.getBoolean("stateSearch", true)

    fun showClosedStores() = settings.getBoolean("showClosedStores", false)

    fun shouldShowOpeningSoonStores() = settings.getBoolean("showOpeningSoonStores", false)

    fun openNewStoreBanner() = settings.getBoolean("openNewStoreBanner", false)
}
