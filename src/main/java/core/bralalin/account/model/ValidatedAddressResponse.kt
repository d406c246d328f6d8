package core.bralalin.account.model

import kotlinx.serialization.Serializable

// little structs to parse validated address response JSON
@Serializable
internal class ValidatedAddressResponse(val addressDTO: ValidatedAddress)
