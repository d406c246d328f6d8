/*
 * Stand-in for the app's backend (part of stubs/server): the signed-in guest's profile (Gimli
 * guestAccount): switch between personal and business, personal and business profile, text
 * phone, delivery store, e-mail and password, the address book; the business categories and the
 * city/state lookup by postal code. The account is the one the path names, and the e-mail that
 * the app sends with each of these requests must be that account's.
 */
package stubs.server.routes

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.util.concurrent.atomic.AtomicLong

object AccountRoutes : Area {
    private const val BASE = "/Gimli/services/cxf/rest/v4/guestAccount/{guestAccountId}"
    private val nextAddressId = AtomicLong(770001)

    override fun register(router: Router, backend: Backend) {
        val accounts = { backend.state { Accounts(backend) } }

        /** The account the path names; the e-mail sent with the request must be its own. */
        fun owner(call: Call): Accounts.Account {
            val account = accounts().byId(call.path("guestAccountId")) ?: throw HttpError(404, "No such account")
            if (!account.guestAccount.text("email").equals(call.require("email"), ignoreCase = true)) {
                throw HttpError(403, "The e-mail is not this account's")
            }
            return account
        }

        fun Accounts.Account.update(vararg fields: Pair<String, JsonElement>) {
            guestAccount = JsonObject(guestAccount + fields)
        }

        fun field(call: Call, name: String): String = call.form[name]?.firstOrNull() ?: throw HttpError(400, "Missing $name")

        /** First and last name, and the text phone and opt-in where the form has them. */
        fun profile(call: Call): Array<Pair<String, JsonElement>> = listOfNotNull(
            "firstName" to JsonPrimitive(field(call, "firstName")),
            "lastName" to JsonPrimitive(field(call, "lastName")),
            call.form["textMessagePhone"]?.firstOrNull()?.let { "textMessagePhone" to JsonPrimitive(it) },
            call.form["textMessageOptInAll"]?.firstOrNull()?.let { "textMessageOptInAll" to JsonPrimitive(it.toBoolean()) },
        ).toTypedArray()

        val ok = { Reply.json(JsonObject(emptyMap())) }

        router.post("$BASE/convertToBusiness") { call ->
            owner(call).update("accountType" to JsonPrimitive("business"), *profile(call))
            ok()
        }
        router.post("$BASE/convertToPersonal") { call ->
            owner(call).update("accountType" to JsonPrimitive("personal"), "businessInfo" to JsonNull, *profile(call))
            ok()
        }
        router.post("$BASE/personalProfile") { call ->
            owner(call).update(*profile(call))
            ok()
        }
        router.post("$BASE/businessProfile") { call ->
            val businessInfo = Json.parseToJsonElement(field(call, "businessInfo"))
            owner(call).update("businessInfo" to businessInfo, *profile(call))
            ok()
        }
        router.route("PATCH", "$BASE/textMessagePhone") { call ->
            owner(call).update("textMessagePhone" to JsonPrimitive(field(call, "textMessagePhone")))
            ok()
        }
        router.route("PATCH", "$BASE/use-selected-store") { call ->
            owner(call).update("useSelectedStoreForDeliveries" to JsonPrimitive(field(call, "useSelectedStoreForDeliveries").toBoolean()))
            ok()
        }
        router.put("$BASE/password") { call ->
            val account = owner(call)
            if (call.header("password") != account.password) throw HttpError(400, "The password is incorrect")
            account.password = call.header("newPassword")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Missing newPassword")
            ok()
        }
        router.put("$BASE/email") { call ->
            val account = owner(call)
            if (call.header("password") != account.password) throw HttpError(400, "The password is incorrect")
            val newEmail = call.header("newEmail")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Missing newEmail")
            accounts().changeEmail(account, newEmail)
            ok()
        }

        fun addresses(account: Accounts.Account) = account.guestAccount["addresses"]?.jsonArray.orEmpty().map { it.jsonObject }

        /** The address list with this one put in place of its old self, and the only preferred one if it is. */
        fun Accounts.Account.saveAddress(address: JsonObject) {
            val id = address.text("addressId")
            val preferred = (address["preferredAddress"] as? JsonPrimitive)?.content == "true"
            val others = addresses(this).filter { it.text("addressId") != id }
                .map { if (preferred) JsonObject(it + ("preferredAddress" to JsonPrimitive(false))) else it }
            update("addresses" to JsonArray(listOf(address) + others))
        }

        router.post("$BASE/address") { call ->
            val account = owner(call)
            val address = Json.parseToJsonElement(field(call, "guestManagedAddressList")).jsonObject
            account.saveAddress(JsonObject(address + ("addressId" to JsonPrimitive(nextAddressId.getAndIncrement().toString()))))
            Reply.json(buildJsonObject { put("guestAccount", account.guestAccount) })
        }
        router.put("$BASE/address") { call ->
            val account = owner(call)
            val address = Json.parseToJsonElement(field(call, "guestManagedAddress")).jsonObject
            if (addresses(account).none { it.text("addressId") == address.text("addressId") }) throw HttpError(404, "No such address")
            account.saveAddress(address)
            ok()
        }
        router.delete("$BASE/address/{addressId}") { call ->
            val account = owner(call)
            val left = addresses(account).filter { it.text("addressId") != call.path("addressId") }
            if (left.size == addresses(account).size) throw HttpError(404, "No such address")
            account.update("addresses" to JsonArray(left))
            ok()
        }

        // An address checked before it is saved: its city and state as the seed stores' addresses
        // give them for its postal code; an address with a postal code no store has comes back as
        // sent (which the app takes as "no correction").
        router.post("/Gimli/services/cxf/rest/v4/guestAccount/validateAddress") { call ->
            val address = Json.parseToJsonElement(field(call, "guestManagedAddress")).jsonObject
            val postalCode = address.text("postalCode").orEmpty()
            val place = backend.state { Stores(backend) }.all.mapNotNull { it["address"] as? JsonObject }
                .firstOrNull { it.text("zip")?.take(5) == postalCode.take(5) }
            Reply.json(buildJsonObject {
                put("addressDTO", buildJsonObject {
                    address.text("firstName")?.let { put("firstName", JsonPrimitive(it)) }
                    address.text("lastName")?.let { put("lastName", JsonPrimitive(it)) }
                    address.text("businessName")?.let { put("company", JsonPrimitive(it)) }
                    put("addressLine1", JsonPrimitive(address.text("addressLine1").orEmpty()))
                    address.text("addressLine2")?.let { put("addressLine2", JsonPrimitive(it)) }
                    put("postalCode", JsonPrimitive(postalCode))
                    put("city", JsonPrimitive(place?.text("city") ?: address.text("city").orEmpty()))
                    put("state", JsonPrimitive(place?.text("state") ?: address.text("stateCode").orEmpty()))
                    put("country", JsonPrimitive(address.text("countryCode") ?: "US"))
                })
            })
        }

        router.get("/Gimli/services/cxf/rest/v4/businessCategories") { _ ->
            Reply.json(backend.data("businessCategories"))
        }

        // The city and state of a postal code, as the stores' own addresses give them.
        router.get("/EcomLocationService/v1/city-states") { call ->
            val postalCode = call.require("postalCode").take(5)
            val matches = backend.state { Stores(backend) }.all.mapNotNull { it["address"] as? JsonObject }
                .filter { it.text("zip")?.take(5) == postalCode }
                .map { buildJsonObject {
                    put("state", JsonPrimitive(it.text("state")))
                    put("city", JsonPrimitive(it.text("city")))
                    put("postalCode", JsonPrimitive(postalCode))
                } }
                .distinct()
            Reply.json(JsonArray(matches))
        }
    }
}
