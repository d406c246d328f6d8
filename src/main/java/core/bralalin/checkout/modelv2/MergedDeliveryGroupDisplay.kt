/*
 * Groups delivery group displays so their quantities can be summed into one total.
 */
package core.bralalin.checkout.modelv2

class MergedDeliveryGroupDisplay(val groups: List<DeliveryGroupDisplay>) {
    val totalQuantity get(): Int = groups.sumOf { it.quantity }
}
