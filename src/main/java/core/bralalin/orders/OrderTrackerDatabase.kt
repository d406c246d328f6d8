/*
 * Stores looked-up orders as serialized entries in a preferences store, keyed by order identifier.
 * A lazily created MutableStateFlow mirrors these entries, and orderSubscription observes it.
 * Writes go through saveOrder, which writes only when the new value differs from what findOrder
 * returns. After a write, callers run refreshOrders to reload every matching key and re-sort it
 * into the flow. Orders that belong to the current account are removed instead of stored.
 */
package core.bralalin.orders

import core.bralalin.orders.model.OrderHistoryItemDBO
import core.bralalin.orders.model.OrderList
import core.bralalin.orders.model.OrderTrackerResult
import core.utils.ObservableFlow
import core.utils.SerializedPrefsManager
import core.utils.hasSpecialOrder
import core.utils.isNotNullOrBlank

import kotlinx.coroutines.flow.MutableStateFlow

object OrderTrackerDatabase : SerializedPrefsManager {
    /**
     * The flow is filled from the store on first use, and refreshOrders replaces its whole array
     * so collectors see a new value.
     */
    private val orders = lazy {
        MutableStateFlow(
            loadOrders().toTypedArray()
        )
    }
    val orderSubscription by lazy { ObservableFlow(getOrdersFlow()) }

    fun saveResult(result: OrderTrackerResult, validation: String) {
        val original = getOrdersFlow().value.find {
            // This matches an entry whose specialOrders contains the result's number; entries with
            // null specialOrders never match.
            result.orderNumber in (it.specialOrders ?: return@find false)
        }

        // Remove the local entry if the order belongs to the current account
        if (result.isCurrentAccountOrder) {
            when (original) {
                null -> clearOrder(result.orderNumber)
                else -> clearOrder(original.orderIdentifier)
            }

            return
        }

        if (original == null) {
            OrderHistoryItemDBO(result, if (result.guestEmail.isNotNullOrBlank()) result.guestEmail else validation).also {
                val saved = saveOrder(it.orderIdentifier, it)
                if (saved) refreshOrders()
            }
        }
    }

    fun saveOrderList(list: OrderList, validation: String) {
        // Clear out stored entries of the listed orders until one was removed
        val clearOriginal = list.socDetails.any {
            saveOrder(it.orderNumber, null)
        }

        if (list.isCurrentAccountOrder) {
            // Clear out the base entry and stop
            list.confirmationNumber?.let { clearOrder(it) }
            if (clearOriginal) refreshOrders()
            return
        }

        list.toOrderHistoryItem(validation)?.also {
            val saved = saveOrder(it.orderIdentifier, it)
            if (saved || clearOriginal) refreshOrders()
        } ?: run { if (clearOriginal) refreshOrders() }
    }

    /**
     * An identifier match ignores case. Failing that, an entry whose special-order list holds the
     * value gives its child entry, wrapped as a new OrderHistoryItemDBO.
     */
    fun findOrder(value: String): OrderHistoryItemDBO? =
        getOrdersFlow().value.find { it.orderIdentifier.equals(value, true) }
            ?: getOrdersFlow().value.find { hasSpecialOrder(value, it.specialOrderList) }?.getChildEntry(value)
                ?.let { OrderHistoryItemDBO(it) }

    fun loadOrders(): List<OrderHistoryItemDBO> =
        database.value.findKeys(Regex("([a-zA-Z]{4})?[0-9]+")).mapNotNull {
            database.value.getSerialized(OrderHistoryItemDBO.serializer(), it)
        }.sorted()

    fun getOrdersFlow() = orders.value

    fun refreshOrders() {
        getOrdersFlow().value = loadOrders().toTypedArray()
    }

    /** Forgets every looked-up order (app settings). */
    fun clearAll() {
        database.value.clear()
        refreshOrders()
    }

    fun clearOrder(orderNumber: String) {
        val saved = saveOrder(orderNumber, null)
        if (saved) refreshOrders()
    }

    fun saveOrder(orderId: String, item: OrderHistoryItemDBO?): Boolean {
        val original = findOrder(orderId)
        // Because the comparison is with findOrder's result, saving null for an unknown id or
        // saving an equal item writes nothing and returns false.
        return if (item != original) {
            database.value.putSerialized(OrderHistoryItemDBO.serializer(), orderId, item)
            true
        } else false
    }
}
