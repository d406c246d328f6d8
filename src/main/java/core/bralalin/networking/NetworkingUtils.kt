package core.bralalin.networking

import core.utils.OS
import core.utils.platform
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

/** The current environment, for callers that ask for it by a function. */
fun getEnvironment(): MenardEnvironment = currentEnvironment

fun getEnvironmentId(): String = environmentId

fun getPlatformCode(): String = platformCode

fun getAppSession(): String = appSessionUuid

fun getUserAgent(): String = buildUserAgent()

fun getVisitorId(): () -> String = visitorId

/** The key the search service's AI answers are asked with; a placeholder, as the app's other service keys are. */
fun getCoveoUrlKey(): String = "YOUR_COVEO_URL_KEY"

/** Adds the user the services know this app's requests by, as [BralalinService.configure] does. */
fun HttpRequestBuilder.applyDefaultUrlParameters(): HttpRequestBuilder {
    parameter("user", if (platform == OS.IOS) "app_shop_ios" else "app_shop_android")
    return this
}
