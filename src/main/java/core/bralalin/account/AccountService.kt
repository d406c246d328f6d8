/*
 * Groups the account calls as request objects in one singleton. Most build a Ktor `HttpStatement`
 * against a base URL plus a path, run it on the client they are given, and then copy the new
 * values into `AccountManager` so local state matches the server. Most calls are keyed by
 * `AccountManager.guestAccountId`, and the stored "encrypt" setting keeps credentials as
 * "email:password". Some requests chain others: the text-phone update picks a PATCH or a full
 * profile update, the business update can add a first address, and the single-line address builder
 * uses the postal lookup. A local update runs only once `execute()` has returned.
 */
package core.bralalin.account

import com.russhwolf.settings.set

import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessCategory
import core.bralalin.account.model.BusinessCategoryDTO
import core.bralalin.account.model.BusinessInfo
import core.bralalin.account.model.CityAndStateDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.accertifyTokenProvider
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.networking.cybersourceSessionProvider
import core.bralalin.networking.getEnvironment
import core.bralalin.orders.model.PickUpVehicle
import core.bralalin.utils.decrypt
import core.bralalin.utils.encrypt
import core.bralalin.utils.validation.ValidationFields
import core.utils.http.Request
import core.utils.http.json

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.basicAuth
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

/**
 * Holds no state of its own here; each nested request reads `AccountManager` at the moment it
 * runs, so it must run after the account is loaded.
 */
object AccountService : GimliService {

