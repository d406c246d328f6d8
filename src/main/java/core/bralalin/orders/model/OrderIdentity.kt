package core.bralalin.orders.model

import core.bralalin.account.AccountManager
import core.utils.anyEndsWith
import core.utils.parseEpochMillis

interface OrderIdentity: Comparable<OrderIdentity> {
	val orderIdentifier: String
	/**
	 * compareTo parses this as MMDDYYYY, so other formats may not sort by date.
	 */
	val orderCreateDate: String?
	val validation: String?
    val specialOrderList: List<String>

	/**
	 * Returns the single entry of [specialOrderList] if there is exactly one,
	 * otherwise returns the order's identifier
	 */
	val lookupKey: String
		get() = if (specialOrderList.size == 1) specialOrderList.first()
		else orderIdentifier

	/**
	 * Returns [orderCreateDate] else ""
	 */
	val orderDisplayDate get() = orderCreateDate.orEmpty()

	/**
	 * Returns true if this Order's validation matches the
	 * current account's email
	 */
	val isCurrentAccountOrder get() = validation == AccountManager.email

	/**
	 * Returns true if more than one order number associated
	 * to the [specialOrderList]
	 */
	val isSocList get() = specialOrderList.size > 1

	/**
	 * Acts as `requireNotNull`. Fails if [OrderIdentity.validation] is null.
	 * @return validation as a non null String
	 * @throws IllegalArgumentException if validation is null
	 */
	fun requireValidation() = requireNotNull(validation)

	/**
	 * By default sorts Orders by Order Date, newest first.
	 */
	override fun compareTo(other: OrderIdentity) =
		parseEpochMillis(other.orderCreateDate)
			.compareTo(parseEpochMillis(this.orderCreateDate))

	/**
	 * Handles SOC Child entries.
	 *
	 * @return the child order for [orderNumber]
	 *
	 * @throws IllegalArgumentException if the [orderNumber] is not a valid
	 * entry in the Parent's [specialOrderList].
	 */
	fun getChildEntry(orderNumber: String): OrderIdentity {
		// Only a suffix match is checked, so an entry passes if it ends with orderNumber.
		require(specialOrderList.anyEndsWith(orderNumber)) {
			"Order Number is not on this SOC list"
		}
		return createChildOrder(orderNumber)
	}

	/**
	 * Implementations build the child from orderIdentifier. getChildEntry checks the number
	 * against specialOrderList before calling this.
	 */
	fun createChildOrder(orderIdentifier: String): OrderIdentity
}
