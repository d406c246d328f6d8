/*
 * A checkout delivery group holds its lines, delivery type, methods, dates, add-ons and chosen
 * services, and is passed between Android components through a hand-written Parcelable.
 * writeToParcel writes the constructor fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must be edited together. The remaining methods derive
 * facts from those fields for display and validation: whether services have defaults or options
 * exist, which icon to show, the first blocking message, and the selected method.
 */
package core.bralalin.checkout.modelv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import core.bralalin.MR
import core.bralalin.checkout.modelv2.CheckoutGetItType.BASIC_DELIVERY_SERVICES
import core.bralalin.checkout.modelv2.CheckoutGetItType.FLAT_RATE_DELIVERY
import core.bralalin.checkout.modelv2.CheckoutGetItType.NATIONAL_PARCEL
import core.bralalin.checkout.modelv2.CheckoutGetItType.SERVICES_SAMEDAY_DELIVERY

import dev.icerock.moko.resources.ImageResource

import kotlinx.serialization.Serializable

@Serializable
class DeliveryGroup(
    val groupId: String,
    var lines: List<CheckoutLine> = emptyList(),
    val deliveryType: CheckoutGetItType? = null,

    var validationMessages: List<CheckoutValidationMessage> = emptyList(),
    var selectedDeliveryMethodId: String? = null,
    val deliveryMethods: List<DeliveryMethod> = emptyList(),
    var preferredDeliveryDate: String? = null,
    var earliestPossibleDeliveryDate: String? = null,
    var availableDeliveryDates: List<String> = emptyList(),
    var deliveryAddOns:List<DeliveryAddOn> = emptyList(),
    val estimatedDelivery: String? = null,
    val selectedDeliveryServices: Map<String, Int> = emptyMap(),
    val recipientEmail: String? = null,
    val showCustomProperties: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryGroup> {
            override fun createFromParcel(source: Parcel): DeliveryGroup {
                // The double-bang throws if the parcel holds a null here; writeToParcel always
                // writes the non-null groupId first.
                val groupId = source.readString()!!
                val linesSize = source.readInt()
                val lines = ArrayList<CheckoutLine>(linesSize)
                for (i in 0 until linesSize) {
                    // Each line is rebuilt by the creator that parcelableCreator finds for
                    // CheckoutLine, mirroring line.writeToParcel on the writing side.
                    lines.add(parcelableCreator<CheckoutLine>().createFromParcel(source))
                }
                // A presence flag precedes the enum name: null travels as 0 with no string,
                // SERVICES_SAMEDAY_DELIVERY as 1 then its name. An unknown name makes valueOf
                // throw.
                val deliveryType = if (source.readInt() == 0) null else CheckoutGetItType.valueOf(source.readString()!!)
                val validationMessagesSize = source.readInt()
                val validationMessages = ArrayList<CheckoutValidationMessage>(validationMessagesSize)
                for (i in 0 until validationMessagesSize) {
                    validationMessages.add(CheckoutValidationMessage.CREATOR.createFromParcel(source))
                }
                val selectedDeliveryMethodId = source.readString()
                val deliveryMethodsSize = source.readInt()
                val deliveryMethods = ArrayList<DeliveryMethod>(deliveryMethodsSize)
                for (i in 0 until deliveryMethodsSize) {
                    deliveryMethods.add(DeliveryMethod.CREATOR.createFromParcel(source))
                }
                val preferredDeliveryDate = source.readString()
                val earliestPossibleDeliveryDate = source.readString()
                // This reads what writeStringList wrote; a null list in the parcel would fail at
                // the double-bang.
                val availableDeliveryDates = source.createStringArrayList()!!
                val deliveryAddOnsSize = source.readInt()
                val deliveryAddOns = ArrayList<DeliveryAddOn>(deliveryAddOnsSize)
                for (i in 0 until deliveryAddOnsSize) {
                    deliveryAddOns.add(DeliveryAddOn.CREATOR.createFromParcel(source))
                }
                val estimatedDelivery = source.readString()
                val deliveryServicesSize = source.readInt()
                // Each entry is read as key then value, so {"x" to 2} arrives as count 1, "x", 2.
                // Keys came from a map, so associate never meets a duplicate.
                val selectedDeliveryServices = (0..<deliveryServicesSize).associate {
                    (source.readString()!! to source.readInt())
                }
                val recipientEmail = source.readString()
                val showCustomProperties = source.readInt() != 0
                return DeliveryGroup(
                    groupId,
                    lines,
                    deliveryType,
                    validationMessages,
                    selectedDeliveryMethodId,
                    deliveryMethods,
                    preferredDeliveryDate,
                    earliestPossibleDeliveryDate,
                    availableDeliveryDates,
                    deliveryAddOns,
                    estimatedDelivery,
                    selectedDeliveryServices,
                    recipientEmail,
                    showCustomProperties
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeliveryGroup?>(size)
        }
    }

    /**
     * True with no lines. Otherwise every service across all lines needs a defaultOption, and a
     * line with no services adds nothing to check, so lines whose services are all empty also give
     * true.
     */
    fun hasDeliveryServiceForEveryLine(): Boolean = lines.isEmpty() ||
            lines.flatMap { it.deliveryServices }.all { it.defaultOption != null }

    /**
     * showCustomProperties alone makes this true; otherwise at least one line must offer a
     * delivery service.
     */
    fun hasDeliveryOptions(): Boolean {
        return if (showCustomProperties) {
            true
        } else {
            lines.isNotEmpty() && lines.any { it.deliveryServices.isNotEmpty() }
        }
    }

    /**
     * A null deliveryType, or any type not listed here, falls to the no-delivery icon.
     */
    fun getDeliveryTypeImage(): ImageResource = when (deliveryType) {
        BASIC_DELIVERY_SERVICES,
        NATIONAL_PARCEL,
        FLAT_RATE_DELIVERY -> MR.images.delivery_icon

        SERVICES_SAMEDAY_DELIVERY -> MR.images.curror_icon

        else -> MR.images.ic_no_delivery_available
    }

    /**
     * Redirect messages are skipped even when blocking; the result is the first remaining blocking
     * message's text, or null.
     */
    fun getBlockingValidationMessage() = validationMessages.firstOrNull {
        !it.redirect && it.validationLevel == ValidationLevel.BLOCKING
    }?.message

    override fun describeContents() = 0

    /** The group's packages as the server lists them; absent in the response, none. Not parcelled. */
    val packages: List<String> = emptyList()

    /** Where the group is delivered, as one line, when the server names it; not parcelled. */
    val deliveryAddress: String? = null

    /** How the group reaches the guest, under the name the order confirmation reads. */
    val fulfillmentType: CheckoutGetItType? get() = deliveryType

    /**
     * Reads lines on each access, so reassigning lines changes what items returns.
     */
    val items: List<CheckoutLine> get() = lines

    val icon: ImageResource get() = getDeliveryTypeImage()

    /** True when the guest may choose delivery services for the group's lines. */
    fun isSelectable() = hasDeliveryOptions()

    /** The delivery date the group's service choices were last sent with, and are sent again with. */
    val selectedService: String? get() = preferredDeliveryDate

    /**
     * Null when no method's id equals selectedDeliveryMethodId.
     */
    fun getSelectedDeliveryMethod() = deliveryMethods.firstOrNull {
        it.id == selectedDeliveryMethodId
    }

    /**
     * The write order here must match createFromParcel field for field; a mismatch shifts every
     * later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeInt(lines.size)
        for (line in lines) {
            line.writeToParcel(dest, flags)
        }
        // The 0 or 1 flag lets the reader tell a null type from a present one before reading a
        // name.
        if (deliveryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(deliveryType.name)
        }
        dest.writeInt(validationMessages.size)
        for (message in validationMessages) {
            message.writeToParcel(dest, flags)
        }
        dest.writeString(selectedDeliveryMethodId)
        dest.writeInt(deliveryMethods.size)
        for (method in deliveryMethods) {
            method.writeToParcel(dest, flags)
        }
        dest.writeString(preferredDeliveryDate)
        dest.writeString(earliestPossibleDeliveryDate)
        dest.writeStringList(availableDeliveryDates)
        dest.writeInt(deliveryAddOns.size)
        for (addOn in deliveryAddOns) {
            addOn.writeToParcel(dest, flags)
        }
        dest.writeString(estimatedDelivery)
        // The count goes first so the reader knows how many key and value pairs follow.
        dest.writeInt(selectedDeliveryServices.size)
        for (element in selectedDeliveryServices) {
            dest.writeString(element.key)
            dest.writeInt(element.value)
        }
        dest.writeString(recipientEmail)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (showCustomProperties) 1 else 0)
    }
}
