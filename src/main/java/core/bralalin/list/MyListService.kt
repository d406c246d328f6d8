/*
 * Wraps the product-list and list-email HTTP endpoints as KtorRequest subclasses, each of which
 * builds a Ktor call in execute and decodes the reply. Many requests also write results into
 * MyListManager's shared state: listsFlow, itemListsFlow, updateList, and the item-to-list index
 * kept by addItemToList and removeItemFromList. Composite requests call other requests' execute
 * directly on the same client, so their steps run in sequence. For example, CreateListAndMove
 * creates a list and then moves items into it, and ReAddToList adds an item and then sets its
 * quantities. Across the edit requests, a desiredQuantity of 0 means the item is deleted.
 */
package core.bralalin.list

import core.bralalin.account.AccountManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.SaveToListRequest
import core.bralalin.list.model.SaveToListResponse
import core.bralalin.list.model.SimpleList
import core.bralalin.list.model.StarterList
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.configureEmailRequest
import core.bralalin.networking.configureMergeRequest
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductDetails
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.utils.getCurrentDateTime
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

object MyListService : BralalinService {
	class GetMyLists(
		private val refreshSimpleLists: Boolean = false
	) : KtorRequest<Array<MyList>>("Get Lists") {
		/**
		 * Publishes the decoded lists to MyListManager.listsFlow before returning them as an
		 * array. When refreshSimpleLists is set, a GetSimpleLists request is handed to enqueue
		 * with an empty callback instead of being executed inline.
		 */
		override suspend fun execute(client: HttpClient): Array<MyList> {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists")
				method = HttpMethod.Get
				configureListRequest()
			}
			val myLists = response.body<List<MyList>>()
			if (refreshSimpleLists) {
				GetSimpleLists(null).enqueue { }
			}
			MyListManager.listsFlow.value = myLists

			return myLists.toTypedArray()
		}
	}

	class GetMyListDetails(
		private val listId: String?,
		private val fetchItemDetails: Boolean,
	): KtorRequest<MyList>(
		"Get List details",
	) {
		/**
		 * The list to load is chosen in order: the explicit listId, then the wishlist id from
		 * MyListManager, then the first fetched list flagged as the wishlist. If no fetched list
		 * is a wishlist, first throws NoSuchElementException.
		 */
		override suspend fun execute(client: HttpClient): MyList {
			val defaultListId = MyListManager.getWishlistId()
			if (listId == null && defaultListId == null) {
				// Fall back to the wishlist
				val wishlist = GetMyLists().execute(client).first { it.wishlist }
				// A wishlist that already has productsLoaded is returned as is. Otherwise the
				// request recurses with the wishlist's id, so the second pass takes the direct
				// fetch path.
				if (wishlist.productsLoaded) {
					return wishlist
				}
				return GetMyListDetails(wishlist.id, fetchItemDetails).execute(client)
			}
			// listId is null but a default id exists, so the request re-runs with that id and
			// reaches the fetch below.
			if (listId == null) {
				return GetMyListDetails(defaultListId, fetchItemDetails).execute(client)
			}

			val response: HttpResponse = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/$listId")
				method = HttpMethod.Get
				configureListRequest()
			}

			val myList = response.body<MyList>()
			// Product details are attached only when requested and the list has item ids. After
			// matching, items are kept only if they are free-form or found a match, and itemCount
			// is reset to the kept count. For example, three items (one free-form, one matched,
			// one unmatched) leave two items and an itemCount of 2.
			if (myList.getItemIds().isNotEmpty() && fetchItemDetails) {
				// Fetch the product details of the list's items
				val detailsRequest = ProductDetailsService.GetProductsBy(myList.getItemIds())
				val response: Array<ProductDetails> = detailsRequest.execute(client)
				// Add MyListItem to MyList items
				val myListItems = myList.items.map {	item ->
					val details = response.firstOrNull { it.itemId == item.itemId }
					item.copy(item = details)
				}
				myList.apply {
					items = myListItems.filter { it.freeForm || it.item != null }
					itemCount = myList.items.size
				}
			}

			return myList
		}
	}

	class GetSimpleLists(
		private val sort: String?,
	) : KtorRequest<Array<SimpleList>>("Get Simple Lists") {
		override suspend fun execute(client: HttpClient): Array<SimpleList> {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/simple")
				method = HttpMethod.Get
				configureListRequest()
			}
			// Registry lists are dropped from the returned array but stay in allLists, so they can
			// still be counted below.
			val allLists = response.body<Array<SimpleList>>()
			val simpleLists = allLists
				.filter { !it.registry }
				.toTypedArray()

			// With a sort, each list's quantities are recomputed by
			// SimpleList.updateQuantityFromItems and no shared state is touched. Without a sort,
			// an item-to-lists index is built and published instead. For example, list A holding x
			// and y plus list B holding x gives {x: [A, B], y: [A]}. Lists with a null id add
			// nothing, and an item listed twice in one list records that list id twice.
			if (sort != null) {
				simpleLists.forEach {
					SimpleList.updateQuantityFromItems(it, sort)
				}
			} else {
				// Map each item id to the ids of the lists containing it
				val idMap = mutableMapOf<String, MutableList<String>>()
				val lists = simpleLists.toList()

				lists.forEach {
					it.items.forEach { item ->
						it.id?.let { listId ->
							val items = idMap.getOrPut(item.itemId) { mutableListOf() }
							items.add(listId)
						}
					}
				}

				// The count uses allLists because simpleLists already has the registries removed.
				AccountManager.setGiftRegistryCount(allLists.count { it.registry }.toLong())

				MyListManager.itemListsFlow.value = idMap
			}
			return simpleLists
		}
	}

	class AddItemToList(
		val listId: String,
		val item: ProductDetails,
	): KtorRequest<MyListItem>(
		"Add Item to List",
	) {
		/**
		 * ListService.AddItem adds one unit and returns the new list-item id. The returned
		 * MyListItem is built locally with desiredQuantity 1 and the current time as createDate,
		 * not read back from the server.
		 */
		override suspend fun execute(client: HttpClient): MyListItem {
			/* Add new Item to List */
			val id = ListService.AddItem(listId, item, 1).execute(client)

			return MyListItem(
				id = id,
				itemId = item.itemId,
				desiredQuantity = 1,
				createDate = getCurrentDateTime().toString()
			).apply { this.item = this@AddItemToList.item }
		}
	}

	class AddFreeFormItem(
		val listId: String,
		val desiredQuantity: Int,
		private val purchasedQuantity: Int,
		val itemName: String,
		val notes: String?,
	): KtorRequest<MyListItem>(
		"Add Item to List",
	) {
		/**
		 * The free-form fields go as query parameters, and notes is left out when it is null. The
		 * raw response text is taken as the new item id, and the returned item is built locally
		 * with freeForm set.
		 */
		override suspend fun execute(client: HttpClient): MyListItem {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/$listId/items")
				method = HttpMethod.Post
				configureListRequest()
				parameter("item-name", itemName)
				parameter("desired-quantity", desiredQuantity)
				parameter("purchased-quantity", purchasedQuantity)
				notes?.let { parameter("notes", it) }
			}
			val id = response.bodyAsText(Charsets.UTF_8)
			return MyListItem(
				id = id,
				desiredQuantity = desiredQuantity,
				purchasedQuantity = purchasedQuantity,
				freeForm = true,
				name = itemName,
				createDate =  getCurrentDateTime().toString(),
			)
		}
	}

	class MergeAnonymousLists(
		val guestAuth: String
	): KtorRequest<Unit>(
		null,
	) {
		/**
		 * Unlike the other requests, this one passes null as its name. The guest authorization
		 * goes in a header and the device's anonymous session id goes as a parameter. Calling
		 * body<Unit>() reads the response.
		 */
		override suspend fun execute(client: HttpClient) {
			client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/merge")
				method = HttpMethod.Put
				header("guest-auth", guestAuth)
				configureMergeRequest()
				parameter("anonymous-session-id", DevicePreferences.anonymousSessionId)
			}.body<Unit>()
		}
	}

	class EditMyList(
		val myList: MyList
	): KtorRequest<Unit>(
		"Save List",
	) {
		/**
		 * Sends the whole list as the PUT body, then stores the list as it was sent in
		 * MyListManager, not a server copy.
		 */
		override suspend fun execute(client: HttpClient): Unit {
			client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists")
				method = HttpMethod.Put
				configureListRequest()
				header("source-store-id", StoreManager.currentStoreId())
				setBody(myList)
			}

			MyListManager.updateList(myList)
		}
	}

	class EditMyListItem(
		val listId: String,
		val listItem: MyListItem
	): KtorRequest<Unit>(
		"Edit Item",
	) {
		override suspend fun execute(client: HttpClient): Unit {
			// A desiredQuantity of 0 deletes the item through ListService.DeleteItem and returns
			// without sending the PUT.
			if (listItem.desiredQuantity == 0) {
				/* DELETE ITEM */
				ListService.DeleteItem(listItem.id, listItem.itemId, listId).execute(client)
				return
			}

			client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/$listId/items")
				method = HttpMethod.Put
				configureListRequest()
				// A copy with its product details cleared is sent, so only the list-item fields go
				// in the body and listItem itself keeps its details.
				val listItemForRequest = listItem.copy(
					item = null
				)
				setBody(listItemForRequest)
			}
		}
	}

	class EditMyListItemQuantities(
		val listId: String,
		val listItem: MyListItem
	): KtorRequest<Unit>(
		"Save List Item",
	) {
		override suspend fun execute(client: HttpClient) {
			// Uses the same delete-on-zero rule as EditMyListItem. Otherwise only the desired and
			// purchased quantities are sent, to the item's quantities path.
			if (listItem.desiredQuantity == 0) {
				/* DELETE ITEM */
				ListService.DeleteItem(listItem.id, listItem.itemId, listId).execute(client)
				return
			}

			client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/$listId/items/${listItem.id}/quantities")
				method = HttpMethod.Put
				configureListRequest()
				parameter("desired-quantity", listItem.desiredQuantity)
				parameter("purchased-quantity", listItem.purchasedQuantity)
			}
		}
	}

	class MoveMyListItem(
		private val sourceListId: String,
		private val targetListId: String,
		val copy: Boolean,
		private val listItems: List<MyListItem>
	): KtorRequest<Unit>(
		(if (copy) "Copy" else "Move") + " List Item",
	) {
		/**
		 * All items go in a single request, with each id added as a repeated list-item-ids
		 * parameter. Afterwards the local index gains the target list for each itemId, and on a
		 * move (not a copy) each itemId is also removed from the source list. Items with a null
		 * itemId are still sent but skip the local updates.
		 */
		override suspend fun execute(client: HttpClient) {
			client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/$sourceListId/items/${if (copy) "copy" else "move"}")
				method = HttpMethod.Put
				configureListRequest()
				listItems.forEach { listItem ->
					parameter("list-item-ids", listItem.id)
				}
				parameter("target-list-id", targetListId)
			}

			listItems.forEach { listItem ->
				listItem.itemId?.let { MyListManager.addItemToList(it, targetListId) }
			}

			if (!copy) {
				/* Remove items from `sourceListId` */
				listItems.forEach { listItem ->
					listItem.itemId?.let { MyListManager.removeItemFromList(it, sourceListId) }
				}
			}
		}
	}

	class CreateListAndMove(
		listItem: MyListItem,
		sourceId: String,
		targetName: String,
		private val copy: Boolean
	): KtorRequest<Unit>(
		"Create List",
	) {
		private val listItems = listOf(listItem)
		val sourceListId: String = sourceId
		val targetListName: String = targetName

		/**
		 * Creates a list named targetListName and then moves or copies the single item into it. If
		 * the created list has no id, the request returns before moving anything.
		 */
		override suspend fun execute(client: HttpClient){
			/* Create List */
			val targetRequest = CreateMyList(MyList(name = targetListName))
			val targetList = targetRequest.execute(client)

			val targetListId = targetList.id ?: return

			// Set `targetList` to the number of moved items
			targetList.itemCount = listItems.size

			/* Move Items to new List */
			val request = MoveMyListItem(
				sourceListId = sourceListId,
				targetListId = targetListId,
				copy = copy,
				listItems = listItems
			)

			request.execute(client)
		}
	}

	class CreateBuyItAgainList(
		private val orderId: String,
	): KtorRequest<MyList>(
		"Create List",
	) {
		/**
		 * The server builds the list from the order id. Its reply is stored in MyListManager and
		 * returned.
		 */
		override suspend fun execute(client: HttpClient): MyList {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/lists/buy-it-again")
				method = HttpMethod.Post
				configureListRequest()
				parameter("order-id", orderId)
			}

			val myList = response.body<MyList>()
			MyListManager.updateList(myList)

			return myList
		}
	}

	class CreateMyList(private val myList: MyList): KtorRequest<MyList>(
		"Create a List",
	) {
		/**
		 * The decoded response shadows the constructor's myList, so the server's copy, including
		 * its id, is the one stored and returned.
		 */
		override suspend fun execute(client: HttpClient): MyList {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists")
				method = HttpMethod.Post
				configureListRequest()
				header("source-store-id", StoreManager.currentStoreId())
				setBody(myList)
			}

			val myList = response.body<MyList>()
			MyListManager.updateList(myList)
			myList.id

			return myList
		}
	}

	class EmailMyListOrInviteCoOwner(
		private val listId: String,
		private val email: List<String>,
	): KtorRequest<Unit>(
		"Email List",
	) {
		/**
		 * The email addresses are sent as the JSON body, and co-owner-invite is false on every
		 * call made through this class.
		 */
		override suspend fun execute(client: HttpClient) {
			client.request {
				baseUrl().callBasePath("/EcomEmailService/v2/product-list/$listId/my-list/share")
				method = HttpMethod.Post
				contentType(ContentType.Application.Json)
				parameter("anonymous-session-id", DevicePreferences.anonymousSessionId)
				parameter("remote-ip-address", "123.123.123.123")
				parameter("co-owner-invite", false)
				configureEmailRequest()
				setBody(email)
			}
		}
	}

	class CreateMyListFromStarterList(
		private val starterList: StarterList,
		private val myList: MyList
	): KtorRequest<MyList>(
		"Create a List",
	) {
		/**
		 * An empty or null name or description falls back to the starter list's value. For
		 * example, a name of "" with a starter name of "Party" gives "Party". If both names are
		 * null, requireNotNull throws, and !! throws if the created list has no id. The result of
		 * AddStarterListToList is what gets returned.
		 */
		override suspend fun execute(client: HttpClient): MyList {
			/* Create list */
			val listToCreate = myList.copy(
				name = requireNotNull(myList.name?.takeIf { it.isNotEmpty() } ?: starterList.name),
				description = myList.description?.takeIf { it.isNotEmpty() } ?: starterList.description,
			)
			val request = MyListService.CreateMyList(listToCreate)
			val createdList = request.execute(client)

			return StarterListsService.AddStarterListToList(createdList.id!!, starterList.id).execute(client)
		}
	}

	class ScanItemToList(private val barcode: String, private val list: MyList): KtorRequest<MyList>(
		"Add Item to List",
	) {
		/**
		 * Looks up the product by barcode and matches it to list items by itemId. A match has its
		 * desiredQuantity raised by one (for example, 2 becomes 3) and is replaced at the same
		 * index. A new product is added with quantity 1 at the front. The returned list is a copy,
		 * and list.items itself is not modified. A null list id throws after the barcode lookup
		 * but before any list change.
		 */
		override suspend fun execute(client: HttpClient): MyList {
			/* Fetch Item from Barcode */
			val response = ProductDetailsService.GetProductBy(ProductType.BARCODE, barcode, false).execute(client)

			val existingItem = list.items.find { it.itemId == response.itemId }
			val listId = requireNotNull(list.id)
			val updatedItem: MyListItem?
			val updatedItems = list.items.toMutableList()
			if (existingItem != null) {
				/* Item Already on List */
				updatedItem = existingItem.copy(
					desiredQuantity = existingItem.desiredQuantity + 1
				)
				/* Update item on List */
				EditMyListItem(listId, updatedItem).execute(client)
				// indexOf finds the first equal element, which is present because existingItem
				// came from find over the same items.
				updatedItems[list.items.indexOf(existingItem)] = updatedItem
			} else {
				/* Item Not on List */
				/* Add new Item to List */
				val request = AddItemToList(listId, response)
				updatedItem = request.execute(client)
				updatedItems.add(0, updatedItem)
			}

			return list.copy(items = updatedItems)
		}
	}

	class ReAddToList(
		private val listId: String,
		private val listItem: MyListItem,
	): KtorRequest<MyListItem>(
		"Add Item to List",
	) {
		override suspend fun execute(client: HttpClient): MyListItem {
			// A free-form item is re-created with its old name, quantities and notes, and !!
			// throws if the name is null.
			val listItem = if (this.listItem.freeForm) {
				val request = AddFreeFormItem(
					listId = listId,
					desiredQuantity = this.listItem.desiredQuantity,
					purchasedQuantity = this.listItem.purchasedQuantity,
					itemName = this.listItem.name!!,
					notes = this.listItem.notes
				)
				val listItem = request.execute(client)
				listItem
			} else {
				/* Add Item to List */
				val request = AddItemToList(listId, this.listItem.item!!)
				/* Add item to List */
				val newItem = request.execute(client)

				/* Set `purchasedQuantity` & `desiredQuantity` */
				val itemId = requireNotNull(this.listItem.itemId)
				// AddItemToList always adds quantity 1, so the product is fetched again and the
				// original quantities are applied through EditMyListItemQuantities. If
				// desiredQuantity is 0, that request deletes the item just added. The item is
				// still returned.
				val item = ProductDetailsService.GetProductById(itemId).execute(client)
				val listItem = MyListItem(
					newItem.id,
					this.listItem.itemId,
					this.listItem.desiredQuantity,
					this.listItem.purchasedQuantity,
					newItem.createDate,
					notes = this.listItem.notes,
					item = item
				)

				val request2 = EditMyListItemQuantities(listId, listItem)
				request2.execute(client)

				listItem
			}

			return listItem
		}

	}

	class UpdateItemsInMyLists(
		val itemId: String,
		val simpleLists: List<SimpleList>,
	): KtorRequest<Unit>(
		"Update Items In My Lists",
	) {
		/**
		 * Posts the item id and the chosen simple lists. Each non-wishlist list in the reply that
		 * has an id is reloaded with item details and stored in MyListManager. If the reply's list
		 * is null, that reload step is skipped.
		 */
		override suspend fun execute(client: HttpClient) {
			val response = client.request {
				baseUrl().callBasePath("/ProductListService/v1/my-lists/update-item")
				method = HttpMethod.Post
				configureListRequest()
				setBody(SaveToListRequest(itemId, null, simpleLists))
			}

			val response2 = response.body<SaveToListResponse>()
			val responseLists = response2.simpleLists

			responseLists?.forEach { simpleList ->
				if (!simpleList.wishlist && simpleList.id != null) {
					val list = GetMyListDetails(simpleList.id, true).execute(client)
					MyListManager.updateList(list)
				}
			}

			// refresh the simple lists
			GetSimpleLists(null).execute(client)
		}
	}
}
