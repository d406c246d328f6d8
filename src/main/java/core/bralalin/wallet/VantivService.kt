package core.bralalin.wallet

import core.bralalin.networking.BralalinService
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.wallet.model.VantivResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

/**
 * The card tokenizer (eProtect): a card number is exchanged for a low-value token, so that the
 * number itself never reaches the app's own services. Its host is the one the bot-protection
 * interceptor leaves alone, and the LOCAL environment's own origin there.
 */
object VantivService : BralalinService {

    /** The tokenizer's origin for the current environment. */
    val tokenizerUrl: String
        get() = when (environment) {
            MenardEnvironment.PROD -> "https://request.eprotect.vantivcnp.com"
            MenardEnvironment.LOCAL -> environment.hostUrl
            else -> "https://request.eprotect.vantivprelive.com"
        }

    /** Registers [cardNumber] (or a card's PIN) with its [cvv] and returns the registration id, the low-value token. */
    class GetLowValueToken(val cardNumber: String, val cvv: String) : KtorRequest<String>("Verify Card") {
        override suspend fun execute(client: HttpClient): String {
            val response = client.request {
                url(tokenizerUrl.trimEnd('/') + "/eProtect/paypage")
                method = HttpMethod.Post
                setBody(FormDataContent(Parameters.build {
                    append("accountNumber", cardNumber)
                    append("cvv", cvv)
                }))
            }.body<VantivResponse>()
            return response.paypageRegistrationId ?: throw IllegalStateException(response.message ?: "The card was not accepted")
        }
    }
}
