/*
 * Runs store searches by coordinates, state, city and state, ZIP or postal code, free text, or the
 * full active list. Each search is a KtorRequest built from an HttpRequestBuilder and sent through
 * HttpStatement. Every search except GetAllStores passes its results through prepareStoreList.
 * Non-empty results from the coordinate, city-state, ZIP and active-list searches are saved with
 * InStoreModeManager. GetStoresBasedOnText reads the typed text once at construction, picks one of
 * the other searches, and may retry by state if that search fails.
 */
package core.bralalin.store

import core.bralalin.networking.BralalinService
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.addEssMtiAuth
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.deprioritizeTestStores
import core.bralalin.store.model.filterClosedStores
import core.bralalin.sweepstakes.InStoreModeManager
import core.utils.statePairs
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Only the closed-store filter depends on StoreManager.showClosedStores(); deprioritizeTestStores
 * runs on every list, even an empty one.
 */
fun prepareStoreList(list: List<StoreDetails>): List<StoreDetails> {
    val filteredList = if (StoreManager.showClosedStores()) {
        list
    } else {
        list.filterClosedStores()
    }

    return filteredList.deprioritizeTestStores()
}

object StoreLocatorService : BralalinService {
    /** Points the request at the current environment's services, as [configureSource] does. */
    fun HttpRequestBuilder.session(useSessionAuth: Boolean): HttpRequestBuilder = configureSource()

    fun HttpRequestBuilder.path(path: String): HttpRequestBuilder = appendPath(path)

