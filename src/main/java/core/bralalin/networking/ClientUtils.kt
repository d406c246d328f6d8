@file:JvmName("ClientUtilsKt")

package core.bralalin.networking

import core.bralalin.managedverbiage.ManagedVerbiageInterceptor
import core.bralalin.networking.interceptor.EnvironmentUrlInterceptor
import core.bralalin.networking.interceptor.ImpervaInterceptor
import core.bralalin.networking.interceptor.ServiceAuthInterceptor
import core.bralalin.networking.interceptor.UpdateGateInterceptor
import core.bralalin.utils.Flavors
import core.utils.OS
import core.utils.appVersionName
import core.utils.deviceModel
import core.utils.http.StatusCode204Interceptor
import core.utils.http.json
import core.utils.osVersion
import core.utils.platform
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import java.util.UUID

/** The source id the services know this app by. */
val platformCode: String
    get() = if (platform == OS.IOS) "IOS_APP" else "ANDROID_APP"

val sourceId: String
    get() = platformCode

/** Log level of the clients' Logging plugin; set by [core.bralalin.utils.initialize]. */
var logLevel: LogLevel = LogLevel.INFO

val maxLogLevel: LogLevel
    get() = logLevel

/** The flavor of this build; set by [core.bralalin.utils.initialize]. */
var flavors: Flavors = Flavors.GENERAL

val activeFlavor: Flavors
    get() = flavors

/** One id for the whole run of the app, sent with each request. */
@JvmField
val appSessionId: Lazy<String> = lazy { UUID.randomUUID().toString() }

val appSessionUuid: String
    get() = appSessionId.value

/** Device-risk token for "device-transaction-id"; null when there is none. */
var accertifyTokenProvider: suspend () -> String? = { null }

/** Cybersource fingerprint session; null when there is none. */
var visitorIdProvider: suspend () -> String? = { null }

/** The analytics visitor id. */
var visitorId: () -> String = { "" }

suspend fun cybersourceSessionProvider(): String? = visitorIdProvider()

suspend fun deviceTransactionIdProvider(): String? = accertifyTokenProvider()

suspend fun deviceTransactionId(): String? = accertifyTokenProvider()

fun buildUserAgent(): String =
    "BralalinApp/${appVersionName ?: "0"} (${if (platform == OS.IOS) "iOS" else "Android"} $osVersion; $deviceModel)"

/**
 * Adds the headers that tie a request to this run of the app.
 */
fun addSessionHeaders(builder: HttpRequestBuilder): HttpRequestBuilder {
    builder.header("app-session-id", appSessionUuid)
    return builder
}

/**
 * A client for the app's services: user agent, timeouts, JSON of [contentType] (and of
 * [additionalAcceptedContentType]), the bot-protection, session and update-gate interceptors,
 * the response validator and logging.
 * Each call builds a new client that the caller must close.
 */
fun createHttpClient(
    contentType: ContentType = ContentType.Application.Json,
    additionalAcceptedContentType: ContentType? = null,
) = HttpClient {
    install(UserAgent) { agent = buildUserAgent() }
    install(StatusCode204Interceptor)
    install(HttpTimeout) {
        requestTimeoutMillis = if (environment == MenardEnvironment.DEV) 15_000L else 22_000L
        connectTimeoutMillis = 7_000L
    }
    install(ContentNegotiation) {
        register(contentType, KotlinxSerializationConverter(json))
        additionalAcceptedContentType?.let { register(it, KotlinxSerializationConverter(json)) }
    }
    install(EnvironmentUrlInterceptor)
    install(ImpervaInterceptor)
    if (ManagedVerbiageInterceptor.fetchAllowed) install(ManagedVerbiageInterceptor)
    HttpResponseValidator {
        validateResponse(ContentTypeResponseValidator(contentType))
        handleResponseExceptionWithRequest(ClientExceptionHandler())
    }
    install(ServiceAuthInterceptor)
    install(UpdateGateInterceptor)
    install(Logging) {
        logger = EnvironmentLogger()
        level = maxLogLevel
    }
}
