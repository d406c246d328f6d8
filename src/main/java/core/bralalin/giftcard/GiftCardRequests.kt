package core.bralalin.giftcard

import io.ktor.client.request.HttpRequestBuilder

/** The API host of the current environment, with the source id and session headers. */
fun HttpRequestBuilder.applyBralalinDefaults(): HttpRequestBuilder = with(GiftCardBalanceService) { bralalinApi(true) }

/** Appends the balance service's [path] to the request's path. */
fun HttpRequestBuilder.configureDefault(path: String): HttpRequestBuilder = with(GiftCardBalanceService) { appendPath(path) }
