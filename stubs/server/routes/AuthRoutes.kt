/*
 * Stand-in for the app's backend (part of stubs/server): guest accounts and their guest-auth
 * tokens (Gimli guestAccount): create an account, sign in, read the signed-in account, refresh the
 * token, save the preferred store. Seed accounts are in data/accounts.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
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
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Accounts by email, and the guest-auth tokens handed out for them. */
class Accounts(backend: Backend) {
    class Account(@Volatile var password: String, @Volatile var guestAccount: JsonObject) {
        val id: String get() = guestAccount.text("guestAccountId")!!
    }

    private class Token(val accountId: String, val expires: Long)

    private val byEmail = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val nextId = AtomicLong(880100)
    private val random = SecureRandom()

    init {
        backend.data("accounts").jsonArray.map { it.jsonObject }.forEach {
            val account = Account(it.getValue("password").jsonPrimitive.content, it.getValue("guestAccount").jsonObject)
            byEmail[account.guestAccount.text("email")!!.lowercase()] = account
        }
    }

    fun find(email: String): Account? = byEmail[email.lowercase()]

    fun byId(id: String): Account? = byEmail.values.firstOrNull { it.id == id }

    /** Moves [account] to [newEmail], which must be free. */
    fun changeEmail(account: Account, newEmail: String) {
        if (byEmail.putIfAbsent(newEmail.lowercase(), account) != null) throw HttpError(409, "An account already exists for $newEmail")
        byEmail.remove(account.guestAccount.text("email")!!.lowercase())
        account.guestAccount = JsonObject(account.guestAccount + ("email" to JsonPrimitive(newEmail)))
    }

    fun create(email: String, password: String, business: Boolean, firstName: String?, lastName: String?): Account {
        val account = Account(password, guestAccount(nextId.getAndIncrement().toString(), email, business, firstName, lastName))
        if (byEmail.putIfAbsent(email.lowercase(), account) != null) throw HttpError(409, "An account already exists for $email")
        return account
    }

    /** A JWT-shaped token whose middle part carries the exp claim the app reads. */
    fun issue(account: Account): String {
        val expires = System.currentTimeMillis() / 1000 + TOKEN_SECONDS
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = buildJsonObject {
            put("sub", JsonPrimitive(account.id))
            put("exp", JsonPrimitive(expires))
        }.toString()
        val signature = ByteArray(16).also(random::nextBytes)
        val token = listOf("""{"alg":"none"}""".encodeToByteArray(), claims.encodeToByteArray(), signature)
            .joinToString(".") { encoder.encodeToString(it) }
        tokens[token] = Token(account.id, expires)
        return token
    }

    /** The account whose unexpired token the request carries in guest-auth, else a 401. */
    fun holder(call: Call): Account {
        val token = call.param("guest-auth")?.let { tokens[it] }
            ?.takeIf { it.expires > System.currentTimeMillis() / 1000 }
            ?: throw HttpError(401, "Missing or expired guest-auth")
        return byId(token.accountId) ?: throw HttpError(401, "Unknown account")
    }

    private fun guestAccount(id: String, email: String, business: Boolean, firstName: String?, lastName: String?) =
        buildJsonObject {
            put("guestAccountId", JsonPrimitive(id))
            put("accountType", JsonPrimitive(if (business) "business" else "personal"))
            put("email", JsonPrimitive(email))
            put("textMessagePhone", JsonNull)
            put("textMessageOptInAll", JsonPrimitive(false))
            put("addresses", JsonArray(emptyList()))
            put("preferredStoreNumber", JsonNull)
            put("firstName", JsonPrimitive(firstName))
            put("lastName", JsonPrimitive(lastName))
            put("quickAccessTenderId", JsonNull)
            put("businessInfo", JsonNull)
            put("useSelectedStoreForDeliveries", JsonNull)
            put("creditCardDTOs", JsonArray(emptyList()))
            put("authorizedUsers", JsonArray(emptyList()))
        }

    companion object {
        const val TOKEN_SECONDS = 3600L
    }
}

object AuthRoutes : Area {
    private const val BASE = "/Gimli/services/cxf/rest/v4/guestAccount"

    private const val GIMLI_WRONG_CREDENTIALS =
        """{"gimliFaultDTO":{"errorId":1001,"errorDescription":"The e-mail or password is incorrect"},"validationErrors":[]}"""

    /** The parts of an account that each responseElements value asks for. */
    private val parts = mapOf(
        "BUSINESS_INFO" to listOf("businessInfo"),
        "ALL_ADDRESSES" to listOf("addresses"),
        "NATIVE_TENDERS" to listOf("creditCardDTOs", "quickAccessTenderId"),
        "AUTHORIZED_USERS" to listOf("authorizedUsers"),
    )

    override fun register(router: Router, backend: Backend) {
        val accounts = { backend.state { Accounts(backend) } }

        /** AccountInfoDTO with the asked-for parts (all when none is named) and a fresh token. */
        fun signedIn(call: Call, account: Accounts.Account): Reply {
            val asked = call.params("responseElements")
            val left = if (asked.isEmpty()) emptyList() else parts.filterKeys { it !in asked }.values.flatten()
            val guestAccount = JsonObject(account.guestAccount.mapValues { (key, value) ->
                when {
                    key !in left -> value
                    value is JsonArray -> JsonArray(emptyList())
                    else -> JsonNull
                }
            })
            return Reply.json(buildJsonObject { put("guestAccount", guestAccount) })
                .withHeader("guest-auth", accounts().issue(account))
                .withHeader("beta-features", "false")
        }

        router.post("$BASE/login") { call ->
            val email = call.form["email"]?.firstOrNull() ?: throw HttpError(400, "Missing email")
            val password = call.form["password"]?.firstOrNull() ?: throw HttpError(400, "Missing password")
            // Wrong credentials are a Gimli fault (400), whose description the sign-in screen shows.
            val account = accounts().find(email)?.takeIf { it.password == password }
                ?: return@post Reply(400, GIMLI_WRONG_CREDENTIALS)
            signedIn(call, account)
        }

        router.get("$BASE/{guestAccountId}/account") { call ->
            val account = accounts().holder(call)
            if (account.id != call.path("guestAccountId")) throw HttpError(403, "Token is for another account")
            signedIn(call, account)
        }

        router.post("$BASE/{guestAccountId}/preferredStore") { call ->
            val account = accounts().holder(call)
            if (account.id != call.path("guestAccountId")) throw HttpError(403, "Token is for another account")
            val store = call.require("preferredStoreNumber")
            if (backend.state { Stores(backend) }.find(store) == null) throw HttpError(400, "No store $store")
            account.guestAccount = JsonObject(account.guestAccount + ("preferredStoreNumber" to JsonPrimitive(store)))
            Reply.json(JsonObject(emptyMap()))
        }

        router.get("$BASE/auth/refresh") { call ->
            val account = accounts().holder(call)
            Reply.json(JsonObject(emptyMap()))
                .withHeader("guest-auth", accounts().issue(account))
                .withHeader("beta-features", "false")
        }

        for ((type, business) in listOf("personalAccount" to false, "businessAccount" to true)) {
            router.post("$BASE/$type") { call ->
                val email = call.require("email")
                val password = call.require("password")
                val account = accounts().create(
                    email, password, business,
                    call.form["firstName"]?.firstOrNull(), call.form["lastName"]?.firstOrNull(),
                )
                signedIn(call, account)
            }
        }
    }
}
