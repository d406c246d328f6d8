/*
 * Models one gift card in checkout, both serializable and parcelable. Identity through equals and
 * hashCode rests on sequenceId alone, while contentEquals also compares appliedBalance, so a
 * refreshed card matches the old one by identity but still reads as changed content. The TablePair
 * members pair a masked card number with the remaining balance.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.ContentEquality
import core.utils.PriceUtilsJvm
import core.utils.TablePair
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class GiftCard(
    val sequenceId : String,
    val appliedBalance : Double = 0.0,
    val remainingBalance : Double = 0.0,
    val displayNumber : String? = null
) : TablePair, ContentEquality, Parcelable {

    val formattedAppliedBalance : String
        get() = PriceUtilsJvm.formatPrice(this.appliedBalance, true, true)

    override fun contentEquals(other: Any): Boolean {
        if(other is GiftCard){
            return this.sequenceId == other.sequenceId
                    && this.appliedBalance == other.appliedBalance // the same card with another applied balance counts as different content
        }
        return false
    }

    override val key : String
        get() = pair.first

    override val value : String
        get() = pair.second

    /**
     * The label masks the number behind six asterisks, and the value is the remaining balance, not
     * the applied one shown by formattedAppliedBalance.
     */
    override val pair: Pair<String, String> get() {
        return Pair("Gift Card ******${displayNumber}", PriceUtilsJvm.formatPrice(remainingBalance, true, true))
    }

    // equality only looks at the sequence id, so the hash must too
    override fun hashCode(): Int = this.sequenceId.hashCode()

    override fun equals(other: Any?): Boolean = other is GiftCard && this.sequenceId == other.sequenceId

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order createFromParcel reads them; changing one order without
     * the other would mix up the two doubles.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sequenceId)
        dest.writeDouble(this.appliedBalance)
        dest.writeDouble(this.remainingBalance)
        dest.writeString(this.displayNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftCard> {
            override fun createFromParcel(parcel: Parcel): GiftCard {
                return GiftCard(
                    sequenceId = parcel.readString()!!,
                    appliedBalance = parcel.readDouble(),
                    remainingBalance = parcel.readDouble(),
                    displayNumber = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GiftCard?> {
                return arrayOfNulls(size)
            }
        }
    }

}
