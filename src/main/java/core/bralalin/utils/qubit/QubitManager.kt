/*
 * Turns app events (launches, deep links, search results, item clicks, generated-answer source
 * opens, product and screen views) into JSON event payloads and passes each, with an event name,
 * to the shared qubitLogger function, which must be assigned before any tracking call. Launch and
 * deep-link tracking share the DevicePreferences timestamps lastAppLaunch and lastInStoreLaunch,
 * which limit entrance and some in-store events to one per 30-minute window. Screen and product
 * views also emit a user event whenever a guest account exists.
 */
package core.bralalin.utils.qubit

import core.bralalin.account.AccountManager
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.model.SearchResults
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.logFirebaseParam
import core.bralalin.utils.qubit.model.QBAccount
import core.bralalin.utils.qubit.model.QBAnswerObject
import core.bralalin.utils.qubit.model.QBCitation
import core.bralalin.utils.qubit.model.QBGeneratedAnswerInteraction
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.bralalin.utils.qubit.model.ai.AICitation
import core.bralalin.utils.qubit.model.QBEntrance
import core.bralalin.utils.qubit.model.QBItem
import core.bralalin.utils.qubit.model.QBProduct
import core.bralalin.utils.qubit.model.QBReferrer
import core.bralalin.utils.qubit.model.QBScreenView
import core.bralalin.utils.qubit.model.QBSearchInteraction
import core.bralalin.utils.splunk.logAppOpened
import core.utils.http.json
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

object QubitManager {
    // region Entrance
    fun trackLaunch(lat: Double?, lng: Double?) {
        // The clock is read once for the window check, while the stored stamp is read fresh when
        // written.
        val now = Clock.System.now()

        // App Launch
        if (now > DevicePreferences.lastAppLaunch.plus(30, DateTimeUnit.MINUTE)) {
            val entrance = QBEntrance(
                referrer = QBReferrer("Direct", "[direct]", null, null)
            )
            qubitLogger("qubit.entrance", json.encodeToString(QBEntrance.serializer(), entrance))
            // The stamp moves only when an entrance is logged, so repeated launches inside the
            // window do not extend it.
            DevicePreferences.lastAppLaunch = Clock.System.now()
        }

        // No time window applies here, so every launch located at a known store logs an app-open
        // and refreshes lastInStoreLaunch.
        if (lat != null && lng != null) {
            val store = InStoreModeManager.findStoreAt(lat, lng)
            if (store != null) {
                logAppOpened(store.storeNumber, "Standard")
                DevicePreferences.lastInStoreLaunch = Clock.System.now()
            }
        }
    } // End Function: trackLaunch
    // endregion

    // region Search/Browse
    fun trackSearchResults(searchResults: SearchResults, page: Int) {
        searchResults.searchProducts.forEachIndexed { index, product ->
            val item = QBItem(QBProduct(product), "listing", ((page - 1) * 20) + index)
            qubitLogger("bralalin.ecProduct", json.encodeToString(QBItem.serializer(), item))
        }
    } // End Function: trackSearchResults

    fun trackItemClick(flyerId: String?, sku: String?, flyerName: String?, validTo: String?, validFrom: String?) {
        // Reading the logger before the sku check means an unassigned qubitLogger throws even when
        // sku is null.
        val logger = qubitLogger
        // Only a null sku suppresses the event; the other null arguments appear as the text null
        // in the details string.
        if (sku == null) return
        val details = "onItemClick-flyerId=$flyerId-sku=$sku-flyerName=$flyerName-validFrom=$validFrom-validTo=$validTo"
        logger("bralalin.ecInteraction", QBSearchInteraction(details).toJson())
    } // End Function: trackItemClick

    /** A source of a generated answer was opened: the answer's interaction, with the citation. */
    fun openGeneratedAnswerSource(generatedAnswerId: String, searchQueryId: String, citation: AICitation) {
        val interaction = QBGeneratedAnswerInteraction(
            "openSource", QBSearchQuery(searchQueryId), QBAnswerObject(generatedAnswerId), QBCitation(citation.id, citation.permanentId)
        )
        qubitLogger("bralalin.ecGeneratedAnswerInteraction", json.encodeToString(QBGeneratedAnswerInteraction.serializer(), interaction))
    }

    fun trackDeepLink(url: String?, searchQuery: String?, lat: Double?, lng: Double?) {
        val entrance = QBEntrance(
            referrer = QBReferrer("Other", "DeepLink", url, searchQuery)
        )
        qubitLogger("qubit.entrance", json.encodeToString(QBEntrance.serializer(), entrance))
        // A deep link always logs an entrance and resets lastAppLaunch, so a trackLaunch within
        // the next 30 minutes logs none.
        DevicePreferences.lastAppLaunch = Clock.System.now()

        if (lat != null && lng != null) {
            val now = Clock.System.now()
            // In-store deep-link opens are limited to one per 30 minutes after the last in-store
            // launch stamp.
            if (now > DevicePreferences.lastInStoreLaunch.plus(30, DateTimeUnit.MINUTE)) {
                val store = InStoreModeManager.findStoreAt(lat, lng)
                if (store != null) {
                    logAppOpened(store.storeNumber, "Deep Link")
                    DevicePreferences.lastInStoreLaunch = Clock.System.now()
                }
            }
        }
    } // End Function: trackDeepLink
    // endregion

    // region View Tracking
    fun trackProductView(item: ProductDetails) {
        logFirebaseParam("product" to item.itemId)
        trackScreenView("product", listOfNotNull(item.formattedTitle))
        // A detail view always reports position 0.
        val qbItem = QBItem(QBProduct(item), "detail", 0)
        qubitLogger("bralalin.ecProduct", json.encodeToString(QBItem.serializer(), qbItem))
    } // End Function: trackProductView
    
    /**
     * The screen type is the config's name lowercased, and a null title gives an empty subtype
     * list.
     */
    fun trackScreen(config: QubitScreenConfig, title: String?) = trackScreenView(config.name.lowercase(), listOfNotNull(title))

    fun trackScreenView(type: String, subtypes: List<String>) {
        val view = QBScreenView(type = type, subtypes = subtypes)
        qubitLogger("bralalin.ecView", json.encodeToString(QBScreenView.serializer(), view))
        // The user event follows the view event and is sent only when a guest account is present.
        val guestAccount = AccountManager.guestAccount
        if (guestAccount != null) {
            val account = QBAccount(guestAccount, false)
            qubitLogger("bralalin.ecUser", json.encodeToString(QBAccount.serializer(), account))
        }
    } // End Function: trackScreenView
    // endregion
}
