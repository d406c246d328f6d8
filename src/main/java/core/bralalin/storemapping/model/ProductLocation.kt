/*
 * Describes where a product sits in a store and derives aisle, section and a readable label from
 * its pog string. Each property read re-splits the pog instead of caching the parts. Parceling
 * writes pog, department, a 0/1 flag plus enum name, then the remodel flag as an int, and
 * createFromParcel reads them back in that order.
 */
package core.bralalin.storemapping.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
class ProductLocation(
    val pog: String? = null,
    val departmentName: String? = null,
    val locationType: ProductLocationType? = null,
    val beingRemodeled : Boolean = false
) : Parcelable
{

    // Uppercases the pog and splits it at most once, where a non-letter is followed by a letter.
    // For example, "12b04" gives ["12", "B04"], a pog with no such point stays one part, and a
    // null pog gives an empty list.
    @Suppress("RegExpRedundantEscape")
    private fun getLocationParts(): List<String> = pog?.uppercase(Locale.ROOT)?.split("""(?<=[^A-Z])(?=[A-Z])""".toRegex(), 2).orEmpty()

    val aisle: String?
        get() = getLocationParts().getOrNull(0)

    val section: String?
        get() = getLocationParts().getOrNull(1)

    // Display text from the location type wins. Types without text, such as MEZZANINE, fall back
    // to the joined aisle and section labels, so a pog of "7" yields "Aisle 7" and a null pog
    // yields "".
    val longLocation: String
        get() = locationType?.getDisplayText() ?: "${aisle?.let { "Aisle $it" } ?: ""} ${
            section?.let { "Section $it" }
                ?: ""
        }".trim()

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("NullChecks")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(pog)
            writeString(departmentName)
            if (locationType == null) writeInt(0) else {
                writeInt(1)
                writeString(locationType.name)
            }
            writeInt(if (beingRemodeled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductLocation> = Creator()
    }

    class Creator : Parcelable.Creator<ProductLocation> {
        override fun createFromParcel(parcel: Parcel): ProductLocation = with(parcel) {
            ProductLocation(
                pog = readString(),
                departmentName = readString(),
                locationType = if (readInt() == 0) null else enumValueOf<ProductLocationType>(readString()!!),
                beingRemodeled = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductLocation?> = arrayOfNulls(size)
    }

    enum class ProductLocationType(val text: String? = null) {
        MEZZANINE,
        OUTSIDE_YARD("Outside Yard"),
        OUTSIDE_GARDEN_CENTER("Outside Garden Center"),
        OUTSIDE_YARD_WAREHOUSE("Warehouse"),
        OUTSIDE_YARD_UPPER_RACK("Upper Board Rack"),
        OUTSIDE_YARD_LOWER_RACK("Lower Board Rack");

        fun getDisplayText(): String? = when {
                // The "Outside yard" umbrella text should be displayed by itself
                (this == OUTSIDE_YARD) -> text
                text != null -> "${OUTSIDE_YARD.text} ${text}"
                else -> null
            }

        /**
         * True for every constant except MEZZANINE, since each other display text begins with
         * "Outside Yard".
         */
        fun isOutside(): Boolean = getDisplayText()?.startsWith(requireNotNull(OUTSIDE_YARD.text)) == true
    }
}
