package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

/**
 * Class for deserializing the json response from the createManagedPaymentTenderBarcode API call.
 */
@Serializable
class CreateManagedPaymentTenderBarcodeResponse(
    val paymentTenderBarcodeId: String,
    val paymentTenderBarcodeExpirationDuration: Int = 0
)
