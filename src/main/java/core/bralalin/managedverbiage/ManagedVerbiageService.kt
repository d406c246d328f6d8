/*
 * Fetches the managed texts in one GET request; the verbiage interceptor runs it on a client's
 * first request and stores the array it returns.
 */
package core.bralalin.managedverbiage

import core.bralalin.managedverbiage.model.ManagedVerbiageResponse
import core.bralalin.networking.BralalinService
import core.bralalin.networking.KtorRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

object ManagedVerbiageService : BralalinService {
    /** The texts of every [ManagedVerbiage] entry that the backend holds. */
    class GetManagedVerbiage(
        val names: List<String> = ManagedVerbiageManager.verbiageKeys.filterIsInstance<String>(),
    ) : KtorRequest<Array<ManagedVerbiageResponse>>("Get Managed Verbiage") {
        override suspend fun execute(client: HttpClient): Array<ManagedVerbiageResponse> =
            client.get {
                configure().appendPath("/ManagedVerbiageService/v1/managed-verbiage")
                // Each name becomes its own repeated "name" parameter, so names A and B give
                // ?name=A&name=B; an empty list adds none.
                names.forEach { parameter("name", it) }
            }.body()
    }
}
