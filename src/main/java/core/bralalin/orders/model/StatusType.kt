/*
 * Five fixed status categories, with no data attached to any constant.
 */
package core.bralalin.orders.model

enum class StatusType {
    COMPLETE, ERROR, CANCEL, TRANSIT, DEFAULT
}
