package core.bralalin.list

import core.bralalin.account.AccountManager
import core.bralalin.networking.addPlsMobileAuth
import core.bralalin.utils.DevicePreferences
import core.utils.http.Request
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.Job
import io.ktor.client.request.parameter

fun HttpRequestBuilder.applyDefaults() {
  addPlsMobileAuth()
  // The anonymous session id is sent only when the guest check returns false.
  if (!AccountManager.isGuestSignedIn()) {
    parameter("anonymous-session-id", DevicePreferences.anonymousSessionId)
  }
}

/** [applyEnvironment][core.bralalin.networking.BralalinService.applyEnvironment] under the name the starter lists call it by. */
fun HttpRequestBuilder.configureAuth(useApiHost: Boolean): HttpRequestBuilder = with(ListService) { applyEnvironment(useApiHost) }

/** The list services' base: the environment's API host. */
fun HttpRequestBuilder.baseUrl(): HttpRequestBuilder = configureAuth(true)

/** Appends [path] to the base that [baseUrl] set. */
fun HttpRequestBuilder.callBasePath(path: String): HttpRequestBuilder = with(ListService) { appendPath(path) }

/** The list services' auth and session: [applyDefaults]. */
fun HttpRequestBuilder.configureListRequest() = applyDefaults()

/** Sends a request to [path] on the list services' base, set up by [block]. */
suspend fun HttpClient.appendPath(path: String, block: HttpRequestBuilder.() -> Unit): HttpResponse =
  request { baseUrl().callBasePath(path); block() }

/** Runs the request in the background and hands its result to [onSuccess] on the main thread; a failure is dropped. */
fun <T> Request<T>.launch(onSuccess: (T) -> Unit): Job = ocwr(onSuccess)

/** [launch] under the name some callers use. */
fun <T> Request<T>.enqueue(onSuccess: (T) -> Unit): Job = launch(onSuccess)
