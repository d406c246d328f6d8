package core.bralalin.checkout.modelv2

import android.os.Parcelable
import core.bralalin.account.model.AccountAddress
import core.utils.isNotEmpty
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class DeliveryDetailsForm(
    val groups: List<DeliveryGroup> = emptyList(),
    val guestInfo: GuestInfo? = null,
    val addresses: List<AccountAddress> = emptyList(),
    val deliveryAddressId: String? = null,
    val rating: Boolean = false,
    val dfsClosestStore: Boolean = false,
    val dfsClosestStoreOptOut: Boolean = false,
    val selectedStore: String? = null,
    var orderSummary: CheckoutOrderSummaryV2,
    val selectedBillingAddressId: String? = null,
    val selectedCardVerification: String? = null,
    val pickUpGroupUpdates: List<DistanceUpdate> = emptyList(),
    val selectedTaxExemptionCertificateId: String? = null,
) : Parcelable {
    /**
     * Null when no address has the selected id.
     */
    fun findDeliveryAddress() = addresses.find { a -> a.addressId == deliveryAddressId }
    /** True when the delivery is rated from the selected store rather than from the store closest to the address. */
    val useSelectedStore: Boolean get() = !dfsClosestStore

    /** True when the guest may choose between the selected store and the store closest to the address. */
    val storeOptionAvailable: Boolean get() = dfsClosestStore || dfsClosestStoreOptOut

    /** True when a delivery service of some line has no option chosen yet. */
    fun promptForDeliveryServices() = groups.any { !it.hasDeliveryServiceForEveryLine() }
    /** True when a blocking message stops checkout at these details, so they are the last step open. */
    fun isFinalStep() = hasBlockingMessages()

    fun hasBlockingMessages() =
        groups.flatMap { it.validationMessages }.distinct()
            .any { it.validationLevel == ValidationLevel.BLOCKING }

    /**
     * A group missing a delivery service on any line counts, whatever its type; factory-direct
     * groups also need a preferred date.
     */
    fun hasFactoryDirectIssue() : Boolean {
        if(groups.any { !it.hasDeliveryServiceForEveryLine() }) return true
        val factoryDirectGroup = groups.filter { it.deliveryType == CheckoutGetItType.FACTORY_DIRECT }
        if(factoryDirectGroup.isEmpty()) return false
        return factoryDirectGroup.any { !it.preferredDeliveryDate.isNotEmpty() }
    }

    /**
     * True if any line or group carries a redirecting message.
     */
    fun hasFlaggedValidation() : Boolean {
        val line = groups.flatMap { it.lines }.any { it.validationMessages.any { it.redirect } }
        if(line) return true
        val group = groups.any { it.validationMessages.any { it.redirect } }
        return group
    }

    /**
     * Lines whose group and own redirecting messages form equal lists share one GroupedValidation,
     * keyed by that list.
     */
    fun groupValidationsByMessages(): List<GroupedValidation> {
        // Lines are keyed by the redirecting messages of their group and of the line itself
        val allGrouped = groups.flatMap { it.lines }
            .groupBy { line ->
                val group = groups.first { g -> g.lines.contains(line) }
                (group.validationMessages + line.validationMessages).filter { it.redirect }
            }

        // Lines with no redirecting message get an empty key and are left out.
        return allGrouped.filterKeys { it.isNotEmpty() }.map { GroupedValidation(it.key, it.value) }
    }
}
