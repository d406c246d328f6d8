package core.bralalin.networking

import core.utils.http.Request
import io.ktor.client.HttpClient

/**
 * An API that uses Ktor to handle networking.
 *
 * This class will take care of creating an [HttpClient] and handling cleanup.
 */
abstract class KtorRequest<T>(description: String?) : Request<T>(description) {
    /**
     * Creates one client per request and closes it through use, even when execute throws.
     */
    override suspend fun execute(): T = httpClient().use { execute(it) }

    /** Subclasses override this or [request]. */
    open suspend fun execute(client: HttpClient): T = request(client)

    open suspend fun request(client: HttpClient): T = execute(client)
}
