/*
 * Carries the identifiers of one order line item, each an optional string.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Any field missing from a payload deserializes to null.
 */
@Parcelize
@Serializable
class LineItemStatus(
	val orderId: String? = null,
	val retailTransactionLineItemSequence: String? = null,
	val orderLineItemSequence: String? = null,
	val orderBusinessByDate: String? = null,
) : Parcelable
