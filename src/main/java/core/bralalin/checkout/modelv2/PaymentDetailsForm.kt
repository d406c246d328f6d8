/*
 * Holds a checkout payment selection: the chosen card id, its verification value, the billing
 * address id and the tax exemption id. Alongside them are the lists of addresses, cards, gift
 * cards and certificates those ids are picked from. The lookup methods resolve stored ids against
 * the lists by matching id fields, and return null when nothing matches. Parcelling writes the
 * four strings first, then each list as a count followed by its items, and CREATOR reads them back
 * in exactly that order.
 */
package core.bralalin.checkout.modelv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.GiftCard
import core.bralalin.wallet.model.TaxExemptCertificate
import kotlinx.serialization.Serializable

@Serializable
class PaymentDetailsForm(
    var selectedCardId: String? = null,
    var selectedCardVerification: String? = null,
    var selectedBillingAddressId: String? = null,
    val selectedTaxExemptionCertificate: String? = null,
    var addresses: List<AccountAddress> = emptyList(),
    val creditCards: List<CheckoutCard> = emptyList(),
    val giftCards: List<GiftCard> = emptyList(),
    val taxExemptions: List<TaxExemptCertificate> = emptyList()
) : Parcelable {

    /**
     * Returns the first card whose cardId equals selectedCardId; a null selectedCardId matches
     * only a card whose cardId is also null.
     */
    fun findSelectedCard(): CheckoutCard? = creditCards.find { it.cardId == selectedCardId }

    // The selected card unless it is the first card; otherwise the second card, if any.
    fun getActiveCard(): CheckoutCard? = findSelectedCard().takeIf { it != creditCards.firstOrNull() } ?: creditCards.getOrNull(1)

    /**
     * Same lookup as findSelectedCard, applied to addresses and matched by addressId.
     */
    fun getSelectedBillingAddress(): AccountAddress? = addresses.find { it.addressId == selectedBillingAddressId }

    /**
     * Collects the addresses whose authorizedAddress is false into a new ArrayList, so callers may
     * change the result without affecting addresses.
     */
    fun getUnauthorizedAddresses(): ArrayList<AccountAddress> = addresses.filterNotTo(ArrayList()) { it.authorizedAddress }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectedCardId)
        dest.writeString(selectedCardVerification)
        dest.writeString(selectedBillingAddressId)
        dest.writeString(selectedTaxExemptionCertificate)
        // Each list is prefixed by its size so the reader knows how many items to rebuild; for
        // example, two addresses write 2, then both addresses, and then the card count follows.
        dest.writeInt(addresses.size)
        for (address in addresses) address.writeToParcel(dest, flags)
        dest.writeInt(creditCards.size)
        for (card in creditCards) card.writeToParcel(dest, flags)
        dest.writeInt(giftCards.size)
        for (giftCard in giftCards) giftCard.writeToParcel(dest, flags)
        dest.writeInt(taxExemptions.size)
        for (certificate in taxExemptions) certificate.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentDetailsForm> {
            override fun createFromParcel(parcel: Parcel): PaymentDetailsForm {
                val selectedCardId = parcel.readString()
                val selectedCardVerification = parcel.readString()
                val selectedBillingAddressId = parcel.readString()
                val selectedTaxExemptionCertificate = parcel.readString()
                // The count both sizes the ArrayList and drives repeat; a count of 0 gives an
                // empty list, and reading moves straight on to the next count.
                val addressCount = parcel.readInt()
                val addresses = ArrayList<AccountAddress>(addressCount)
                repeat(addressCount) { addresses.add(AccountAddress.CREATOR.createFromParcel(parcel)) }
                val creditCardCount = parcel.readInt()
                val creditCards = ArrayList<CheckoutCard>(creditCardCount)
                // Cards are rebuilt through the creator that kotlinx.parcelize supplies for
                // CheckoutCard, while the other lists use each type's CREATOR field.
                repeat(creditCardCount) { creditCards.add(parcelableCreator<CheckoutCard>().createFromParcel(parcel)) }
                val giftCardCount = parcel.readInt()
                val giftCards = ArrayList<GiftCard>(giftCardCount)
                repeat(giftCardCount) { giftCards.add(GiftCard.CREATOR.createFromParcel(parcel)) }
                val taxExemptionCount = parcel.readInt()
                val taxExemptions = ArrayList<TaxExemptCertificate>(taxExemptionCount)
                repeat(taxExemptionCount) { taxExemptions.add(TaxExemptCertificate.CREATOR.createFromParcel(parcel)) }
                // Named arguments bind the values read above, so reordering them here leaves the
                // parcel layout unchanged; that layout is fixed by writeToParcel and the sequence
                // of reads.
                return PaymentDetailsForm(
                    selectedCardId = selectedCardId,
                    selectedCardVerification = selectedCardVerification,
                    selectedBillingAddressId = selectedBillingAddressId,
                    selectedTaxExemptionCertificate = selectedTaxExemptionCertificate,
                    addresses = addresses,
                    creditCards = creditCards,
                    giftCards = giftCards,
                    taxExemptions = taxExemptions
                )
            }

            override fun newArray(size: Int): Array<PaymentDetailsForm?> = arrayOfNulls(size)
        }
    }
}
