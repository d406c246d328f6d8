/*
 * Lists pickup session states, which PickUpSession writes to a parcel by constant name.
 */
package core.bralalin.orders.model

enum class PickUpSessionState {
    ON_MY_WAY,
    PARKED,
    COMPLETED
}
