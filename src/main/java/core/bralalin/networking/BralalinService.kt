package core.bralalin.networking

import core.utils.OS
import core.utils.http.HttpService
import core.utils.http.extractHost
import core.utils.platform
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.host
import io.ktor.client.request.parameter

/**
 * A service to use with [HttpClient]s.
 *
 * This interface mainly provides a way to configure an [HttpRequestBuilder] with values that
 * are commonly needed when requesting from the backend servers.
 */
interface BralalinService : HttpService {
    /**
     * Configure a [HttpRequestBuilder] with the host, source id, user and session headers of [env].
     */
    fun HttpRequestBuilder.configure(env: MenardEnvironment = environment): HttpRequestBuilder {
        // Only the host is replaced; scheme, path and port keep whatever the builder already
        // holds.
        host = extractHost(env.hostUrl)
        parameter("sourceId", platformCode)
        // iOS sends app_shop_ios as the user; every other platform sends app_shop_android.
        parameter("user", if (platform == OS.IOS) "app_shop_ios" else "app_shop_android")
        addSessionHeaders(this)
        return this
    }

    /**
     * Configure a [HttpRequestBuilder] for requests to the base URL of [env].
     * @param useLegacySourceId send the source id as `sourceId` instead of `source-id`.
     */
    fun HttpRequestBuilder.configureSource(useLegacySourceId: Boolean = false, env: MenardEnvironment = environment): HttpRequestBuilder {
        // Differs from configure in using baseUrl instead of hostUrl and in which source id
        // parameter name it sends.
        host = extractHost(env.baseUrl)
        if (useLegacySourceId) {
            parameter("sourceId", platformCode)
        } else {
            parameter("source-id", platformCode)
        }
        parameter("user", if (platform == OS.IOS) "app_shop_ios" else "app_shop_android")
        addSessionHeaders(this)
        return this
    }

    /**
     * Configure a [HttpRequestBuilder] for the API of the current environment: its API host when
     * [useApiHost], else its base URL, with the source id and session headers.
     */
    fun HttpRequestBuilder.bralalinApi(useApiHost: Boolean): HttpRequestBuilder {
        host = extractHost(if (useApiHost) environment.altUrl else environment.baseUrl)
        parameter("source-id", platformCode)
        addSessionHeaders(this)
        return this
    }

    /**
     * Appends [path] to the request's path.
     */
    fun HttpRequestBuilder.endpoint(path: String): HttpRequestBuilder = appendPath(path)

    /**
     * [bralalinApi] under the name the search, list, order and payment services call it by:
     * the API host of the current environment when [applyRBrain], else its base URL.
     */
    fun HttpRequestBuilder.applyEnvironment(applyRBrain: Boolean = false): HttpRequestBuilder =
        bralalinApi(applyRBrain)

    /**
     * [bralalinApi] under the name the promotion, bargain, wallet and push services call it by.
     */
    fun HttpRequestBuilder.configureRequest(useApiHost: Boolean = false): HttpRequestBuilder =
        bralalinApi(useApiHost)

    /**
     * Points the request at the services of [environment]: [configureSource] for it.
     */
    fun HttpRequestBuilder.setEnvironment(environment: MenardEnvironment): HttpRequestBuilder =
        configureSource(env = environment)

    /**
     * [setEnvironment] for [environment] (else the current one), with the list services' auth when
     * [authenticated].
     */
    fun HttpRequestBuilder.setAuthHeaders(authenticated: Boolean, environment: MenardEnvironment? = null): HttpRequestBuilder {
        setEnvironment(environment ?: core.bralalin.networking.environment)
        if (authenticated) addPlsMobileAuth()
        return this
    }

    /**
     * [configureSource] under the name some services call it by.
     */
    fun HttpRequestBuilder.configureWithFlag(useLegacySourceId: Boolean): HttpRequestBuilder =
        configureSource(useLegacySourceId)

    /** [bralalinApi] under the name the content service calls it by. */
    fun HttpRequestBuilder.configure(useApiHost: Boolean): HttpRequestBuilder = bralalinApi(useApiHost)

    /** Appends [path] to the request's path, under the name the content service calls it by. */
    fun HttpRequestBuilder.setPath(path: String): HttpRequestBuilder = appendPath(path)

    /** [bralalinApi] under the name the AI answers call it by. */
    fun HttpRequestBuilder.setServiceUrl(useApiHost: Boolean): HttpRequestBuilder = bralalinApi(useApiHost)

    /** Appends [path] to the request's path, under the name the AI answers call it by. */
    fun HttpRequestBuilder.setApi(path: String): HttpRequestBuilder = appendPath(path)

    /**
     * [bralalinApi] under the name the project gallery service calls it by.
     */
    fun HttpRequestBuilder.applyEnvironmentWithFlag(useApiHost: Boolean): HttpRequestBuilder =
        bralalinApi(useApiHost)
}
