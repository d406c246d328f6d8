package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Sign-in and the guest-auth token refresh, over plain HTTP until the account part brings
 * AuthenticationService into the build (then its own requests take this test's place).
 */
class ServerTest {
    @get:Rule
    val backend = BackendRule()

    private val client by lazy { HttpClient.newBuilder().sslContext(javax.net.ssl.SSLContext.getDefault()).build() }

    private fun send(path: String, build: HttpRequest.Builder.() -> Unit = {}): HttpResponse<String> =
        client.send(HttpRequest.newBuilder(URI(backend.server.httpsUrl + path)).apply(build).build(), HttpResponse.BodyHandlers.ofString())

    private fun HttpResponse<String>.json(): JsonElement = Json.parseToJsonElement(body())

    @Test
    fun signInGivesAGuestAuthTokenThatRefreshes() {
        val form = HttpRequest.BodyPublishers.ofString("email=pat.doe%40mail.example&password=Password1%21")
        val login = send("/Gimli/services/cxf/rest/v4/guestAccount/login?responseElements=ACCOUNT_CORE") {
            header("Content-Type", "application/x-www-form-urlencoded").POST(form)
        }
        assertEquals(200, login.statusCode())
        val token = login.headers().firstValue("guest-auth").get()
        assertEquals("880001", login.json().jsonObject["guestAccount"]!!.jsonObject["guestAccountId"]!!.jsonPrimitive.content)

        val refreshed = send("/Gimli/services/cxf/rest/v4/guestAccount/auth/refresh") { header("guest-auth", token) }
        assertNotEquals(token, refreshed.headers().firstValue("guest-auth").get())
        assertEquals(401, send("/Gimli/services/cxf/rest/v4/guestAccount/auth/refresh").statusCode())
    }
}
