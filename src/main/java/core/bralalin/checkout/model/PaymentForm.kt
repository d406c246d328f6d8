/*
 * Holds the checkout payment step's state: saved cards, gift cards, billing addresses, financing
 * options and tax-exemption certificates, plus the ids the shopper selected, from which the
 * selected items and display text are derived. Server responses are merged in by update methods
 * that change the form in place. Each update has a makeCopy counterpart that calls copy() first
 * and applies the same update to the copy. The updates assign new lists instead of mutating shared
 * ones, so the shallow copy leaves the original's lists as they were. Verification turns the
 * selected card's verification string and card type into input hint, length and validation rules.
 */
package core.bralalin.checkout.model

import core.bralalin.account.model.AccountAddress
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.TaxExemptCertificate
import kotlinx.serialization.Serializable

/**
 * Only constructor properties are serialized; the computed getters below have no backing fields.
 */
@Serializable
data class PaymentForm(
    val checkoutSessionId: String? = null,
    var selectedCardId: String? = null,
    var selectedCardVerification: String? = null,
    var selectedBillingAddressId: String? = null,
    var selectedTTRTaxExemptionCertificate: String? = null,
    var billingAddresses: List<AccountAddress> = emptyList(),
    val creditCards: List<CheckoutCard> = emptyList(),
    var giftCards: List<GiftCard> = emptyList(),
    var financingOptions: List<FinancingOption> = emptyList(),
    val ttrTaxExemptions: List<TaxExemptCertificate> = emptyList(),
    var orderSummary: PaymentOrderSummary? = null,
    var validationMessages: List<String> = emptyList(),
    val guestEmail: String? = null,
    val bigCardPromoMessage: String? = null,
    val smsTermsMessage: String? = null,
    val textPhoneNumberRequired: Boolean = false
) {
    /**
     * Removals rely on GiftCard equality and drop only the first matching entry. Example: with [A,
     * B], an updated card equal to B with appliedBalance 0 removes B and is not re-added, leaving
     * [A].
     */
    fun updateWithGiftCardResponse(giftCardResponse: GiftCardResponse, giftCardToRemove: GiftCard? = null) {
        // If there are updated cards, remove the old cards and add the new one if applied balance is greater than zero
        val newList = giftCards.toMutableList()
        // A card with a positive balance replaces its equal entry but is appended at the end, so
        // list order can change.
        giftCardResponse.updatedGiftCards.forEach {
            newList.remove(it)
            if (it.appliedBalance > 0.0) newList.add(it)
        }
        // If there is an added card, remove then add.
        giftCardResponse.giftCard?.let { newGiftCard ->
            newList.remove(newGiftCard)
            // Removing first keeps a single entry for the added card, now at the end.
            newList.add(newGiftCard)
        }
        // These three values are taken from the response as they are, replacing whatever the form
        // held.
        selectedCardVerification = giftCardResponse.selectedCardVerification
        orderSummary = giftCardResponse.orderSummary
        financingOptions = giftCardResponse.financingOptions
        // Runs after all additions, so this card is gone even if the response listed it again.
        giftCardToRemove?.let {
            newList.remove(it)
        }
        // Assigning a fresh list keeps any form that shares the old list through copy() unchanged.
        giftCards = newList
    }

    /**
     * Returns a changed copy; the receiver keeps its previous gift cards and summary.
     */
    fun makeCopyWithGiftCardResponse(giftCardResponse: GiftCardResponse, giftCardToRemove: GiftCard? = null): PaymentForm {
        val form = copy()
        form.updateWithGiftCardResponse(giftCardResponse, giftCardToRemove)
        return form
    }

    /**
     * Overwrites only these four fields; selectedCardId and all lists keep their values.
     */
    fun updateWithPaymentUpdate(paymentUpdate: PaymentUpdate) {
        validationMessages = paymentUpdate.validationMessages
        orderSummary = paymentUpdate.orderSummary
        selectedBillingAddressId = paymentUpdate.selectedBillingAddressId
        selectedCardVerification = paymentUpdate.selectedCardVerification
    }

    fun makeCopyWithPaymentUpdate(paymentUpdate: PaymentUpdate): PaymentForm {
        val form = copy()
        form.updateWithPaymentUpdate(paymentUpdate)
        return form
    }

    fun updateWithPaymentUpdateAndNewBillingAddress(paymentUpdate: PaymentUpdate, addedBillingAddress: AccountAddress) {
        updateWithPaymentUpdate(paymentUpdate)
        // Membership uses AccountAddress equality, so an address already present is not added
        // twice.
        if (!billingAddresses.contains(addedBillingAddress)) {
            // Throws IllegalArgumentException for an address without an id; by then the payment
            // update has already been applied to this form.
            requireNotNull(addedBillingAddress.addressId)
            val addresses = billingAddresses.toMutableList()
            addresses.add(addedBillingAddress)
            billingAddresses = addresses
        }
    }

    fun makeCopyWithPaymentUpdateAndNewBillingAddress(paymentUpdate: PaymentUpdate, addedBillingAddress: AccountAddress): PaymentForm {
        val form = copy()
        form.updateWithPaymentUpdateAndNewBillingAddress(paymentUpdate, addedBillingAddress)
        return form
    }

    /**
     * The card id is set after the shared update, which never touches selectedCardId.
     */
    fun updateWithPaymentUpdateAndSelectCardId(paymentUpdate: PaymentUpdate, selectedCardId: String) {
        updateWithPaymentUpdate(paymentUpdate)
        this.selectedCardId = selectedCardId
    }

    fun makeCopyWithPaymentUpdateAndSelectedCardId(paymentUpdate: PaymentUpdate, selectedCardId: String): PaymentForm {
        val form = copy()
        form.updateWithPaymentUpdateAndSelectCardId(paymentUpdate, selectedCardId)
        return form
    }

    /**
     * True for any certificate, while hasValidTaxExemptions counts only usable ones.
     */
    val hasTaxExemptions: Boolean
        get() = ttrTaxExemptions.isNotEmpty()

    val activeCerts: List<TaxExemptCertificate>
        get() = if (ttrTaxExemptions.isNotEmpty()) ttrTaxExemptions.filter { it.usable } else emptyList()

    val hasValidTaxExemptions: Boolean
        get() = ttrTaxExemptions.any { it.usable }

    /**
     * False when no address is selected or found; true only for a selected address whose phone is
     * null or blank.
     */
    val requiresPhoneNumber: Boolean
        get() = selectedAddress?.let { it.phoneNumber.isNullOrBlank() } ?: false

    /**
     * Addresses marked authorizedAddress are left out of the choices.
     */
    val selectableBillingAddresses: List<AccountAddress>
        get() = billingAddresses.filter { !it.authorizedAddress }
    /**
     * Null when no id is selected, the list is empty, or no address has a matching id.
     */
    val selectedAddress: AccountAddress?
        get() = if (selectedBillingAddressId == null || billingAddresses.isEmpty()) null
            else billingAddresses.find { selectedBillingAddressId == it.addressId }
    val selectedCard: CheckoutCard?
        get() = if (selectedCardId == null || creditCards.isEmpty()) null else creditCards.find { it.cardId == selectedCardId }
    /**
     * With at least one usable certificate, shows the selected one's text or the "None" choice;
     * otherwise the no-active message appears whatever is selected.
     */
    val selectedTaxExemptText: CharSequence
        get() =
            if (hasValidTaxExemptions) selectedTaxExemption?.getDisplayString() ?: "None. Do not use a Brightfield® Tax Id"
            else "No active Tax Exemption Certificates apply to the state being shipped to or picked up in."
    /**
     * Searches all certificates, usable or not.
     */
    val selectedTaxExemption: TaxExemptCertificate?
        get() = if (selectedTTRTaxExemptionCertificate == null) null else ttrTaxExemptions.find { selectedTTRTaxExemptionCertificate == it.certificateId }
    /**
     * Prefers a non-empty server message, then the managed text, then an empty string.
     */
    val smsTerms: String
        get() = smsTermsMessage?.takeIf { it.isNotEmpty() } ?: ManagedVerbiage.SMS_TERMS.getText().orEmpty()
    /**
     * Relies on FinancingOption's natural ordering.
     */
    val sortedFinancingOptions: List<FinancingOption>
        get() = financingOptions.sorted()
    /**
     * Null when no card is selected, the card has no type, or from() finds no match.
     */
    val verification: Verification?
        get() = selectedCard?.cardType?.let { Verification.from(selectedCardVerification, it) }

    /**
     * Compares every constructor property in declaration order; derived properties play no part.
     */
    override fun equals(other : Any?): Boolean {
        if(this === other) return true
        if(other !is PaymentForm) return false
        other as PaymentForm

        if(checkoutSessionId != other.checkoutSessionId) return false
        if(selectedCardId != other.selectedCardId) return false
        if(selectedCardVerification != other.selectedCardVerification) return false
        if(selectedBillingAddressId != other.selectedBillingAddressId) return false
        if(selectedTTRTaxExemptionCertificate != other.selectedTTRTaxExemptionCertificate) return false
        if(billingAddresses != other.billingAddresses) return false
        if(creditCards != other.creditCards) return false
        if(giftCards != other.giftCards) return false
        if(financingOptions != other.financingOptions) return false
        if(ttrTaxExemptions != other.ttrTaxExemptions) return false
        if(orderSummary != other.orderSummary) return false
        if(validationMessages != other.validationMessages) return false
        if(guestEmail != other.guestEmail) return false
        if(bigCardPromoMessage != other.bigCardPromoMessage) return false
        if(smsTermsMessage != other.smsTermsMessage) return false
        if(textPhoneNumberRequired != other.textPhoneNumberRequired) return false

        return true
    }

    /**
     * Uses the same properties as equals, with a 31 multiplier and 0 for null, so equal forms hash
     * equally; both must change together.
     */
    override fun hashCode(): Int {
        var result = checkoutSessionId?.hashCode() ?: 0
        result = ((31 * result) + (selectedCardId?.hashCode() ?: 0))
        result = ((31 * result) + (selectedCardVerification?.hashCode() ?: 0))
        result = ((31 * result) + (selectedBillingAddressId?.hashCode() ?: 0))
        result = ((31 * result) + (selectedTTRTaxExemptionCertificate?.hashCode() ?: 0))
        result = ((31 * result) + billingAddresses.hashCode())
        result = ((31 * result) + creditCards.hashCode())
        result = ((31 * result) + giftCards.hashCode())
        result = ((31 * result) + financingOptions.hashCode())
        result = ((31 * result) + ttrTaxExemptions.hashCode())
        result = ((31 * result) + (orderSummary?.hashCode() ?: 0))
        result = ((31 * result) + validationMessages.hashCode())
        result = ((31 * result) + (guestEmail?.hashCode() ?: 0))
        result = ((31 * result) + (bigCardPromoMessage?.hashCode() ?: 0))
        result = ((31 * result) + (smsTermsMessage?.hashCode() ?: 0))
        result = ((31 * result) + textPhoneNumberRequired.hashCode())
        return result
    }

    /**
     * Prints every constructor property, guest email and messages included.
     */
    override fun toString(): String = "PaymentForm(checkoutSessionId=$checkoutSessionId, selectedCardId=$selectedCardId, selectedCardVerification=$selectedCardVerification, " +
            "selectedBillingAddressId=$selectedBillingAddressId, selectedTTRTaxExemptionCertificate=$selectedTTRTaxExemptionCertificate, " +
            "billingAddresses=$billingAddresses, creditCards=$creditCards, giftCards=$giftCards, financingOptions=$financingOptions, " +
            "ttrTaxExemptions=$ttrTaxExemptions, orderSummary=$orderSummary, validationMessages=$validationMessages, guestEmail=$guestEmail, " +
            "bigCardPromoMessage=$bigCardPromoMessage, smsTermsMessage=$smsTermsMessage, textPhoneNumberRequired=$textPhoneNumberRequired)"

    companion object {
        /**
         * Shared by both security-code variants; the PIN texts belong to the PIN entry only.
         */
        private const val CVV_HELP = "The Card Security Code is typically the last three digits printed on the signature strip on the back of the card"
        private const val PIN_HELP = "This is your Authorized Purchaser PIN as set and provided by the Business Account. Contact the Business Account administrator if you need your PIN."
        private const val PIN_TOAST = "As an additional measure helping you to secure accounts, please re-enter your PIN"

        /**
         * Its certificateId is null, and selectedTaxExemption returns null for a null selected id,
         * so this entry never comes back from that lookup.
         */
        val nullCert: TaxExemptCertificate = TaxExemptCertificate(certificateId = null, taxCategoryName = "None")
    }

    /**
     * fieldLength is the expected number of characters; validation names the rule checked against
     * the entry.
     */
    enum class Verification(val hint: String, val helpText: String, @Deprecated("") val toastMessage: String?, val fieldLength: Int, val validation: ValidationFields) {
        CVV(
            "Security Code",
                PaymentForm.CVV_HELP,
            null,
                3,
            ValidationFields.SECURITY_CODE
        ),
        /**
         * Picked by from() when a CVV request comes with a card that CardType identifies as AMEX,
         * giving four digits instead of three.
         */
        CVV_AMEX(
            "Security Code",
                PaymentForm.CVV_HELP,
            null,
                4,
            ValidationFields.SECURITY_CODE_AMEX
        ),
        /**
         * The only entry with a toast message.
         */
        PIN(
            "PIN",
                PaymentForm.PIN_HELP,
                PaymentForm.PIN_TOAST,
                10,
            ValidationFields.PIN_VALIDATE
        );

        companion object {
            /**
             * Null or any value starting with "none" in any case gives null. Otherwise the
             * uppercased text must match an entry name exactly. Examples: "pin" gives PIN with
             * length 10, "cvv" on an Amex card gives CVV_AMEX with length 4, "None" gives null.
             */
            fun from(verificationType: String?, cardType: String) : Verification? {
                try {
                    return if(verificationType == null || verificationType.startsWith("none", ignoreCase = true)) null else valueOf(verificationType.uppercase()).run {
                        if(this == CVV && CardType.fromName(cardType) == CardType.AMEX) CVV_AMEX else this
                    }
                } catch(_: Exception) {}
                return null
            }
        }
    }
}
