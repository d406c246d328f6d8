/*
 * Gift-registry network requests, each a KtorRequest subclass whose execute runs against a shared
 * HttpClient. Several requests build on others: details and creation fill in item product data
 * through ProductDetailsService, and scanning chooses between UpdateRegistryItem and
 * AddItemToRegistry, which wraps ListService.AddItem. Some requests also write shared state. A
 * search records the searched name in DevicePreferences, GetMyRegistries overwrites the
 * AccountManager registry count, and CreateRegistry raises that count by one.
 */
package core.bralalin.list

import core.bralalin.account.AccountManager
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.sortByDate
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addEmailServiceAuth
import core.bralalin.networking.addPlsMobileAuth
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductDetails
import core.bralalin.utils.DevicePreferences
import core.utils.getCurrentDateTime
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

internal object RegistryService : BralalinService {

    class SearchRegistries(private val firstName: String, private val lastName: String) : KtorRequest<Array<Registry>>("Find Registry results") {

        override suspend fun execute(client: HttpClient): Array<Registry> {
            val httpResponse = client.appendPath("/ProductListService/v1/registries/search") {
                method = HttpMethod.Get
                addPlsMobileAuth()
                parameter("last-name", lastName)
                parameter("first-name", firstName)
                // the server is asked to sort by event date, and the decoded list is sorted again
                // locally with sortByDate before it is returned
                parameter("sort-type", "EVENT_DATE")
            }.body<List<Registry>>()

            // written only after the body decodes, so a failed search leaves the preference
            // unchanged; it holds the name joined by a space, such as "Ann Lee", not a registry id
            DevicePreferences.lastSearchedRegistryId = "$firstName $lastName"
            return httpResponse.sortByDate().toTypedArray()
        }
    }

    class GetRegistryDetails(private val listId: String?, private val lastName: String?) : KtorRequest<Registry>("Get Registry details") {

        override suspend fun execute(client: HttpClient): Registry {
            // a null listId throws IllegalArgumentException before any request is sent, while a
            // null lastName is still passed to parameter
            requireNotNull(listId)
            val httpResponse = client.appendPath("/ProductListService/v1/registries/$listId") {
                method = HttpMethod.Get
                addPlsMobileAuth()
                parameter("last-name", lastName)
            }.body<Registry>()

            val itemIds = httpResponse.itemIds
            // with no item ids the product lookup is skipped, and items and itemCount stay as the
            // server sent them
            if (itemIds.isEmpty()) return httpResponse

            // attach product details to each item; items without matching details are dropped
            val items = ProductDetailsService.GetProductsBy(itemIds).execute(client)
            // each item takes its first detail match by itemId, so with 3 items and details for 2,
            // items ends with 2 entries
            httpResponse.items = httpResponse.items.mapNotNull { registryItem ->
                items.firstOrNull { it.itemId == registryItem.itemId }?.let {
                    registryItem.copy(item = it)
                }
            }
            // recomputed so the count matches the filtered list, which can be lower than the
            // server's count
            httpResponse.itemCount = httpResponse.items.size

            return httpResponse
        }
    }

    class GetMyRegistries : KtorRequest<Array<Registry>>("Retrieve Registries") {

        override suspend fun execute(client: HttpClient): Array<Registry> {
            var response: List<Registry>
            try {
                response = client.appendPath("/ProductListService/v1/registries") {
                    method = HttpMethod.Get
                    addPlsMobileAuth()
                }.body<List<Registry>>()
            } catch (error: StatusCodeException) {
                // a 204 reply arrives as StatusCodeException and is treated as no registries; any
                // other status is rethrown
                if (error.statusCode != 204) throw error
                response = listOf()
            }

            // the cached count is replaced with the fetched total, which is 0 after a 204
            AccountManager.setGiftRegistryCount(response.size.toLong())
            return response.sortByDate().toTypedArray()
        }
    }

    class CreateRegistry(private val registry: Registry) : KtorRequest<Registry>("Create a Registry") {

        override suspend fun execute(client: HttpClient): Registry {
            // any failure in the gift card lookup becomes null, and the registry is then created
            // without a gift card item
            val giftCardId = try {
                if (registry.giftCardsAllowed) {
                    ProductDetailsService.GetGiftCardId().execute(client)
                } else null
            } catch (e: Exception) {
                null
            }

            val defaultResponse = client.appendPath("/ProductListService/v1/registries") {
                method = HttpMethod.Post
                addPlsMobileAuth()
                setBody(registry)
                // item-id and a quantity of 1 are sent only when a gift card id was found
                if (giftCardId != null) {
                    parameter("item-id", giftCardId)
                    parameter("desired-quantity", 1)
                }
            }.body<Registry>()

            // nulls are removed before the lookup; details are set in place on every item with a
            // matching itemId, and unmatched items are kept
            val giftRegistryItemIds = defaultResponse.itemIds.filterNotNull()
            if (giftRegistryItemIds.isNotEmpty()) {
                ProductDetailsService.GetProductsBy(
                    giftRegistryItemIds
                ).execute(client).forEach { details ->
                    defaultResponse.items.filter { it.itemId == details.itemId }.forEach { listItem ->
                        listItem.item = details
                    }
                }
            }
            // the creation email goes through uponResponse with an empty callback, so its result
            // is not used here
            defaultResponse.id?.let { EmailRegistryCreation(it).uponResponse { } }
            // the cached count is raised locally by one instead of being fetched again
            AccountManager.setGiftRegistryCount(AccountManager.giftRegistryCount + 1)
            return defaultResponse
        }
    }

