/*
 * Holds a product's store-level status codes, prices, sale window and flags, and derives display
 * values from them. Computed properties turn the raw additional charge and sale end timestamp into
 * text, or into a local time for a countdown. The same data is serialized with kotlinx
 * serialization and also passed between Android components through a hand-written Parcelable.
 * writeToParcel and Creator.createFromParcel must walk the fields in the same order.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.MR
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.formatPrice
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so deserialization fills an absent field with a stock
 * status, a zero price, false or null.
 */
@Serializable
data class StoreProduct(
    val mcomStatusCode: StatusCode = StatusCode.STOCK,
    val storeStatusCode: StatusCode = StatusCode.STOCK,
    val guestOrderableCode: OrderabilityStatus = OrderabilityStatus.NOT_AVAILABLE,
    val replenishableCode: ReplenishabilityStatus? = null,
    val pickUpAtStoreCode: PickUpAtStoreCode = PickUpAtStoreCode.NOT_AVAILABLE,
    val mapDisplayType: MapDisplayType = MapDisplayType.NORMAL,
    val listPrice: Double = 0.0,
    val salePrice: Double = 0.0,
    val minimumAdvertisedPrice: Double = 0.00,
    val volumePrice: Double = 0.0,
    val plantPrice: Double = 0.0,
    val volumePriceAfterRebate: Double = 0.0,
    val plantPriceAfterRebate: Double = 0.0,
    val additionalCharge: Double = 0.0,
    val mapVariancePercent: Double = 0.0,
    val saleStartDateTime: String? = null,
    val saleEndDateTime: String? = null,
    val payVendorNumber: String? = null,
    val fullImageOverlayPath: String? = null,
    val departmentId: String? = null,
    val mcomServiceDcId: String? = null,
    val storeServiceDcId: String? = null,
    val showStorePricing: Boolean = false,
    val clearance: Boolean = false,
    val mainImageBanner: MainImageBanner = MainImageBanner.NONE,
    val showSwatch: Boolean = false,
    val packAway: Boolean = false,
    val storeId: String? = null,
    val financingInfoDTO: FinancingInfoDTO? = null
) : Parcelable {

    /**
     * Null unless the charge is at least 0.01, so the default 0.0 or a value such as 0.004 shows
     * no text; otherwise the formatted price goes into the bpp_additional_charge string.
     */
    val additionalChargeText: StringDesc?
        get() = additionalCharge.takeIf { it >= 0.01 }?.let { charge ->
            MR.strings.bpp_additional_charge.format(formatPrice(charge, true, true))
        }

    /**
     * This is null when there is no end date, including an empty one.
     */
    val countDownTimerEndDateTime: LocalDateTime?
        get() = saleEndDateTime?.takeIf { it.isNotEmpty() }?.let { adjustToCST(it) }

    /**
     * False when no store id is set and also when the id is exactly "3598".
     */
    val hasStore: Boolean
        get() = storeId != null && storeId != "3598"

    val saleEndText: String
        get() {
            // Only the part before the first space is converted, so a date-and-time value keeps
            // just its date when going from YYYYMMDD to MDYY.
            val saleDateString = saleEndDateTime?.takeIf { it.isNotEmpty() }?.let { date ->
                val formattedDate = convertDateFormat(
                    date.split(" ")[0],
                    DateFormatType.YYYYMMDD,
                    DateFormatType.MDYY
                )
                // An empty conversion result becomes null here, and the elvis below then gives
                // "Limited Time Offer", the same as for a null or empty end date.
                formattedDate.takeIf { it.isNotEmpty() }?.let { "Good Through $it" }
            } ?: "Limited Time Offer"
            return saleDateString
        }

    // Reads the timestamp as Chicago time and converts it to the device's time zone
    private fun adjustToCST(dateTimeString: String): LocalDateTime {
        // Replacing the space with T gives the ISO form that LocalDateTime.parse expects; a string
        // in any other shape makes parse throw, and that reaches readers of
        // countDownTimerEndDateTime.
        val localDateTime = LocalDateTime.parse(dateTimeString.replace(" ", "T"))
        return localDateTime
            .toInstant(TimeZone.of("America/Chicago"))
            .toLocalDateTime(TimeZone.currentSystemDefault())
    }


    override fun describeContents() = 0

    /**
     * Fields go out in constructor order; adding, removing or moving one here needs the same
     * change in Creator, or every later read gets the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(mcomStatusCode.name)
        writeString(storeStatusCode.name)
        writeString(guestOrderableCode.name)
        // A nullable enum is written as a 1 or 0 presence flag, followed by its name only when
        // present; writeString returns Unit, so the elvis runs only for null.
        replenishableCode?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        writeString(pickUpAtStoreCode.name)
        writeString(mapDisplayType.name)
        writeDouble(listPrice)
        writeDouble(salePrice)
        writeDouble(minimumAdvertisedPrice)
        writeDouble(volumePrice)
        writeDouble(plantPrice)
        writeDouble(volumePriceAfterRebate)
        writeDouble(plantPriceAfterRebate)
        writeDouble(additionalCharge)
        writeDouble(mapVariancePercent)
        writeString(saleStartDateTime)
        writeString(saleEndDateTime)
        writeString(payVendorNumber)
        writeString(fullImageOverlayPath)
        writeString(departmentId)
        writeString(mcomServiceDcId)
        writeString(storeServiceDcId)
        // Booleans travel as ints, 1 for true and 0 for false, and any nonzero value reads back as
        // true.
        writeInt(if (showStorePricing) 1 else 0)
        writeInt(if (clearance) 1 else 0)
        writeString(mainImageBanner.name)
        writeInt(if (showSwatch) 1 else 0)
        writeInt(if (packAway) 1 else 0)
        writeString(storeId)
        // Uses the same presence-flag scheme, and the nested object writes its own fields into
        // this parcel right after the flag.
        financingInfoDTO?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreProduct> = Creator()
    }

    class Creator : Parcelable.Creator<StoreProduct> {
        /**
         * Enums are rebuilt from their names with valueOf, which throws on an unknown name; the !!
         * throws if a non-null field reads back as null.
         */
        override fun createFromParcel(source: Parcel): StoreProduct = with(source) {
            StoreProduct(
                mcomStatusCode = StatusCode.valueOf(readString()!!),
                storeStatusCode = StatusCode.valueOf(readString()!!),
                guestOrderableCode = OrderabilityStatus.valueOf(readString()!!),
                replenishableCode = if (readInt() != 0) {
                    // The name is read only after a nonzero flag, as on the write side; for null,
                    // only the 0 is consumed.
                    ReplenishabilityStatus.valueOf(readString()!!)
                } else null,
                pickUpAtStoreCode = PickUpAtStoreCode.valueOf(readString()!!),
                mapDisplayType = MapDisplayType.valueOf(readString()!!),
                listPrice = readDouble(),
                salePrice = readDouble(),
                minimumAdvertisedPrice = readDouble(),
                volumePrice = readDouble(),
                plantPrice = readDouble(),
                volumePriceAfterRebate = readDouble(),
                plantPriceAfterRebate = readDouble(),
                additionalCharge = readDouble(),
                mapVariancePercent = readDouble(),
                saleStartDateTime = readString(),
                saleEndDateTime = readString(),
                payVendorNumber = readString(),
                fullImageOverlayPath = readString(),
                departmentId = readString(),
                mcomServiceDcId = readString(),
                storeServiceDcId = readString(),
                showStorePricing = readInt() != 0,
                clearance = readInt() != 0,
                mainImageBanner = MainImageBanner.valueOf(readString()!!),
                showSwatch = readInt() != 0,
                packAway = readInt() != 0,
                storeId = readString(),
                financingInfoDTO = if (readInt() != 0) FinancingInfoDTO.CREATOR.createFromParcel(
                    this
                ) else null
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<StoreProduct?> = arrayOfNulls(size)
    }
}