    /**
     * Fetches the saved pickup vehicles and decodes the response body straight into an array.
     */
    class GetVehicles: KtorRequest<Array<PickUpVehicle>>("Get Vehicles") {
        override suspend fun execute(client: HttpClient): Array<PickUpVehicle> {
            return HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/vehicles")
                method = HttpMethod.Get
                addEmailParam()
            }, client).execute().body()
        }
    }

    /**
     * The id goes into the path exactly as given, and the empty response body is read as `Unit`.
     */
    class DeleteVehicle(val vehicleId: String): KtorRequest<Unit>("Get Vehicles") {
        override suspend fun execute(client: HttpClient) = HttpStatement(HttpRequestBuilder().apply {
            setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/vehicles/$vehicleId")
            method = HttpMethod.Delete
            addEmailParam()
        }, client).execute().body<Unit>()
    }

    /**
     * Looks up the city, state and country for a postal code and returns exactly one match.
     */
    class GetCityAndState(val postalCode: String): KtorRequest<CityAndStateDTO>(null) {
        override suspend fun execute(client: HttpClient): CityAndStateDTO {
            return requireNotNull(HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/EcomLocationService/v1/city-states")
                method = HttpMethod.Get
                // Spaces are stripped after formatting, so a code formatted as "A1B 2C3" is sent
                // as "A1B2C3".
                parameter("postalCode", ValidationFields.POSTAL.format(postalCode).replace(" ", ""))
                // The test environment gets its own credentials, and every other environment
                // shares the second set.
                when (getEnvironment()) {
                    MenardEnvironment.Test -> basicAuth("els_mti", "<els-test-password>")
                    else -> basicAuth("els_mti", "<els-password>")
                }
            }, client).execute().body<List<CityAndStateDTO>>().let {
                // Only a one-element list passes. Zero or two matches become null, so
                // `requireNotNull` throws `IllegalArgumentException` and `first()` is never
                // reached.
                if (it.size == 1) it else null
            }).first()
        }
    }

    // Fills in city, state, country and postal code by looking up the postal code found in the single-line address
    class BuildAddressFromSingleLine(
        company: String,
        apt: String,
        email: String,
        phone: String,
        default: Boolean,
        val addressLine1: String
    ): Request<AccountAddress>(null) {

        /**
         * Built once, when the request is constructed. Empty inputs become null, and so does a
         * phone whose formatted value is empty. `execute` changes this same instance and returns
         * it, so running the request twice reuses one object.
         */
        val address = AccountAddress(
            businessName = company.ifEmpty{null},
            addressLine2 = apt.ifEmpty{null},
            phoneNumber = phone.ifEmpty{null}?.let { ValidationFields.PHONE.format(it) }?.ifEmpty{null},
            preferredAddress = default
        )

        /**
         * The local copies pin the properties for the rest of the call.
         */
        override suspend fun execute(): AccountAddress {
            val addressString = addressLine1
            val address = address

            val maybeAddress = AccountAddress.getPostalCodeFromAddressString(addressString)
                ?: return address.also {
                    it.addressLine1 = addressString
                }

            // Any failure of the lookup, including a network error or a postal code with zero or
            // several matches, falls back to the raw line instead of throwing.
            return try {
                // Runs the lookup through its no-argument `execute` instead of passing a client.
                val cityAndState = GetCityAndState(maybeAddress).execute()

                address.also {
                    it.addressLine1 = cityAndState.cleanSingleLineAddress(addressString)
                    it.city = cityAndState.city
                    it.stateCode = cityAndState.state
                    it.countryCode = cityAndState.countryCode
                    it.postalCode = cityAndState.postalCode
                }

            } catch (e:Exception) {
                address.also {
                    it.addressLine1 = addressString
                }
            }
        }
    }

    /**
     * The name checks run while the builder is filled, so a missing first or last name throws
     * before any request is sent.
     */
    class SwitchToBusinessAccount: GimliRequest<Unit>("Switch to Business Account") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/convertToBusiness")
                method = HttpMethod.Post
                setFormBody(
                    Parameters.build {
                        append("firstName", requireNotNull(AccountManager.firstName))
                        append("lastName", requireNotNull(AccountManager.lastName))
                        // The device transaction id is sent only when the provider returns a
                        // value.
                        accertifyTokenProvider()?.let {
                            append("device-transaction-id", it)
                        }
                    }
                )
                addEmailParam()
            }, client).execute()
            // The business flag changes only after the call returns, so a thrown request leaves
            // the local flag as it was.
            AccountManager.setBusinessAccount(true)
        }
    }

    /**
     * Mirrors the business switch but sends no device transaction id, and it clears the local
     * business flag afterwards.
     */
    class SwitchToPersonalAccount: GimliRequest<Unit>("Switch to Personal Account") {
        override suspend fun execute(client: HttpClient) {

            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/convertToPersonal")
                method = HttpMethod.Post
                setFormBody(
                    Parameters.build {
                        append("firstName", requireNotNull(AccountManager.firstName))
                        append("lastName", requireNotNull(AccountManager.lastName))
                    }
                )
                addEmailParam()
            }, client).execute()
            AccountManager.setBusinessAccount(false)
        }
    }

    /**
     * Sends the full personal profile. The opt-in flag is always sent as "true" or "false".
     */
    class UpdatePersonalInfo(
        val firstName: String,
        val lastName: String,
        val textMessagePhone: String?,
        val textMessageOptIn: Boolean
    ): GimliRequest<Unit>("Update Personal Info") {


        override suspend fun execute(client: HttpClient) {

            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/personalProfile")
                method = HttpMethod.Post
                setFormBody(
                    Parameters.build {
                        append("firstName", firstName)
                        append("lastName", lastName)
                        // A null phone leaves the field out of the form entirely rather than
                        // sending it blank.
                        textMessagePhone?.let{
                            append("textMessagePhone", ValidationFields.PHONE.format(it))
                        }
                        append("textMessageOptInAll", textMessageOptIn.toString())
                    }
                )
                addEmailParam()
            }, client).execute()

            // Only the names are mirrored here; callers such as
            // `UpdateTextPhoneNumberAndOptInStatus` store the phone and opt-in themselves.
            AccountManager.setFirstName(firstName)
            AccountManager.setLastName(lastName)
        }
    }

    /**
     * Same form as the personal update, plus the business info serialized to a JSON string and
     * sent as a single form field.
     */
    class UpdateBusinessInfo(
        val firstName: String,
        val lastName: String,
        val businessInfo: BusinessInfo,
        val textMessageOptIn: Boolean,
        val textMessagePhone: String? = null
    ): GimliRequest<Unit>("Update Business Info") {

        override suspend fun execute(client: HttpClient) {

            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/businessProfile")
                method = HttpMethod.Post
                setFormBody(
                    Parameters.build {
                        append("firstName", firstName)
                        append("lastName", lastName)
                        // Uses the shared `json` instance, so the field follows that instance's
                        // encoding settings.
                        append("businessInfo", json.encodeToString(BusinessInfo.serializer(), businessInfo))
                        textMessagePhone?.let {
                            append("textMessagePhone", ValidationFields.PHONE.format(it))
                        }
                        append("textMessageOptInAll", "$textMessageOptIn")
                    }
                )
                addEmailParam()
            }, client).execute()

            AccountManager.setFirstName(firstName)
            AccountManager.setLastName(lastName)
            // Skipped silently when no guest account is loaded.
            AccountManager.guestAccount?.businessInfo = businessInfo

            // Without any saved address, the business address becomes the first one
            if (AccountManager.addresses.isEmpty() && businessInfo.businessAddress != null) {
                // Runs on the same client, after the profile update has succeeded.
                AddressService.AddAccountAddress(businessInfo.businessAddress).execute(client)
            }
        }
    }

    /**
     * The server gets the formatted number, but the unformatted input is what `AccountManager`
     * stores.
     */
    class UpdateTextPhoneNumber(
        val textMessagePhone: String
    ): KtorRequest<Unit>("Update Text Phone Number") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/textMessagePhone")
                method = HttpMethod.Patch
                setFormBody(
                    Parameters.build {
                        append("textMessagePhone", ValidationFields.PHONE.format(textMessagePhone))
                    }
                )
                addEmailParam()
            }, client).execute()

            AccountManager.setTextMessagePhone(textMessagePhone)
        }
    }

    /**
     * Picks the cheapest call that carries both values, then records both locally.
     */
    class UpdateTextPhoneNumberAndOptInStatus(
        val textMessagePhone: String?,
        val textMessageOptIn: Boolean
    ): KtorRequest<Unit>("Update Text Phone Number") {
        override suspend fun execute(client: HttpClient) {

            // The local copy lets the nullable property smart-cast after the null check.
            val textMessagePhone = textMessagePhone
            // For example, opt-in true requested while true is stored, with phone "5551234567",
            // takes only the PATCH. If the opt-in value changes or the phone is null, the whole
            // profile is resent.
            val sameTextOptIn = textMessageOptIn ==  AccountManager.isTextMessageOptedIn

            if (sameTextOptIn && textMessagePhone != null) {
                UpdateTextPhoneNumber(textMessagePhone).execute(client)
            } else {
                // The profile type follows the account type. A missing name or missing business
                // info throws before any request is made.
                val request = if (AccountManager.isBusinessAccount())
                    UpdateBusinessInfo(
                        requireNotNull(AccountManager.firstName),
                        requireNotNull(AccountManager.lastName),
                        requireNotNull(AccountManager.guestAccount?.businessInfo),
                        textMessageOptIn,
                        textMessagePhone
                    ) else {
                        UpdatePersonalInfo(
                            requireNotNull(AccountManager.firstName),
                            requireNotNull(AccountManager.lastName),
                            textMessagePhone,
                            textMessageOptIn
                        )
                    }

                request.execute(client)
            }
            // Runs after either branch, and a null phone is passed on as well.
            AccountManager.setTextMessagePhone(textMessagePhone)
            AccountManager.setTextMessageOptInAll(textMessageOptIn)
        }
    }

    /**
     * Authenticates with `addMobileAndroidAuth` instead of the email parameter, then unwraps the
     * list from its DTO into an array.
     */
    class GetBusinessCategories: KtorRequest<Array<BusinessCategory>>("Get Business Categories") {
        override suspend fun execute(client: HttpClient): Array<BusinessCategory> {
            return HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/businessCategories")
                method = HttpMethod.Get
                addMobileAndroidAuth()
            }, client).execute().body<BusinessCategoryDTO>().businessCategories.toTypedArray()
        }
    }

    /**
     * Sends the flag as "true" or "false", then copies it into the loaded guest account, if there
     * is one.
     */
    class UpdateUseSelectedStoreForDeliveries(
        val useSelectedStoreForDeliveries: Boolean,
    ): KtorRequest<Unit>("Update Use Selected Store For Deliveries") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/use-selected-store")
                method = HttpMethod.Patch
                setFormBody(
                    Parameters.build {
                        append("useSelectedStoreForDeliveries", useSelectedStoreForDeliveries.toString())
                    }
                )
                addEmailParam()
            }, client).execute()

            AccountManager.guestAccount?.useSelectedStoreForDeliveries = useSelectedStoreForDeliveries
        }
    }

    /**
     * Both passwords and the fingerprint session id travel as request headers, not in a form body.
     */
    class UpdatePassword(
        val password: String,
        val newPassword: String,
    ): GimliRequest<Unit>("Update Password") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/password")
                method = HttpMethod.Put
                addEmailParam()
                header("newPassword", newPassword)
                header("password", password)
                header("fingerprintSessionId", cybersourceSessionProvider())
            }, client).execute()

            // Store the credentials again with the new password
            encrypt("${AccountManager.email}:$newPassword")?.let {
                // If encryption returns null, the previously stored value is left unchanged.
                settings.putString("encrypt", it)
            }

            // Runs after the stored credentials have been rewritten, whether or not that rewrite
            // happened.
            AccountManager.refreshBarcodeSecurity()
        }
    }

    /**
     * Follows the same header pattern as the password change, carrying the new email and the
     * current password.
     */
    class UpdateEmail(
        val password: String,
        val newEmail: String,
    ): GimliRequest<Unit>("Update Email") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(HttpRequestBuilder().apply {
                setBaseUrl(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/email")
                method = HttpMethod.Put
                addEmailParam()
                header("newEmail", newEmail)
                header("password", password)
                header("fingerprintSessionId", cybersourceSessionProvider())
            }, client).execute()

            // Changes the in-memory email first; the stored credentials are handled next.
            AccountManager.guestAccount?.email = newEmail
            // The stored credentials are "email:password"; keep the password and swap in the new email
            decrypt(settings.getStringOrNull("encrypt"))?.let { credentials ->
                val encrypted = encrypt("$newEmail:${credentials.substringAfter(":")}")
                settings.putString("encrypt", requireNotNull(encrypted))
                // Set only when stored credentials could be decrypted; otherwise neither key
                // changes.
                settings["user_email"] = newEmail
            }
            AccountManager.refreshBarcodeSecurity()
            // Reloads the secure account with the tender parts once the email has changed.
            AuthenticationService.GetAccountSecure(
                parts = AuthenticationService.tenderParts
            ).execute(client)
        }
    }

    /**
     * Refreshes the account from the server with both address and tender parts and returns the
     * loaded `GuestAccount`.
     */
    class UpdateManagedAccount: KtorRequest<GuestAccount>(null) {

        override suspend fun execute(client: HttpClient): GuestAccount {
            return AuthenticationService.GetAccountSecure(
                parts = AuthenticationService.addressParts + AuthenticationService.tenderParts
            ).execute(client)
        }
    }
}
