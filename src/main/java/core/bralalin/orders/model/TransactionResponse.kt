/*
 * Serializable page of transactions adapted to Pageable, where collection reads and writes
 * transactionInfoDTOs directly and totalCount mirrors totalAvailable.
 */
package core.bralalin.orders.model

import core.utils.Pageable
import kotlinx.serialization.Serializable

@Serializable
class TransactionResponse(
    var transactionInfoDTOs: List<Transaction> = emptyList(),
    val totalAvailable: Int = 0,
) : Pageable<Transaction> {
    override var collection: List<Transaction>
        get() = transactionInfoDTOs
        set(value) {
            transactionInfoDTOs = value
        }
    /**
     * Compares items held with the total, so 20 held of 45 available gives true.
     */
    override val moreToLoad: Boolean
        get() = collection.count() < totalCount
    override val pageSize: Int
        get() = 20
    override val nextPage: Int
        get() = currentPage + 1
    override val totalCount: Int
        get() = totalAvailable
}
