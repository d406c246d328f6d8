package core.bralalin.account

import core.bralalin.networking.BralalinService
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import core.bralalin.networking.interceptor.getGuestAuthToken

interface GimliService : BralalinService {

    /**
     * Adds mobile auth, the email and the current store number, then returns the builder so calls
     * can be chained.
     */
    fun HttpRequestBuilder.addEmailAndStoreParams(email: String): HttpRequestBuilder {
        addMobileAndroidAuth()
        parameter("email", email)
        parameter("sourceStoreNumber", StoreManager.getStoreNumber())
        return this
    }

    /**
     * Points the request at the services of the current environment, with the source id (as the
     * legacy `sourceId` when [useLegacySourceId]), user and session headers.
     */
    fun HttpRequestBuilder.setBaseUrl(useLegacySourceId: Boolean): HttpRequestBuilder = configureSource(useLegacySourceId)

    /**
     * Like [setBaseUrl]; an [authenticated] request also carries the signed-in guest's token,
     * which the guest-auth interceptor otherwise adds only to requests that lack one.
     */
    fun HttpRequestBuilder.addAuthForEnvironment(authenticated: Boolean): HttpRequestBuilder {
        configureSource(true)
        if (authenticated) getGuestAuthToken()?.let { header("guest-auth", it) }
        return this
    }

    /**
     * Sends a request to [path] of the current environment's services, set up by [block].
     */
    suspend fun request(client: HttpClient, path: String, block: suspend HttpRequestBuilder.() -> Unit): HttpResponse {
        val builder = HttpRequestBuilder()
        builder.setBaseUrl(false).appendPath(path)
        builder.block()
        return HttpStatement(builder, client).execute()
    }

    fun HttpRequestBuilder.addEmailParam() {
        // Throws IllegalArgumentException when no email is stored.
        addEmailAndStoreParams(requireNotNull(AccountManager.email))
    }

}
