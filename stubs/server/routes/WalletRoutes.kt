/*
 * Stand-in for the app's backend (part of stubs/server): the wallet. The card tokenizer
 * (eProtect) that swaps a card number for a registration id; the signed-in guest's stored cards
 * (Gimli tender: add with a registration id, edit, delete, the preferred online card, the in-store
 * quick-pay card and its payment barcode); a business account's authorized purchasers, whose
 * cards show in the purchaser's own wallet and whose PIN is checked; tax-exempt certificates and
 * the token for their web pages; the store card's apply-and-buy session; gift card balances.
 * Seed certificates and gift cards are in data/wallet.json. A stored card belongs to its account
 * (the account area's guestAccount, creditCardDTOs).
 */
package stubs.server.routes

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The wallet's own state: tokenized cards, credit application sessions, certificates and gift cards. */
class Wallet(backend: Backend) {
    /** A card number the tokenizer holds under its registration id. */
    class Registration(val number: String, val cvv: String)

    val registrations = ConcurrentHashMap<String, Registration>()
    /** The card number (and CVV) behind each stored card, by creditTenderId. */
    val numbers = ConcurrentHashMap<String, Registration>()
    /** Started credit applications: the client id and the session id the issuer hands back. */
    val sessions = ConcurrentHashMap<String, String>()
    /** The tokens issued for the certificate manager's web pages, each to the guestAccountId it signs in. */
    val taxTokens = ConcurrentHashMap<String, String>()
    val nextId = AtomicLong(550001)
    private val seed = backend.data("wallet").jsonObject
    /** Tax-exempt certificates by the guestAccountId that holds them. */
    val certificates: Map<String, JsonArray> = seed.getValue("taxExemptCertificates").jsonObject.mapValues { it.value.jsonArray }
    val giftCards: List<JsonObject> = seed.getValue("giftCards").jsonArray.map { it.jsonObject }
}

object WalletRoutes : Area {
    private const val BASE = "/Gimli/services/cxf/rest/v4/guestAccount/{guestAccountId}"
    private val random = SecureRandom()

