/*
 * Sends the guest account's address requests (add, delete, update, validate) and keeps the locally
 * held address list in step with each call. Every request builds an HttpRequestBuilder with guest
 * auth from addAuthForEnvironment, adds a path and method, encodes the address as JSON in a form
 * field, and runs it through HttpStatement. Add, delete and update also call addEmailParam, which
 * throws when AccountManager.email is null. The local list changes only after execute returns.
 * ValidateAddress leaves the local list untouched and returns the server's corrected address.
 */
package core.bralalin.account

import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.AccountInfoDTO
import core.bralalin.account.model.ValidatedAddress
import core.bralalin.account.model.ValidatedAddressResponse
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.store.StoreManager
import core.utils.http.HttpService
import core.utils.http.StatusCodeException
import core.utils.http.json
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.serialization.json.jsonObject

object AddressService : GimliService, HttpService, BralalinService {

    /**
     * Adds an address to the account.
     *
     * @property address [AccountAddress] which will be added to the account
     */
    class AddAccountAddress(val address: AccountAddress) : GimliRequest<AccountAddress>("Add Address") {
        /**
         * The request path holds AccountManager.guestAccountId, so a guest account must be loaded
         * before this runs.
         */
        override suspend fun execute(client: HttpClient): AccountAddress {
            val request = HttpRequestBuilder()
                .addAuthForEnvironment(authenticated = true)
                .appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/address")
                .apply {
                    method = HttpMethod.Post
                    setFormBody(Parameters.build {
                        append("guestManagedAddressList", json.encodeToString(AccountAddress.serializer(), address))
                    })
                    addEmailParam()
                }

            val response = HttpStatement(request, client).execute()
            val dto = response.body<AccountInfoDTO>()
            val account = dto.guestAccount

            // The new address is found as the set difference between the server's list and the
            // local one, using equals. For example, local [A, B] and server [A, B, C] gives C. If
            // nothing differs, for instance when the server merged the address into an existing
            // entry, first() throws NoSuchElementException.
            val newlyAddedAddress = account.addresses.subtract(AccountManager.addresses.toSet()).first()

            // The local list is replaced with the server's full list, not appended to. This is
            // skipped when no guest account is held, but the new address is still returned.
            AccountManager.guestAccount?.addresses = account.addresses

            return newlyAddedAddress
        }
    }

    /**
     * Deletes the address associated with the passed [id] from the account.
     *
     * @property id String ID of the address. It is represented as [AccountAddress.addressId].
     */
    class DeleteAccountAddress(val id: String) : GimliRequest<Unit>("Delete Address") {
        override suspend fun execute(client: HttpClient) {
            val request = HttpRequestBuilder()
                .addAuthForEnvironment(authenticated = true)
                .appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/address/$id")
                .apply {
                    method = HttpMethod.Delete
                    addEmailParam()
                }

            // The response body is not read. The local list is trimmed only after the call
            // returns.
            HttpStatement(request, client).execute()

            // Entries are removed by addressId. An id that is not in the list leaves the list
            // unchanged but still reassigns it.
            val newAddresses = AccountManager.addresses.filter { (it.addressId != id) }
            AccountManager.guestAccount?.addresses = newAddresses
        }
    }

    /**
     * Updates the passed [address] on the account.
     *
     * @property address [AccountAddress] which will be updated on the account
     */
    class UpdateAccountAddress(val address: AccountAddress) : GimliRequest<Unit>("Update Address") {
        override suspend fun execute(client: HttpClient) {
            val request = HttpRequestBuilder()
                .addAuthForEnvironment(authenticated = true)
                .appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/address")
                .apply {
                    method = HttpMethod.Put
                    setFormBody(Parameters.build {
                        append(
                            "guestManagedAddress",
                            json.encodeToJsonElement(AccountAddress.serializer(), address).jsonObject.toString()
                        )
                    })
                    addEmailParam()
                }

            HttpStatement(request, client).execute()

            // The local copy is updated from the address that was sent, not from a server
            // response.
            AccountManager.saveAddress(address)
        }
    }

    /**
     * This extends KtorRequest with no name rather than GimliRequest, and it sends no email
     * parameter.
     */
    class ValidateAddress(val address: AccountAddress) : KtorRequest<ValidatedAddress>(null) {
        override suspend fun execute(client: HttpClient): ValidatedAddress {
            val request = HttpRequestBuilder()
                .addAuthForEnvironment(authenticated = true)
                .appendPath("/Gimli/services/cxf/rest/v4/guestAccount/validateAddress")
                .apply {
                    method = HttpMethod.Post
                    // Without addEmailParam, which is where the other requests get mobile auth and
                    // the store number, both are added here explicitly.
                    addMobileAndroidAuth()
                    parameter("sourceStoreNumber", StoreManager.getStoreNumber())
                    setFormBody(Parameters.build {
                        append("guestManagedAddress", json.encodeToString(AccountAddress.serializer(), address))
                    })
                }

            val response = HttpStatement(request, client).execute()
            val data = response.body<ValidatedAddressResponse>()

            val addressDTO = data.addressDTO
            // When the server's address matches the input, a 204 StatusCodeException carrying the
            // request URL is thrown instead of returning a value. Callers must treat that
            // exception as "no correction".
            if (addressDTO.compareToInput(address)) {
                throw StatusCodeException(204, response.request.url.toString())
            }
            return addressDTO
        }
    }

}
