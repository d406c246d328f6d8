/*
 * Checks each response before callers see it: a status of 300 or above, or a 200 with an HTML body
 * when the client was not built for HTML, becomes a StatusCodeException from the response.
 */
package core.bralalin.networking

import core.utils.http.StatusCodeException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ContentTypeResponseValidator(private val contentType: ContentType) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        val status = response.status.value
        if (status >= 300) {
            throw StatusCodeException.createFromResponse(response)
        } else if (status == 200) {
            val responseContentType = response.contentType()
            if (responseContentType == ContentType.Text.Html && contentType != ContentType.Text.Html) {
                throw StatusCodeException.createFromResponse(response)
            }
        }
    }
}
