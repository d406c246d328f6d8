package core.bralalin.checkout.model

import core.bralalin.MR
import core.bralalin.account.model.AccountAddress
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.parseLocalDateTimeOrNull
import dev.icerock.moko.resources.ImageResource
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * One group of a checkout's pickup or shipping form: the lines that go out the same way, where they
 * go (a store's pickup address, or the shipping address [addressId]) and the choices the group
 * offers (ship methods, add-ons, delivery services and dates).
 */
@Serializable
class ShippingGroup(
    val shippingGroupId: String,
    val deliveryType: String? = null,
    val deliverySubtext: String? = null,
    var availabilityDescription: String? = null,
    val pickupAddress: PickupAddress? = null,
    val addressId: String? = null,
    var lines: List<ShippingLine> = emptyList(),
    var orderPickupDelegate: OrderPickupDelegate? = null,
    var deliveryServiceDTOs: List<DeliveryServiceDTO> = emptyList(),
    var shipMethods: List<ShipMethod> = emptyList(),
    var shipMethodId: String? = null,
    var shippingAddOns: List<ShippingAddOn> = emptyList(),
    var deliveryTerms: DeliveryTerms? = null,
    var preferredDeliveryDate: String? = null,
    var earliestPossibleDeliveryDate: String? = null,
    var availableDeliveryDates: List<String> = emptyList(),
    var validationMessages: List<String> = emptyList(),
    /** The addresses of the gift registries whose items this group ships; offered first when an address is picked. */
    val registryAddresses: List<AccountAddress> = emptyList(),
) {
    val deliveryTypeValue: DeliveryType get() = DeliveryType.getDeliveryType(deliveryType)

    /** The icon of the way the group goes out: pickup, delivery, or a plain parcel for shipping. */
    val shippingIcon: ImageResource
        get() = when (deliveryTypeValue) {
            DeliveryType.PICKUP -> MR.images.pickUpTypeIcon
            DeliveryType.SHIPPING -> MR.images.defaultGroupIcon
            else -> MR.images.delivery_icon
        }

    /** The address book entry this group ships to, if it is among [addresses]. */
    fun getSelectedAddress(addresses: List<AccountAddress>): AccountAddress? =
        addressId?.let { id -> addresses.firstOrNull { it.addressId == id } }

    fun getShippingLineById(lineId: String): ShippingLine? = lines.firstOrNull { it.id == lineId }

    /** The group's add-on of [type], if it offers one. */
    fun getShippingAddOn(type: String): ShippingAddOn? = shippingAddOns.firstOrNull { it.type == type }

    /** The first day the group can be delivered; null when none is given or it does not parse. */
    val earliestDeliveryDate: LocalDate? get() = earliestPossibleDeliveryDate.toModelDate()

    /** The day the guest prefers; null when none is set or it does not parse. */
    val preferredDeliveryDateAsDate: LocalDate? get() = preferredDeliveryDate.toModelDate()

    /** The offered days as the guest reads them (MM/dd/yyyy). */
    val formattedAvailableDeliveryDates: List<String>
        get() = availableDeliveryDates.map { it.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYYYY) }

    /** The ship method chosen for this group, if it is among [shipMethods]. */
    val selectedShippingMethod: ShipMethod? get() = shipMethods.firstOrNull { it.id == shipMethodId }

    /** The group ships to an address (rather than to a pickup place), so one must be chosen. */
    val needsAddress: Boolean get() = pickupAddress == null

    /** The chosen address is one of the guest's own (not a registry's), so the guest may edit it. */
    val isShippingAddressNative: Boolean
        get() = addressId != null && registryAddresses.none { it.addressId == addressId }

    /** The delivery date may be left open: any day from [earliestPossibleDeliveryDate] on may be picked. */
    val hasOptionalDeliveryDate: Boolean
        get() = availableDeliveryDates.isEmpty() && earliestPossibleDeliveryDate != null

    /** The group asks for a delivery date: an optional one, or one of [availableDeliveryDates]. */
    val showDeliveryDate: Boolean get() = hasOptionalDeliveryDate || availableDeliveryDates.isNotEmpty()

    /** The group has a ship method, add-on, terms or date to show below its address. */
    val hasABunchOfShippingStuff: Boolean
        get() = shipMethods.isNotEmpty() || shippingAddOns.isNotEmpty() || deliveryTerms != null || showDeliveryDate

    /** A ship method with a description to show. */
    val hasViewableShipMethod: Boolean get() = shipMethods.any { !it.description.isNullOrEmpty() }

    /** The server told how long the lines take ([availabilityDescription]). */
    val hasLeadTimeInfo: Boolean get() = !availabilityDescription.isNullOrEmpty()

    /** The ship method row's title as HTML: the delivery type in bold and the group's item count. */
    val htmlFormattedShippingDisplayTitle: String
        get() {
            val count = lines.sumOf { it.quantity }
            return "<b>${deliveryTypeValue.displayString}</b> ($count ${if (count == 1) "item" else "items"})"
        }

    /** [preferredDeliveryDate] (yyyy-MM-dd) in [format], or null for none. */
    fun getPreferredDeliveryDateDisplay(format: DateFormatType): String? =
        preferredDeliveryDate?.ifEmpty { null }?.convertDateFormat(DateFormatType.YYYYMMDD, format)

    /**
     * Whether checkout may go on with this group: it has a place to go, no validation message
     * stands, its delivery terms (if any) are accepted and every line's delivery services are decided.
     */
    val isValidForCheckout: Boolean
        get() = (pickupAddress != null || addressId != null) && validationMessages.isEmpty() &&
            deliveryTerms?.accepted != false && lines.all { it.areServicesDecided }

    /**
     * Takes what the server answers a change of the group's method, add-ons or services with: the group's choices
     * and dates, and each line's warnings and delivery services.
     */
    fun updateWithShippingResponse(response: ShippingResponse) {
        availabilityDescription = response.availabilityDescription
        shippingAddOns = response.shippingAddOns
        shipMethods = response.shipMethods
        shipMethodId = response.selectedShipMethodId
        earliestPossibleDeliveryDate = response.earliestPossibleDeliveryDate
        deliveryTerms = response.deliveryTerms
        preferredDeliveryDate = response.preferredDeliveryDate
        availableDeliveryDates = response.availableDeliveryDates
        validationMessages = response.validationMessages
        response.shippingLineBases.forEach { base ->
            lines.firstOrNull { it.id == base.id }?.apply {
                warnings = base.warnings
                shippingDeliveryServices = base.shippingDeliveryServices
            }
        }
    }

    /** Puts [line] in place of the line with its id. */
    fun replaceLineItem(line: ShippingLine) {
        lines = lines.map { if (it.id == line.id) line else it }
    }

    /** How a group's lines reach the guest, by the name the server gives its deliveryType. */
    @Serializable
    enum class DeliveryType(val displayString: String) {
        PICKUP("Store Pickup"),
        SHIPPING("Shipping"),
        DELIVERY("Delivery"),
        DELIVER_FROM_STORE("Delivery From Store"),
        FACTORY_DIRECT("Factory Direct");

        companion object {
            /** The type [name] names (any case); shipping for none. */
            fun getDeliveryType(name: String?): DeliveryType =
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: SHIPPING

            fun getDisplayString(name: String?): String? =
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) }?.displayString
        }
    }

    companion object {
        /** A date picked in the form (month from 1) as the server takes it: yyyy-MM-dd. */
        fun formatModelDate(year: Int, month: Int, day: Int): String = "%04d-%02d-%02d".format(year, month, day)

        private fun String?.toModelDate(): LocalDate? = this?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDD)?.date
    }
}
