/*
 * Serializable, parcelable holder for a user's authorized credit cards. In parcel form it is a
 * card count followed by each card, written by the card's own writeToParcel. Creator reads the
 * count back and rebuilds exactly that many cards, so the write and read order must change
 * together.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.wallet.model.CreditCard
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class AuthUser(
    val authorizedCreditCardDTOs: List<CreditCard> = listOf()
) : Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(authorizedCreditCardDTOs.size)
		for (card in authorizedCreditCardDTOs) {
			card.writeToParcel(dest, flags)
		}
	}
	
	class Creator : Parcelable.Creator<AuthUser> {
		override fun createFromParcel(parcel: Parcel): AuthUser {
			val size = parcel.readInt()
			val creditCardDTOs = ArrayList<CreditCard>(size)
			var i = 0
			while (i != size) {
				// Cards come back in the order writeToParcel wrote them, one creator call per
				// card.
				creditCardDTOs.add(parcelableCreator<CreditCard>().createFromParcel(parcel))
				i++
			}
			
			return AuthUser(creditCardDTOs)
		}
		
		override fun newArray(size: Int): Array<AuthUser?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<AuthUser> = Creator()
	}
}