    class GetStoresByLatLong(
        val latitude: Double,
        val myStore: String,
        val longitude: Double,
        val includeOpeningSoonStores: Boolean
    ) : KtorRequest<Array<StoreDetails>>("Find Stores"){
        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            val request = HttpRequestBuilder().apply {
                session(useSessionAuth = true)
                path("/EcomStoreService/rest/v2/stores/geo")
                method = HttpMethod.Get

                addEssMtiAuth()
                parameter("lat", latitude)
                parameter("long", longitude)
                parameter("myStore", myStore)
                parameter("includeOpeningSoonStores", includeOpeningSoonStores)
            }

            val response = HttpStatement(request, client).execute()
            // The body is read as a List so it can go through prepareStoreList, then turned back
            // into the Array this request returns.
            val stores = prepareStoreList(response.body<List<StoreDetails>>()).toTypedArray()
            // An empty result skips saveStores, so InStoreModeManager is never handed an empty
            // list.
            if(stores.isNotEmpty()) {
                InStoreModeManager.saveStores(stores.toList())
            }
            return stores
        }
    }

    class GetStoresByState(val state: String, val includeOpeningSoonStores: Boolean) : KtorRequest<Array<StoreDetails>>("Find Stores"){
        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            val request = HttpRequestBuilder().apply {
                session(useSessionAuth = true)
                path("/EcomStoreService/rest/v2/stores/state")
                method = HttpMethod.Get

                addEssMtiAuth()
                parameter("state", state)
                parameter("includeOpeningSoonStores", includeOpeningSoonStores)
            }

            val response = HttpStatement(request, client).execute()
            // Unlike the coordinate, city-state and ZIP searches, a state search does not pass its
            // results to InStoreModeManager.
            return prepareStoreList(response.body<List<StoreDetails>>()).toTypedArray()
        }
    }

    class GetStoresByCityState(val cityState: String, val includeOpeningSoonStores: Boolean): KtorRequest<Array<StoreDetails>>("Find Stores"){
        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            val request = HttpRequestBuilder().apply {
                session(useSessionAuth = true)
                path("/EcomStoreService/rest/v2/stores/city-state")
                method = HttpMethod.Get

                addEssMtiAuth()
                parameter("cityAndState", cityState)
                parameter("includeOpeningSoonStores", includeOpeningSoonStores)
            }

            val response = HttpStatement(request, client).execute()
            val stores = prepareStoreList(response.body<List<StoreDetails>>()).toTypedArray()
            if(stores.isNotEmpty()) {
                InStoreModeManager.saveStores(stores.toList())
            }
            return stores
        }
    }

    class GetStoresByZipCode(val zip: String, val includeOpeningSoonStores: Boolean) : KtorRequest<Array<StoreDetails>>("Find Stores"){
        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            val request = HttpRequestBuilder().apply {
                session(useSessionAuth = true)
                path("/EcomStoreService/rest/v2/stores/zip")
                method = HttpMethod.Get

                addEssMtiAuth()
                parameter("zip", zip)
                parameter("includeOpeningSoonStores", includeOpeningSoonStores)
            }

            val response = HttpStatement(request, client).execute()

            val stores = prepareStoreList(response.body<List<StoreDetails>>()).toTypedArray()
            if(stores.isNotEmpty()) {
                InStoreModeManager.saveStores(stores.toList())
            }
            return stores
        }
    }

    /**
     * The search is chosen in init, so text that matches nothing throws when the object is
     * created, not when execute runs.
     */
    class GetStoresBasedOnText(text: String, includeOpeningSoonStores: Boolean) : KtorRequest<Array<StoreDetails>>("Find Stores"){
        private val request: KtorRequest<Array<StoreDetails>>
        private val state: String?
        private val openingSoon = includeOpeningSoonStores

        init {
            val reducedText = text.trim()
            // US ZIP (optionally ZIP+4) or Canadian postal code
            val zipRegex = "(\\d{5}(?:[-\\s]\\d{4})?)|(([A-Z]\\d[A-Z]) {1}[ ]?(\\d[A-Z]\\d))"
            // The pattern is unanchored and only the first hit counts, so "Springfield, IL 62704"
            // yields a ZIP search for 62704. The Canadian branch needs uppercase letters and a
            // space between the halves.
            val match = Regex(zipRegex).findAll(reducedText).firstOrNull()
            val matchResult = match?.groupValues?.getOrNull(0)
            var stateOrZip: KtorRequest<Array<StoreDetails>>? =
                matchResult?.let { GetStoresByZipCode(it, includeOpeningSoonStores) }
            var stateMatch: String? = null

            // The loop stops at the first matching pair, so when text could match two states, the
            // order of statePairs() decides.
            for ((full, abbreviated) in statePairs()) {
                // This check is case-sensitive and needs the whole text to be the name or
                // abbreviation. It is skipped entirely when state search is disabled.
                if (StoreManager.isStateSearchEnabled() && (reducedText == full || reducedText == abbreviated)){
                    if (stateOrZip == null) stateOrZip = GetStoresByState(full, includeOpeningSoonStores)
                    break
                }
                //if city+state has been entered, the state is at the start or the end of the text
                else if (Regex("((?i)(^($full|$abbreviated)(\\s|,).+)|(.+(\\s|,)($full|$abbreviated)$))").matches(reducedText)){
                    if (stateOrZip == null) stateOrZip = GetStoresByCityState(reducedText, includeOpeningSoonStores)
                    // The state is recorded even when a ZIP search was already chosen, so "78701
                    // Austin, TX" keeps the ZIP search but can still fall back to a state search.
                    stateMatch = full
                    break
                }
            }

            // With no ZIP and no state match this throws; with state search disabled, that
            // includes a bare state name such as "Texas".
            request = stateOrZip ?: throw IllegalArgumentException("Must enter city, state")
            state = stateMatch
        }

        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            try {
                return request.execute(client)
            } catch (e: Exception){
                // A failed search is retried by state only when state search is enabled and the
                // text named a state at its start or end; otherwise the original exception
                // propagates.
                if(StoreManager.isStateSearchEnabled() && state != null){
                    // fall back to a search by state
                    return GetStoresByState(state, openingSoon).execute(client) ?: throw e
                }
                throw e
            }
        }
    }



    class GetAllStores: KtorRequest<Array<StoreDetails>>("Find Stores"){
        override suspend fun execute(client: HttpClient): Array<StoreDetails> {
            // This search skips prepareStoreList, so no closed-store filtering or test-store
            // reordering is applied, and includeBargain is always sent as false.
            val request = HttpRequestBuilder().apply {
                session(true)
                path("/EcomStoreService/rest/v2/stores/active")
                method = HttpMethod.Get

                addEssMtiAuth()
                parameter("includeBargain", false)

            }

            val response = HttpStatement(request, client).execute()
            val stores = response.body<Array<StoreDetails>>()
            if(stores.isNotEmpty()) {
                InStoreModeManager.saveStores(stores.toList())
            }
            return stores
        }
    }
}
