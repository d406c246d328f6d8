package core.bralalin.list

import core.bralalin.list.model.MyList
import core.bralalin.list.model.StarterList
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Groups the starter list requests; each nested class is a KtorRequest whose execute takes a
 * caller-supplied HttpClient and returns the decoded result.
 */
internal object StarterListsService : BralalinService {

    class GetStarterLists() : KtorRequest<Array<StarterList>>("Retrieve Starter Lists") {

        /**
         * Sends an authenticated GET for all starter lists and decodes the response body straight
         * into an array, with active-only=true added as a query parameter.
         */
        override suspend fun execute(client: HttpClient): Array<StarterList> {

            val request = HttpRequestBuilder().apply {
                configureAuth(true)
                appendPath("/ProductListService/v1/starter-lists")
                method = HttpMethod.Get

                applyDefaults()

                parameter("active-only", true)
            }

            return client.request(request).body()
        }
    }

    class GetStarterListDetails(private val starterListId: String?) : KtorRequest<StarterList>("Retrieve Starter List details") {

        override suspend fun execute(client: HttpClient): StarterList {
            // A null id throws IllegalArgumentException here, before any request is built or sent.
            val id = requireNotNull(starterListId)

            val request = HttpRequestBuilder().apply {
                configureAuth(true)
                appendPath("/ProductListService/v1/starter-lists/$id")
                method = HttpMethod.Get

                applyDefaults()
            }

            return client.request(request).body()
        }
    }

    class UpdateStarterListWithDetails(private val starterList: StarterList): KtorRequest<StarterList>("Retrieve Starter List details") {

        /**
         * Fills items lazily: a list that already has items is returned as is with no network
         * call; otherwise the details are fetched and their items copied into this same object,
         * which is then returned.
         */
        override suspend fun execute(client: HttpClient): StarterList {
            if (starterList.items.isNotEmpty()) return starterList
            val items = GetStarterListDetails(starterList.id).execute(client).items
            // An empty detail result throws IllegalStateException, so this path never hands back a
            // list without items.
            if (items.isEmpty()) throw IllegalStateException()
            starterList.items = items
            return starterList
        }
    }

    class AddStarterListToList(private val listId: String, private val starterListId: String): KtorRequest<MyList>("Add Starter List to List") {

        override suspend fun execute(client: HttpClient): MyList {

            // Builds and runs a PUT through an HttpStatement; listId is sent twice, once in the
            // path and once as the single entry of the list-ids query parameter.
            val response = HttpStatement(HttpRequestBuilder().apply {
                configureAuth(true)
                appendPath("/ProductListService/v1/my-lists/$listId/starter-lists/$starterListId")
                method = HttpMethod.Put

                applyDefaults()

                parameter("list-ids", listOf(listId))
            }, client).execute()

            val list = response.body<MyList>()
            // An empty result is reloaded with its full details
            return when (list.items.isEmpty()) {
                // Fetches the list again by listId through MyListService with the same client.
                true -> MyListService.GetMyListDetails(listId, true).execute(client)
                false -> list
            }
        }
    }
}
