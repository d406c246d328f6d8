/*
 * Manages the saved guest token and its timing in settings under GUEST_AUTH, LAST_AUTH and
 * NEXT_AUTH, the latter two in epoch seconds. The interceptor calls getGuestAuthTokenIfNeeded on
 * each request. It filters by guest sign-in, host and path. It then either returns a fresh token,
 * starting an update past the token's mid-life, or fetches the account to obtain one.
 * storeGuestAuthToken sets or clears all three keys together.
 */
package core.bralalin.networking.interceptor

import com.soywiz.krypto.encoding.Base64
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.account.settings
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.utils.http.StatusCodeException
import core.utils.http.extractHost
import core.utils.http.json
import core.utils.isNotEmpty
import io.ktor.client.HttpClient
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

fun getGuestAuthToken() = settings.getStringOrNull("GUEST_AUTH")

/**
 * Returns null for users who are not guests, and for hosts other than the base, alternate and
 * gateway hosts, so the header goes only to those.
 */
suspend fun getGuestAuthTokenIfNeeded(client: HttpClient, builder: URLBuilder): String? {
    if (AccountManager.isGuestSignedIn().not()) return null
    val host = builder.host
    if (host != extractHost(environment.baseUrl)
        && host != extractHost(environment.altUrl)
        && (host != extractHost(
            when (environment) {
                MenardEnvironment.PROD -> "https://gateway.apim.bralalin.com"
                else -> "https://gateway.apim-test.bralalin.com"
            }
        ))
    ) return null
    val path = builder.encodedPath
    //If not expired try to update
    when {
        // These paths get no update and no account fetch; they receive whatever token is stored,
        // possibly none.
        path.endsWith("/guestAccount/login")
                || path.endsWith("/guestAccount/auth/refresh")
                || path.startsWith("/ContentService/")
                || path.startsWith("/ManagedVerbiageService/")
                || path.startsWith("/SearchAndSuggestService/")
                || path.startsWith("/CategoryAndSearchService/")
                || path.startsWith("/ProductDetailsService/")
                || path.startsWith("/EcomStoreService/")
                || path.startsWith("/EcomLocationService/")
                || path.startsWith("/OrderTrackerService/") -> {
        }

        hasFreshGuestAuth() -> {
            if (!path.contains("Gimli") && path.isNotEmpty()) {
                val now = Clock.System.now().epochSeconds
                val nextAuth = settings.getLong("NEXT_AUTH", 0L)
                val lastAuth = settings.getLong("LAST_AUTH", 0L)
                // Updates once past the midpoint of the token's life: with LAST_AUTH 1000 and
                // NEXT_AUTH 4600 the threshold is 2800, so a request at 3000 starts an update
                // whose result is ignored here.
                if (now > (lastAuth + nextAuth) / 2
                    && (environment == MenardEnvironment.PROD || environment == MenardEnvironment.PREPROD)
                ) {
                    AuthenticationService
                        .UpdateAuthenticationToken()
                        .uponResponse { }
                }
            }
            return getGuestAuthToken()
        }

        else -> {
            try {
                // The account response is expected to carry a guest-auth header, which the receive
                // interceptor stores before the final read below.
                AuthenticationService.GetAccountSecure(parts = AuthenticationService.accountCoreParts).execute(client)
            } catch (e: StatusCodeException) {
                // Only 400 and 401 clear the stored token; other status errors keep it.
                if (e.statusCode <= 401 && e.statusCode >= 400) {
                    storeGuestAuthToken(null)
                }
            }
        }
    }
    return getGuestAuthToken()
}

/**
 * A missing NEXT_AUTH reads as 0, so a token without an expiry is never fresh.
 */
fun hasFreshGuestAuth() = getGuestAuthToken().isNotEmpty
        && (Clock.System.now().epochSeconds < settings.getLong("NEXT_AUTH", 0L))

fun storeGuestAuthToken(token: String?) {
    if (token == null) {
        settings.remove("NEXT_AUTH")
        settings.remove("LAST_AUTH")
        settings.remove("GUEST_AUTH")
    } else {
        settings.putLong("LAST_AUTH", Clock.System.now().epochSeconds)
        settings.putString("GUEST_AUTH", token)

        // Expiry comes from the token's "exp" claim, otherwise one day from now
        val nextAuth = try {
            // The claims are the second dot-separated segment; a token without a dot throws and
            // falls back to the one-day expiry.
            val claimsBase64 = token.split(".")
            Base64.decode(claimsBase64[0], true)
            val credentials: String = Base64.decode(claimsBase64[1], true).decodeToString()
            requireNotNull(
                json.parseToJsonElement(credentials)
                    .jsonObject["exp"]
                    ?.jsonPrimitive
                    ?.long
            )
        } catch (_: Exception) {
            Clock.System.now().plus(1, DateTimeUnit.DAY, TimeZone.UTC).epochSeconds
        }

        settings.putLong("NEXT_AUTH", nextAuth)
    }
}