    class EditRegistry(private val registry: Registry) : KtorRequest<Registry>("Save Registry") {

        override suspend fun execute(client: HttpClient): Registry {
            client.appendPath("/ProductListService/v1/registries") {
                method = HttpMethod.Put
                addPlsMobileAuth()
                // items are cleared in the PUT body so only registry fields are saved; the
                // response is not read
                setBody(registry.copy(items = arrayListOf()))
            }

            // the result is a copy of the caller's registry, not the server's reply
            val defaultResponse = registry.copy()
            // keep the gift card item in line with giftCardsAllowed; any failure keeps the saved registry
            try {
                val giftCardItems = defaultResponse.items.filter { it.isGiftCard() }

                if (!defaultResponse.giftCardsAllowed) {
                    if (giftCardItems.isNotEmpty()) {
                        // items are passed as (id, itemId) pairs; a null registry id makes the !!
                        // throw, which the catch below turns into an early return
                        ListService.DeleteItem(
                            giftCardItems.map { i -> i.id to i.itemId },
                            defaultResponse.id!!
                        ).execute(client)
                        defaultResponse.items = defaultResponse.items.filterNot { it.isGiftCard() }
                    }
                } else if (giftCardItems.isEmpty()) {
                    val giftCardId = ProductDetailsService.GetGiftCardId().execute(client)
                    val giftCard = ProductDetailsService.GetProductById(giftCardId).execute(client)
                    // exactly one gift card is added, with desired quantity 1
                    defaultResponse.items +=
                        AddItemToRegistry(
                            requireNotNull(defaultResponse.id),
                            giftCard, 1
                        ).execute(client)
                }
            } catch (e: Exception) {
                // a failure returns defaultResponse as it stands when the exception is thrown,
                // after the PUT has already been saved
                return defaultResponse
            }
            return defaultResponse
        }
    }

    class EmailRegistryCreation(private val listId: String) : KtorRequest<Unit>(null) {

        override suspend fun execute(client: HttpClient) {
            client.appendPath("/EcomEmailService/v1/product-list/$listId/registry-creation") {
                method = HttpMethod.Post
                // the POST carries an empty form body
                setFormBody(Parameters.Empty)
                addEmailServiceAuth()
            }
        }
    }

    class ScanItemToRegistry(private val barcode: String, private val registry: Registry) : KtorRequest<Registry>("Add Item to Registry") {

        override suspend fun execute(client: HttpClient): Registry {
            // the product is resolved from the barcode before the registry id is checked, so this
            // lookup runs even when the id is null
            val product = ProductDetailsService.GetProductBy(ProductType.BARCODE, barcode, false).execute(client)

            val registryItem = registry.items.firstOrNull { it.itemId == product.itemId }
            val listId = requireNotNull(registry.id)

            return if (registryItem != null) {
                // only the quantity changes, so a desired quantity of 2 becomes 3
                val newItem = registryItem.copy(desiredQuantity = registryItem.desiredQuantity + 1)

                // the server is updated before the local copy is built; the caller's registry
                // object is never mutated
                UpdateRegistryItem(listId, newItem).execute(client)
                registry.copy(items = registry.items.toMutableList().apply {
                    // replace the current entry with its updated equivalent
                    set(indexOf(registryItem), newItem)
                })
            } else {
                val response = AddItemToRegistry(listId, product, 1).execute(client)
                registry.copy(items = registry.items.toMutableList().apply {
                    // a new item goes in at index 0, so it appears first in the list
                    add(0, response)
                })
            }
        }
    }

    class UpdateItemMostWanted(private val listId: String, private val item: RegistryItem, private val mostWanted: Boolean) : KtorRequest<Unit>("Update registry item") {

        override suspend fun execute(client: HttpClient) {
            // only mostWanted is changed; notes and quantities are sent as the passed item holds
            // them
            UpdateRegistryItem(listId, item.copy(mostWanted = mostWanted)).execute(client)
        }
    }

    class UpdateRegistryItem(private val listId: String, private val item: RegistryItem) : KtorRequest<Unit>("Update registry item") {

        override suspend fun execute(client: HttpClient) {
            // all four fields go out on every call, so any field the caller does not mean to
            // change must still carry its current value
            client.appendPath("/ProductListService/v1/registries/${listId}/items/${item.id}/notes-most-wanted") {
                method = HttpMethod.Put
                addPlsMobileAuth()
                parameter("notes", item.notes)
                parameter("most-wanted", item.mostWanted)
                parameter("desired-quantity", item.desiredQuantity)
                parameter("purchased-quantity", item.purchasedQuantity)
            }.body<Unit>()
        }
    }

    class AddItemToRegistry(private val listId: String, private val item: ProductDetails, private val desiredQuantity: Int) : KtorRequest<RegistryItem>("Add Item to Registry") {

        override suspend fun execute(client: HttpClient): RegistryItem {
            // the returned id comes from ListService.AddItem, while createDate is the device's
            // current time
            val id = ListService.AddItem(listId, item, desiredQuantity).execute(client)
            return RegistryItem(
                id = id,
                itemId = item.itemId,
                desiredQuantity = desiredQuantity,
                createDate = getCurrentDateTime().toString()
            ).apply { this.item = item }
        }
    }
}
