package core.bralalin.store

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.firebaseUtils
import core.utils.ObservableFlow
import core.utils.SerializedPrefsManager
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer

/**
 * The serialized overrides ignore their key, so every call through them uses
 * "inStoreModeStoreList".
 */
object StoreManager : SerializedPrefsManager
{
    private val flowLazy = lazy {
        ObservableFlow()
    }

    private val storeDetailsFlowLazy = lazy {
        MutableStateFlow<StoreDetails?>(null)
    }

    // Any store number other than "3598" counts as custom.
    val isCustomStore: Boolean
        get() = storeNumber != "3598"

    // The cast throws if settings is not a SharedPreferencesSettings.
    val storeNumber: String
        get() = (settings as SharedPreferencesSettings).g()

    // Custom stores always count as online; otherwise the stored "online" flag decides, false when
    // absent.
    val isOnline: Boolean
        get() = isCustomStore || settings.getBoolean("online", false)

    val storeFlow by flowLazy

    // Runs once, on first access to StoreManager.
    init {
        firebaseUtils().put("storeNum" to storeNumber)
    }

    override fun <T> getSerialized(
        settings: Settings,
        serializer: KSerializer<T>,
        key: String,
    ): T? {
        return super.getSerialized(settings, serializer, "inStoreModeStoreList")
    }

    override fun <T> putSerialized(settings: Settings, serializer: KSerializer<T>, key: String, value: T?) {
        super.putSerialized(settings, serializer, "inStoreModeStoreList", value)
    }

    // Calls super directly so "store" is used as the key, not the override's fixed key.
    var storeDetails: StoreDetails?
        get() = super.getSerialized(
            settings,
            StoreDetails.serializer(),
            "store",
        )
        set(value) {
            // Every assignment clears the online flag, even when the store is unchanged.
            settings.putBoolean("online", false)

            val storeNumber = value?.storeNumber

            super.putSerialized(settings, StoreDetails.serializer(), "store", value)

            if (storeNumber == null) {
                settings.remove("storeNum")
            } else {
                // Stores the value with the setter matching its type
                val kClass: KClass<*> = String::class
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

            // The flow is updated only after the new details are persisted.
            storeDetailsFlowLazy.value.value = value

            val pushPreferences = MessageCenterDatabase.pushPreferences()

            // A null push preference and a non-null store differ, so that case resets too.
            if (pushPreferences?.storeId != value?.storeNumber) {
                MessageCenterDatabase.reset()
            }

            // A cleared store is reported as "3598".
            firebaseUtils().put("storeNum" to (storeNumber ?: "3598"))
        }
}
