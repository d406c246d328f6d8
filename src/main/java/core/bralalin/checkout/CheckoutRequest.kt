package core.bralalin.checkout

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.createHttpClient

abstract class CheckoutRequest<T>(name: String?) : KtorRequest<T>(name) {
    // Each checkout request runs on its own client, which is closed afterwards.
    private suspend fun requestWithClient(): T =
        createHttpClient().config { expectSuccess = true }.use { client ->
            execute(client)
        }

    /**
     * Final, so every checkout call uses a fresh client that throws on non-2xx responses.
     */
    final override suspend fun execute(): T = requestWithClient()
}
