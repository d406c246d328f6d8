/*
 * Builds the requests that add an item to a list, delete items from a list and delete a whole
 * list. Each one sets the API host, the path and the shared auth and session parameters, and sends
 * the call. Only after the call returns does it update MyListManager, so the local cache follows
 * the server.
 */
package core.bralalin.list

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.products.model.ProductDetails
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

object ListService : BralalinService {

  class AddItem(
    private val listId: String,
    private val itemId: String,
    private val quantity: Int,
  ) : KtorRequest<String>("Add Item") {

    constructor(listId: String, item: ProductDetails, quantity: Int) : this(listId, item.itemId, quantity)

    override suspend fun execute(client: HttpClient): String {
      return client.post {
        applyEnvironment(true).appendPath("/ProductListService/v1/lists/$listId/items")
        applyDefaults()
        parameter("item-id", itemId)
        parameter("desired-quantity", quantity)
      }.bodyAsText().also {
        // This runs only after the body is read, so a failed post leaves the cache unchanged.
        MyListManager.addItemToList(itemId, listId)
      }
    }
  }

  class DeleteItem(private val listItemIds: List<Pair<String?, String?>>, private val listId: String?) :
    KtorRequest<Unit>("Remove Item") {

    constructor(listItemId: String?, itemId: String?, listId: String?) : this(listOfNotNull(
      listItemId to itemId
    ), listId)

    override suspend fun execute(client: HttpClient) {
      requireNotNull(listId)
      // Only non-null first values are sent to the server; the second values are the item ids used
      // for the cache below.
      val listItemIds = listItemIds.flatMapTo(mutableListOf()) { listOfNotNull(it.first) }
      // With no id to send, this throws before any request goes out.
      if (listItemIds.isEmpty()) {
        throw IllegalArgumentException()
      }
      client.delete {
        applyEnvironment(true).appendPath("/ProductListService/v1/lists/$listId/items")
        applyDefaults()
        // Each distinct id is sent as its own repeated list-item-ids parameter.
        listItemIds.distinct().forEach { parameter("list-item-ids", it) }
      }

      // Clears the cache for every pair with an item id, even when its list-item id was null.
      this.listItemIds.forEach { pair ->
        pair.second?.let { MyListManager.removeItemFromList(it, listId) }
      }
    }
  }

  class DeleteList(private val listId: String?) : KtorRequest<Unit>("Delete List") {
    override suspend fun execute(client: HttpClient) {
      requireNotNull(listId)
      client.delete {
        applyEnvironment(true).appendPath("/ProductListService/v1/lists/$listId")
        applyDefaults()
      }

      MyListManager.removeList(listId)
    }
  }
}
