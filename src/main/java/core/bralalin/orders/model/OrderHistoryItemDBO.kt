/*
 * Stores an order as its identifier, a validation string, an optional date and its special orders
 * packed into one '|'-joined string. specialOrderList splits that string back into a list. The
 * secondary constructors build the record from another OrderIdentity, an OrderTrackerResult or a
 * plain list, and they route the list through specialOrderStringFromString. Child orders created
 * from a parent reuse the parent's validation and date.
 */
package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.formatLocalDateTime
import core.utils.isNumeric
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class OrderHistoryItemDBO(
	override val orderIdentifier: String,
	override val validation: String,
	val orderDate: String? = null,
	val specialOrders: String? = null
): OrderIdentity {
	// A numeric orderDate is treated as epoch milliseconds and formatted in UTC
	override val orderCreateDate get() = orderDate?.let {
		if (it.isNumeric()) {
			// A non-numeric date string is passed through unchanged.
			Instant.fromEpochMilliseconds(it.toLong()).toLocalDateTime(TimeZone.UTC)
				.formatLocalDateTime(DateFormatType.MMDDYYYY)
		} else it
	}

	/**
	 * "A|B" gives [A, B], and a null string gives an empty list.
	 */
	override val specialOrderList get() = specialOrders?.split('|') ?: emptyList()

	/**
	 * Convenience method to allow for simpler constructor used by DBO
	 */
	constructor(
		order: OrderIdentity,
		validation: String = order.requireValidation()
	) : this(
		orderId = order.orderIdentifier,
		validation = validation,
		orderDate = order.orderCreateDate,
		specialOrders = order.specialOrderList
	)

	/**
	 * Convenience method to support creation from [OrderTrackerResult]
	 */
	constructor(
		order: OrderTrackerResult,
		validation: String
	) : this(
		orderIdentifier = order.orderNumber,
		validation = validation,
		orderDate = order.orderDate
	)

	/**
	 * The child takes no special orders, so its specialOrderList is empty.
	 */
	override fun createChildOrder(orderIdentifier: String) = OrderHistoryItemDBO(
		orderIdentifier = orderIdentifier,
		validation = this.validation,
		orderDate = this.orderDate
	)

	constructor(
		orderId: String,
		validation: String,
		orderDate: String?,
		specialOrders: List<String>
	) : this(
		orderIdentifier = orderId,
		validation = validation,
		orderDate = orderDate,
		specialOrders = specialOrderStringFromString(specialOrders)
	)

	companion object {
		// An empty list becomes null rather than "", so a later split returns an empty list
		// instead of [""].
		internal fun specialOrderStringFromSoc(list: List<SocDetail>) =
			if (list.isEmpty()) null
			else list.joinToString(separator = "|") { it.orderNumber }

		internal fun specialOrderStringFromString(list: List<String>) =
			if (list.isEmpty()) null
			else list.joinToString(separator = "|")

	}
}
