/*
 * Holds one order product decoded from API JSON through kotlinx.serialization, exposes display
 * values built from its raw fields through OrderProduct, and can flatten itself into an Android
 * Parcel. Display values are recomputed on every read, because they are getters rather than stored
 * fields. writeToParcel and Creator.createFromParcel must handle the twelve fields in the same
 * order and with the same encodings, or every later field is read wrongly.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.formatPrice
import core.utils.isNotEmpty
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * Format of JSON for an order product as received by the APIs
 */
@Serializable
class AccountOrderProduct(

	val extendedProtectionPlan: Boolean = false,

	val extraDescriptions: List<String> = emptyList(),

	val giftCard: Boolean = false,

	val modelNumber: String? = null,

	val price: Double = 0.0,

    override val quantity: Int = 1,

	val serviceFee: Boolean = false,

	val servicePlanParentTitle: String? = null,

	val title: String? = null,

    override val itemId: String? = null,

    override val sku: String? = null,

    val packagingCharge: Boolean = false,

    ) : OrderProduct, Parcelable {

	override val isGiftCard: Boolean
		get() = giftCard

	/**
	 * The extra descriptions, followed by the parent title of an extended protection plan when one is set.
	 */
	override val descriptionLines: List<String>
		get() = if (extendedProtectionPlan && isNotEmpty(servicePlanParentTitle))
			/**
			 * The unescaped parent title is added as a new last element of a new list, so
			 * extraDescriptions itself is not changed.
			 */
			extraDescriptions + "Applies to: ${servicePlanParentTitle.unescapeHtml()}"
		else
			extraDescriptions

	val formattedTitle: String?
		get() = title?.unescapeHtml()

	/**
	 * The line total is the unit price multiplied by the quantity, so a price of 19.99 with a
	 * quantity of 3 gives 59.97 before formatting.
	 */
	val totalPriceDisplay: String
		get() = "Total " + formatPrice(price * quantity, true, true)

	/**
	 * Return true if it is a known packaging charge, or any of the super's checks want to identify the product as
	 * not available.
	 */
	override val unavailableProduct: Boolean
		get() = super.unavailableProduct || packagingCharge

	override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Parcel has no boolean write here, so each flag is written as the int 1 or 0.
            writeInt((if (extendedProtectionPlan) 1 else 0))
            writeStringList(extraDescriptions)
            writeInt((if (giftCard) 1 else 0))
            writeString(modelNumber)
            writeDouble(price)
            writeInt(quantity)
            writeInt((if (serviceFee) 1 else 0))
            writeString(servicePlanParentTitle)
            writeString(title)
            writeString(itemId)
            writeString(sku)
            writeInt((if (packagingCharge) 1 else 0))
        }
	}

	/**
	 * Returning 0 means the parcel carries no special objects such as file descriptors.
	 */
	override fun describeContents(): Int = 0

	companion object {

		/**
		 * JvmField makes CREATOR a plain static field, which Android looks up by name to rebuild
		 * instances.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<AccountOrderProduct> = Creator()
	}

	class Creator : Parcelable.Creator<AccountOrderProduct> {

		override fun createFromParcel(parcel: Parcel): AccountOrderProduct {

            return parcel.run {


                // Reads must follow the order used in writeToParcel, and any nonzero int counts as
                // true.
                val extendedProtectionPlan = (readInt() != 0)

                // A null list read back becomes an empty list, so extraDescriptions stays
                // non-null.
                val extraDescriptions = createStringArrayList() ?: emptyList<String>()

                val giftCard = (readInt() != 0)

                val modelNumber = readString()

                val price = readDouble()

                val quantity = readInt()

                val serviceFee = (readInt() != 0)

                val servicePlanParentTitle = readString()

                val title = readString()

                val itemId = readString()

                val sku = readString()

                val packagingCharge = (readInt() != 0)

                AccountOrderProduct(
                    extendedProtectionPlan = extendedProtectionPlan,
                    extraDescriptions = extraDescriptions,
                    giftCard = giftCard,
                    modelNumber = modelNumber,
                    price = price,
                    quantity = quantity,
                    serviceFee = serviceFee,
                    servicePlanParentTitle = servicePlanParentTitle,
                    title = title,
                    itemId = itemId,
                    sku = sku,
                    packagingCharge = packagingCharge
                )
            }
		}

		override fun newArray(size: Int): Array<AccountOrderProduct?> {
			// Android fills this array later, so it starts as all nulls.
			return arrayOfNulls(size)
		}
	}

}
