/*
 * Sets up shared networking and logging state at startup and chooses the active environment. The
 * build's environment is compared with the one stored under "build" to decide whether a persisted
 * override is kept. Token and session callbacks are wrapped with feature-flag checks, fallbacks
 * and caching, then assigned to global providers that requests call later. Returning installs also
 * prefetch the store list.
 */
package core.bralalin.utils

import co.touchlab.kermit.LogcatWriter
import co.touchlab.kermit.Logger
import com.russhwolf.settings.set
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.accertifyTokenProvider
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.flavors
import core.bralalin.networking.loadPersistedEnvironment
import core.bralalin.networking.logLevel
import core.bralalin.networking.persistEnvironment
import core.bralalin.networking.settings
import core.bralalin.networking.visitorId
import core.bralalin.networking.visitorIdProvider
import core.bralalin.networking.interceptor.ImpervaInterceptor
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.utils.qubit.qubitLogger
import core.bralalin.utils.updateutils.FeatureFlagName
import io.ktor.client.plugins.logging.LogLevel
import java.io.IOException

fun initialize(
    buildEnvironment: MenardEnvironment,
    accertifyToken: suspend () -> String?,
    impervaToken: suspend (String) -> String?,
    cybersourceSession: suspend () -> String?,
    qubitDeviceId: () -> String,
    qubit: (String, Any?) -> Unit,
    firebase: FirebaseProvider,
    flavor: Flavors
): MenardEnvironment? {
    Logger.setLogWriters(LogcatWriter())

    val imperva = mutableMapOf<String, String?>()

    val savedEnvironment = settings.getStringOrNull("build")?.let {
        MenardEnvironment.valueOf(it)
    }
    // A changed build environment discards any persisted override and records itself, so a stored
    // DEV with a PROD build gives PROD.
    val environment = if (savedEnvironment != buildEnvironment) {
        persistEnvironment(null)
        settings["build"] = buildEnvironment?.name
        buildEnvironment
    } else {
        if (loadPersistedEnvironment() == buildEnvironment) {
            persistEnvironment(null)
        }
        loadPersistedEnvironment() ?: buildEnvironment
    }
    currentEnvironment = environment

    accertifyTokenProvider = {
        if (!FeatureFlagName.enableAccertify.isEnabled()) {
            null
        } else {
            Logger.d("KTOR") { "Getting Accertify Device Info..." }
            val imperva = accertifyToken()
            // A null token becomes a fixed marker, so this provider returns null only when the
            // flag is off.
            imperva ?: "NO-DEVICE-INFO"
        }
    }

    visitorIdProvider = {
        if (!FeatureFlagName.enableCybersource.isEnabled()) {
            null
        } else {
            Logger.d("KTOR") { "Fetching cybersource ID update..." }
            val session = cybersourceSession()

            // The pattern is removed regardless of case; a null session stays null and is reported
            // below.
            val visitorId = session?.replace(Regex("YOUR_CYBERSOURCE_MERCHANT_ID", RegexOption.IGNORE_CASE), "")
            if (visitorId == null) {
                reportError(IOException("Failed to receive Cybersource session"))
            }
            visitorId
        }
    }

    ImpervaInterceptor.impervaTokenProvider = { url ->
        Logger.d("KTOR") { "Requesting Imperva Token update..." }
        val getToken = impervaToken(url)
        if (getToken != null) {
            // Tokens are cached per URL in the map declared above; a failed fetch returns that
            // URL's last token, or null if there is none.
            imperva[url] = getToken
            getToken
        } else {
            imperva[url]
        }
    }

    logLevel = if (buildEnvironment != MenardEnvironment.PROD) LogLevel.ALL else LogLevel.INFO

    visitorId = { qubitDeviceId() }

    flavors = flavor
    qubitLogger = qubit
    firebaseProvider = firebase

    if(DevicePreferences.freshness != Freshness.NEWLY_INSTALLED){
        // Pre-fetch all stores for In-Store lookup
        val stores = InStoreModeManager.getAllStoreList() ?: listOf()
        // Only an empty cached list starts a fetch.
        if(stores.isEmpty()){
            InStoreModeManager.fetchAllStores {}
        }
    }

    // Returns the override left after the clearing above, which may differ from the environment
    // chosen.
    return loadPersistedEnvironment()
}
