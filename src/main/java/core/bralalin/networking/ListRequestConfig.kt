package core.bralalin.networking

import io.ktor.client.request.HttpRequestBuilder

/** The list services' auth for the merge of a guest's anonymous lists (its guest-auth header is set by the caller). */
fun HttpRequestBuilder.configureMergeRequest() = addPlsMobileAuth()

/** The e-mail service's auth, for a list sent by e-mail. */
fun HttpRequestBuilder.configureEmailRequest() = addEmailServiceAuth()
