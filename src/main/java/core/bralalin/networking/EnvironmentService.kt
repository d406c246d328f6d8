/*
 * Switches the app to another backend environment. ChangeEnvironment does nothing if the target is
 * already current, and clears the saved choice if the target is the one stored under "build". For
 * any other non-PROD target, it first sends a HEAD request to the current environment's base URL
 * and then saves the choice.
 */
package core.bralalin.networking

import core.bralalin.account.AccountManager
import core.bralalin.store.StoreManager
import core.utils.http.Request
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.head
import io.ktor.http.URLProtocol

object EnvironmentService : BralalinService {
    class ChangeEnvironment(val newEnvironment: MenardEnvironment) : Request<Unit>("connect to ${newEnvironment.name}") {
        override suspend fun execute() {
            if (core.bralalin.networking.environment == newEnvironment) return
            val current = core.bralalin.networking.environment
            // Environments are compared by their parent, or by themselves when they have none, so
            // moving between two children of one parent keeps the user signed in.
            val changeInParent =
                (current.parent ?: current) != (newEnvironment.parent ?: newEnvironment)
            // valueOf throws if the stored string is not a MenardEnvironment name.
            if (newEnvironment == settings.getStringOrNull("build")?.let { MenardEnvironment.valueOf(it) }) {
                persistEnvironment(null)
                if (changeInParent) {
                    AccountManager.signOut()
                    if (newEnvironment == MenardEnvironment.PROD) StoreManager.clearState(null)
                }

                currentEnvironment = newEnvironment
                return
            }

            if (newEnvironment != MenardEnvironment.PROD) {
                // Reach the server of the current environment before switching
                HttpClient {
                    install(Logging) {
                        logger = EnvironmentLogger()
                    }
                }.use { client ->
                    client.head {
                        with(EnvironmentService) { withBaseUrl(core.bralalin.networking.environment.baseUrl) }
                        url { protocol = URLProtocol.HTTPS }
                    }
                }
            }
            persistEnvironment(newEnvironment)

            if (changeInParent) {
                AccountManager.signOut()
                if (newEnvironment == MenardEnvironment.PROD) StoreManager.clearState(null)
            }

            // The current environment is set only after saving and signing out.
            currentEnvironment = newEnvironment
        }
    }
}
