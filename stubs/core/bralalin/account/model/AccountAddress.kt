package core.bralalin.account.model

import kotlinx.serialization.Serializable

/**
 * Temporary stand-in (issue 8) for src/main/java/core/bralalin/account/model/AccountAddress.kt,
 * which needs the account part's address validation to compile: only the fields that
 * CartService.GetDeliveryRatesForAddress sends. The account part (issue 13) deletes this file
 * when it brings the real one into the build.
 */
@Serializable
class AccountAddress(
    var addressId: String? = null,
    var businessName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var stateCode: String? = null,
    var postalCode: String? = null,
    var countryCode: String? = null,
    var phoneNumber: String? = null,
)
