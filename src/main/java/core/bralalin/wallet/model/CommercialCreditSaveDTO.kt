/*
 * Groups the phone number, postal code and verification id as one value.
 */
package core.bralalin.wallet.model

class CommercialCreditSaveDTO(
    val phoneNumber: String,
    val postalCode: String,
    val verificationId: String
)
