package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class CheckoutSession(
    var checkoutSessionId: String,
    val pickUp: PickUpForm? = null,
    val delivery: DeliveryForm? = null,
    var guestInfo: GuestInfo,
    val payment: PaymentFormV2,
    var orderSummary: CheckoutOrderSummaryV2,
    val accountInfo: CheckoutAccountInfo = CheckoutAccountInfo()
) {
    /** True when the order has a delivery that needs an address and none is chosen yet. */
    fun shouldSelectAddress(): Boolean = delivery?.let { !it.hasOnlyEmailDelivery() && it.deliveryAddress == null } == true

    fun applyDeliveryDetails(detailsForm: DeliveryDetailsForm) {
        orderSummary = detailsForm.orderSummary
        val groups = detailsForm.groups
        payment.apply {
            selectedBillingAddressId = detailsForm.selectedBillingAddressId
            selectedCardVerification = detailsForm.selectedCardVerification
        }
        (detailsForm.guestInfo ?: guestInfo).apply {
            // set delivery phone number for text notifications if not set, on the guest info the session keeps
            if (textMessagePhoneNumber == null) {
                textMessagePhoneNumber = detailsForm.findDeliveryAddress()?.phoneNumber
            }
        }
        delivery?.apply {
            this.groups = groups.map {
                DeliveryGroupDisplay(
                    it.groupId, it.deliveryType, it.estimatedDelivery, it.getSelectedDeliveryMethod()?.description, it.selectedDeliveryServices, it.recipientEmail, it.lines.size
                )
            }
            deliveryAddress = detailsForm.findDeliveryAddress()
            dfsClosestStore = detailsForm.dfsClosestStore
            dfsClosestStoreOptOut = detailsForm.dfsClosestStoreOptOut
            showValidationMessages = groups.flatMap { it.lines }.any { it.options.isNotEmpty() } || groups.any { it.packages.isNotEmpty() }
            promptForDeliveryServices = detailsForm.promptForDeliveryServices()
            rating = detailsForm.rating
        }
        detailsForm.guestInfo?.let { guestInfo = it }
        payment.selectedTaxExemptionCertificateId = detailsForm.selectedTaxExemptionCertificateId
        detailsForm.pickUpGroupUpdates.forEach { distanceUpdate ->
            pickUp?.groups?.find { it.groupId == distanceUpdate.groupId }?.apply {
                distance = distanceUpdate.distance
                warningDistance = distanceUpdate.warningDistance
            }
        }
    }

    /**
     * Exemptions list should include the default exemption option and only exemptions that have a state that matches the pick up and delivery address states.
     *
     * Default exemption option is always returned if any applicable exemptions are found.
     */
    fun findApplicableTaxExemptions(taxExemptions: List<CheckoutTaxExemption>): List<CheckoutTaxExemption> {
        val cagAndDAddresses = (pickUp?.groups?.map { it.pickUpAddress.stateCode } ?: emptyList()) + listOf(delivery?.deliveryAddress?.stateCode)
        val states = cagAndDAddresses.filterNotNull()

        val applicable = taxExemptions.filter { taxExemption ->
            taxExemption.stateCodes.any { state -> states.contains(state) }
        }
        return if (applicable.isEmpty()) {
            emptyList()
        } else {
            listOf(defaultTaxExemption) + applicable
        }
    }

    /**
     * Find the selected tax exemption in the list based on Payment.
     */
    fun findSelectedTaxExemption(taxExemptions: List<CheckoutTaxExemption>): CheckoutTaxExemption? {
        return taxExemptions.find { it.certificateId == payment.selectedTaxExemptionCertificateId }
    }

    /**
     * The order needs a contact phone when there is a delivery form whose address has no phone number
     * and the delivery is not email only.
     */
    fun needsContactPhone(): Boolean {
        return delivery?.let { form ->
            form.deliveryAddress?.phoneNumber.isNullOrEmpty() && !form.hasOnlyEmailDelivery()
        } ?: false
    }

    /** True when nothing is picked up and every delivery is by email (gift cards and the like). */
    fun isDigitalOnly(): Boolean = pickUp == null && delivery?.hasOnlyEmailDelivery() == true

    companion object {
        val defaultTaxExemption = CheckoutTaxExemption()
    }
}
