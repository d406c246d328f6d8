/*
 * Derives what the checkout validation page shows from an optional pick-up form and an optional
 * delivery form. It groups each form's validation messages and lists invalid fields.
 * resolvePageType then picks the page type from those groups.
 */
package core.bralalin.checkout.modelv2

class ValidationPageDisplay(pickUpForm: PickUpForm?, deliveryForm: DeliveryDetailsForm?) {

    val pickUpGroups: List<GroupedValidation> = pickUpForm?.groupedValidations() ?: emptyList()
    var deliveryGroups: List<GroupedValidation> = deliveryForm?.groupValidationsByMessages() ?: emptyList()
    var invalidFields: List<String?>

    init {
        // Pick-up adds a null slot and delivery adds its address id, so without a delivery form
        // the list is a single null.
        this.invalidFields = if(pickUpForm == null) {
             listOf(deliveryForm?.deliveryAddressId)
        } else {
            if(deliveryForm == null) {
                listOf(null)
            } else {
                listOf(null, deliveryForm.deliveryAddressId)
            }
        }
    }

    /**
     * Checks run in order, so blocking pick-up messages win over blocking delivery ones. With
     * nothing blocking, no groups at all closes the page. For example, no pick-up groups plus one
     * delivery group with only non-blocking messages gives NON_BLOCKING.
     */
    fun resolvePageType(): ValidationPageType {
        if(pickUpGroups.flatMap { it.validationMessages }.firstOrNull { it.validationLevel == ValidationLevel.BLOCKING } != null) {
            return ValidationPageType.BLOCKING_PICKUP
        }
        if(deliveryGroups.flatMap { it.validationMessages }.firstOrNull { it.validationLevel == ValidationLevel.BLOCKING } != null) {
            return ValidationPageType.BLOCKING_ADDRESS_FIX
        }
        if(deliveryGroups.isEmpty() && pickUpGroups.isEmpty()) {
            return ValidationPageType.CLOSE
        }
        return ValidationPageType.NON_BLOCKING
    }

}