    override fun register(router: Router, backend: Backend) {
        val accounts = { backend.state { Accounts(backend) } }
        val wallet = { backend.state { Wallet(backend) } }
        val ok = { Reply.json(JsonObject(emptyMap())) }

        /** The account the path names; the e-mail sent with the request must be its own. */
        fun owner(call: Call): Accounts.Account {
            val account = accounts().byId(call.path("guestAccountId")) ?: throw HttpError(404, "No such account")
            if (!account.guestAccount.text("email").equals(call.require("email"), ignoreCase = true)) {
                throw HttpError(403, "The e-mail is not this account's")
            }
            return account
        }

        fun field(call: Call, name: String): String = call.form[name]?.firstOrNull() ?: throw HttpError(400, "Missing $name")
        fun jsonField(call: Call, name: String): JsonObject = try {
            Json.parseToJsonElement(field(call, name)).jsonObject
        } catch (e: IllegalArgumentException) {
            throw HttpError(400, "Malformed $name")
        }

        fun Accounts.Account.list(name: String) = guestAccount[name]?.jsonArray.orEmpty().map { it.jsonObject }
        fun Accounts.Account.set(name: String, value: JsonElement) {
            guestAccount = JsonObject(guestAccount + (name to value))
        }
        fun Accounts.Account.cards() = list("creditCardDTOs")
        fun Accounts.Account.card(id: String) = cards().firstOrNull { it.text("creditTenderId") == id } ?: throw HttpError(404, "No such card")
        fun Accounts.Account.saveCards(cards: List<JsonObject>) = set("creditCardDTOs", JsonArray(cards))
        fun JsonObject.with(vararg fields: Pair<String, Any?>) = JsonObject(this + fields.map { (key, value) ->
            key to when (value) {
                null -> JsonNull
                is JsonElement -> value
                is Boolean -> JsonPrimitive(value)
                is Number -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        })
        fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
        fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull == true

        // The tokenizer: a card number (or a store card's PIN) for a registration id.
        router.post("/eProtect/paypage") { call ->
            val number = field(call, "accountNumber").filter { it.isDigit() }
            if (number.length < 4) return@post Reply.json(buildJsonObject { put("message", JsonPrimitive("Invalid account number")) })
            val id = UUID.randomUUID().toString()
            wallet().registrations[id] = Wallet.Registration(number, call.form["cvv"]?.firstOrNull().orEmpty())
            Reply.json(buildJsonObject {
                put("paypageRegistrationId", JsonPrimitive(id))
                put("lastFour", JsonPrimitive(number.takeLast(4)))
                put("message", JsonPrimitive("Success"))
            })
        }

        /** Only one card of the account is the preferred online card. */
        fun List<JsonObject>.preferring(id: String?) =
            map { it.with("preferredPaymentMethod" to (id != null && it.text("creditTenderId") == id)) }

        router.post("$BASE/tender/creditCard") { call ->
            val account = owner(call)
            if (call.param("captchaData").isNullOrEmpty()) throw HttpError(400, "Missing captchaData")
            val dto = jsonField(call, "gimliCreateCreditCardDTO")
            val token = dto.text("lowValueToken") ?: throw HttpError(400, "Missing lowValueToken")
            val registration = wallet().registrations.remove(token) ?: throw HttpError(400, "Unknown lowValueToken")
            val billingAddressId = dto.text("billingAddressId")
            if (billingAddressId != null && account.list("addresses").none { it.text("addressId") == billingAddressId }) {
                throw HttpError(400, "No such billing address")
            }
            val id = wallet().nextId.getAndIncrement().toString()
            val card = buildJsonObject {
                put("creditTenderId", JsonPrimitive(id))
                put("billingAddressId", JsonPrimitive(billingAddressId))
                put("nameOnCard", JsonPrimitive(dto.text("nameOnCard")))
                put("cardType", JsonPrimitive(dto.text("cardType")))
                // The type's name as the guest reads it: VISA is "Visa".
                put("cardTypeDisplay", JsonPrimitive(dto.text("cardType")?.lowercase()?.replaceFirstChar { it.uppercase() }))
                put("cardTypeId", JsonPrimitive(dto.int("cardTypeId") ?: 0))
                put("expirationMonth", JsonPrimitive(dto.int("expirationMonth") ?: 1))
                put("expirationYear", JsonPrimitive(dto.int("expirationYear") ?: 0))
                put("preferredPaymentMethod", JsonPrimitive(false))
                put("addedTs", JsonPrimitive(System.currentTimeMillis()))
                put("maskedCardNumber", JsonPrimitive("************" + registration.number.takeLast(4)))
                put("reviewStatus", JsonPrimitive("APPROVED"))
            }
            wallet().numbers[id] = registration
            val cards = account.cards() + card
            account.saveCards(if (dto.flag("preferredPaymentMethod")) cards.preferring(id) else cards)
            Reply.json(buildJsonObject {
                put("creditCardId", JsonPrimitive(id))
                put("reviewStatus", JsonPrimitive("APPROVED"))
            })
        }

        // An edit keeps the card's number; the CVV, where sent, must be the card's own.
        router.put("$BASE/tender/creditCard/{tenderId}") { call ->
            val account = owner(call)
            val id = call.path("tenderId")
            val card = account.card(id)
            val dto = jsonField(call, "gimliCreditCardDTO")
            val cvv = dto.text("cvv")
            if (cvv != null && wallet().numbers[id]?.cvv?.let { it == cvv } == false) throw HttpError(400, "The security code does not match the card")
            val edited = card.with(
                "nameOnCard" to (dto.text("nameOnCard") ?: card.text("nameOnCard")),
                "billingAddressId" to (dto.text("billingAddressId") ?: card.text("billingAddressId")),
                "expirationMonth" to (dto.int("expirationMonth") ?: card.int("expirationMonth")),
                "expirationYear" to (dto.int("expirationYear") ?: card.int("expirationYear")),
            )
            val cards = account.cards().map { if (it.text("creditTenderId") == id) edited else it }
            account.saveCards(if (dto.flag("preferredPaymentMethod")) cards.preferring(id) else cards)
            ok()
        }

        fun Accounts.Account.forget(id: String) {
            val left = cards().filter { it.text("creditTenderId") != id }
            if (left.size == cards().size) throw HttpError(404, "No such card")
            saveCards(left)
            if (guestAccount.text("quickAccessTenderId") == id) set("quickAccessTenderId", JsonNull)
        }

        router.delete("$BASE/tender/creditCard/{tenderId}") { call ->
            owner(call).forget(call.path("tenderId"))
            ok()
        }
        router.delete("$BASE/authTender/{tenderId}") { call ->
            val account = owner(call)
            val card = account.card(call.path("tenderId"))
            if (card.text("authUserId") != call.header("authUserId")) throw HttpError(400, "The card is not authorized for this user")
            account.forget(call.path("tenderId"))
            ok()
        }

        router.route("PATCH", "$BASE/tender") { call ->
            val account = owner(call)
            val id = call.param("tenderId")
            if (id != null) account.card(id)
            account.set("quickAccessTenderId", id?.let(::JsonPrimitive) ?: JsonNull)
            ok()
        }
        router.post("$BASE/tender/{tenderId}/preferredPayment") { call ->
            val account = owner(call)
            account.card(call.path("tenderId"))
            account.saveCards(account.cards().preferring(call.path("tenderId")))
            ok()
        }
        router.post("$BASE/tender/{tenderId}/barcode") { call ->
            val card = owner(call).card(call.path("tenderId"))
            if (card.text("authUserId") != null && !card.flag("authUserPinValidated") && call.param("authorizedUserId") == null) {
                throw HttpError(400, "An authorized card needs its user")
            }
            Reply.json(buildJsonObject {
                put("paymentTenderBarcodeId", JsonPrimitive((1..18).joinToString("") { random.nextInt(10).toString() }))
                put("paymentTenderBarcodeExpirationDuration", JsonPrimitive(300))
            })
        }

        // Authorized purchasers of a business account, and the cards they may use in their own wallets.
        fun Accounts.Account.business() = also {
            if (guestAccount.text("accountType") != "business") throw HttpError(400, "Only a business account has authorized purchasers")
        }

        /** Puts [user]'s authorized cards into the wallet of the account with the user's e-mail, in place of those [old] had. */
        fun Accounts.Account.share(userId: String, old: JsonObject?, user: JsonObject?) {
            listOfNotNull(old?.text("email"), user?.text("email")).mapNotNull { accounts().find(it) }.forEach { other ->
                other.saveCards(other.cards().filter { it.text("authUserId") != userId })
            }
            val purchaser = user?.text("email")?.let { accounts().find(it) } ?: return
            if (purchaser == this || !user.flag("onlineAccess")) return
            val tenders = user["authorizedTenders"]?.jsonArray.orEmpty().mapNotNull { it.jsonObject.text("creditTenderId") }
            val shared = cards().filter { it.text("creditTenderId") in tenders }.map {
                it.with(
                    "authorizingGuestAccountId" to id,
                    "authorizingBusinessName" to ((guestAccount["businessInfo"] as? JsonObject)?.text("businessName") ?: guestAccount.text("lastName")),
                    "authUserId" to userId,
                    "authUserPinValidated" to false,
                    "allStoresAuthorized" to user.flag("allStoresAuthorized"),
                    "authorizedStores" to (user["storeNumbers"] ?: JsonArray(emptyList())),
                    "preferredPaymentMethod" to false,
                    "billingAddressId" to null,
                )
            }
            purchaser.saveCards(purchaser.cards() + shared)
        }

        router.get("$BASE/authorizedUsers") { call ->
            val account = owner(call).business()
            Reply.json(buildJsonObject {
                put("authorizePageDTO", buildJsonObject {
                    put("tenders", buildJsonObject {
                        put("creditCards", JsonArray(account.cards().filter { it.text("authUserId") == null }))
                        put("authorizedCreditCards", JsonArray(account.cards().filter { it.text("authUserId") != null }))
                    })
                    put("authorizedUsers", JsonArray(account.list("authorizedUsers")))
                })
            })
        }

        /** The purchaser the form holds, with every tender one of the account's own cards. */
        fun Accounts.Account.purchaser(call: Call, id: String): JsonObject {
            val user = jsonField(call, "authorizedUser")
            if (user.text("email").isNullOrBlank()) throw HttpError(400, "Missing the purchaser's e-mail")
            val own = cards().filter { it.text("authUserId") == null }.mapNotNull { it.text("creditTenderId") }
            user["authorizedTenders"]?.jsonArray.orEmpty().forEach {
                if (it.jsonObject.text("creditTenderId") !in own) throw HttpError(400, "A tender is not this account's card")
            }
            return user.with("authorizedUserId" to id, "pinValidated" to false)
        }

        fun Accounts.Account.authorizedUser(id: String) =
            list("authorizedUsers").firstOrNull { it.text("authorizedUserId") == id } ?: throw HttpError(404, "No such purchaser")

        router.post("$BASE/authorizedUser") { call ->
            val account = owner(call).business()
            val id = wallet().nextId.getAndIncrement().toString()
            val user = account.purchaser(call, id)
            if (account.list("authorizedUsers").any { it.text("email").equals(user.text("email"), ignoreCase = true) }) {
                throw HttpError(409, "This purchaser is already authorized")
            }
            account.set("authorizedUsers", JsonArray(account.list("authorizedUsers") + user))
            account.share(id, null, user)
            ok()
        }
        router.put("$BASE/authorizedUser/{userId}") { call ->
            val account = owner(call).business()
            val id = call.path("userId")
            val old = account.authorizedUser(id)
            // A purchaser's PIN stays unless the form sets a new one.
            val user = account.purchaser(call, id).let { if (it.text("pin") == null) it.with("pin" to old["pin"]) else it }
            account.set("authorizedUsers", JsonArray(account.list("authorizedUsers").map { if (it.text("authorizedUserId") == id) user else it }))
            account.share(id, old, user)
            ok()
        }
        router.delete("$BASE/authorizedUser/{userId}") { call ->
            val account = owner(call).business()
            val id = call.path("userId")
            val old = account.authorizedUser(id)
            account.set("authorizedUsers", JsonArray(account.list("authorizedUsers") - old))
            account.share(id, old, null)
            ok()
        }

        // The purchaser's PIN, set by the business that authorized the card.
        router.post("$BASE/verifyPin") { call ->
            val account = owner(call)
            val userId = field(call, "authUserId")
            val business = accounts().byId(field(call, "authorizingUserGuestAccountId")) ?: throw HttpError(404, "No such business")
            val user = business.list("authorizedUsers").firstOrNull { it.text("authorizedUserId") == userId }
                ?: throw HttpError(404, "No such purchaser")
            // A wrong PIN is a Gimli fault, whose description the PIN screen shows.
            if (user.text("pin") != call.require("authUserPin")) return@post Reply.json(buildJsonObject {
                put("gimliFaultDTO", buildJsonObject { put("errorDescription", JsonPrimitive("The PIN is incorrect")) })
            }, 400)
            account.saveCards(account.cards().map { if (it.text("authUserId") == userId) it.with("authUserPinValidated" to true) else it })
            ok()
        }

        // Tax-exempt certificates, and a token for the certificate manager's pages.
        router.get("$BASE/taxExemptCertificates") { call ->
            val account = owner(call)
            Reply.json(buildJsonObject {
                put("taxExemptCertificates", wallet().certificates[account.id] ?: JsonArray(emptyList()))
                put("hasInvalidNativeCertificates", JsonPrimitive(false))
            })
        }
        router.get("/Gimli/services/cxf/rest/v4/guestAccount/auth/convert") { call ->
            val account = accounts().holder(call)
            call.header("integratedApplicationName") ?: throw HttpError(400, "Missing integratedApplicationName")
            val token = UUID.randomUUID().toString()
            wallet().taxTokens[token] = account.id
            Reply.json(buildJsonObject { put("token", JsonPrimitive(token)) })
        }

        // The store card's application: started by the app, finished on the issuer's pages, saved after sign-in.
        router.post("/Gimli/services/cxf/rest/v4/credit-application/start") { call ->
            val echoUrl = call.require("echoUrl")
            val clientId = UUID.randomUUID().toString()
            wallet().sessions[clientId] = UUID.randomUUID().toString()
            Reply.json(buildJsonObject {
                put("redirectUrl", JsonPrimitive("$echoUrl?PLCID=$clientId&type=${call.param("creditApplicationType")}"))
                put("privateLabelClientId", JsonPrimitive(clientId))
                put("startCardResultType", JsonPrimitive("ANONYMOUS_APPLICATION_STARTED"))
            })
        }
        router.post("/Gimli/services/cxf/rest/v4/credit-application/save") { call ->
            val clientId = call.require("PLCID")
            call.require("PLSID")
            wallet().sessions.remove(clientId) ?: throw HttpError(400, "No such credit application")
            ok()
        }

        // A gift card's balance: approved with the balance for a known number and its PIN.
        router.post("/BalanceLookupService/v1/gift-card/balance") { call ->
            val check = call.json.jsonObject
            val captcha = check["captchaDTO"]?.jsonObject
            if (captcha?.get("captchaRequired")?.jsonPrimitive?.boolean == true && captcha.text("captchaData").isNullOrEmpty()) {
                throw HttpError(400, "Missing captchaData")
            }
            val card = wallet().giftCards.firstOrNull {
                it.text("cardNumber") == check.text("cardNumber") && it.text("pin") == check.text("pinNumber")
            }
            Reply.json(buildJsonObject {
                put("approved", JsonPrimitive(card != null))
                put("balance", card?.get("balance") ?: JsonNull)
            })
        }
    }
}
