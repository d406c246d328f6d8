/*
 * Holds a serializable list of account orders and their reported total, exposing both through
 * Pageable so paging code can swap the list and check for more.
 */
package core.bralalin.orders.model

import core.utils.Pageable
import kotlinx.serialization.Serializable

@Serializable
class AccountOrderHistoryResponse(val totalOrders: Int = 0, var orderSummaries: List<AccountOrder> = listOf()) :
    Pageable<AccountOrder> {

    companion object {
        const val PAGE_SIZE = 10
    }

    override var collection: List<AccountOrder>
        get() = orderSummaries
        set(value) {
            orderSummaries = value
        }

    /**
     * With 10 of 25 orders held this is true; a total of 0 never asks for more.
     */
    override val moreToLoad: Boolean
        get() = collection.size < totalCount

    override val nextPage: Int
        get() = currentPage + 1

    override val pageSize: Int
        get() = PAGE_SIZE

    override val totalCount: Int
        get() = totalOrders

}
