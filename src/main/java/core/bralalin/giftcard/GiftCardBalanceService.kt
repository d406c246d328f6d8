/*
 * Looks up a gift card balance. GetGiftCardBalance is a KtorRequest whose request method builds a
 * POST to the balance lookup path and sends the card number, PIN and captcha details as the body.
 * It also adds a header whose value depends on the environment, runs the call on the given
 * HttpClient and decodes the response into GiftCardBalanceDTO. The defaults and path are applied
 * before the header and body are added.
 */
package core.bralalin.giftcard

import core.bralalin.giftcard.model.GiftCardBalanceDTO
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.getEnvironment
import core.utils.OS
import core.utils.http.HttpService
import core.utils.isNotEmpty
import core.utils.platform
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object GiftCardBalanceService : BralalinService, HttpService {
    class GetGiftCardBalance(
        private val cardNumber: String,
        private val pin: String,
        private val captchaData: String?
    ) : KtorRequest<GiftCardBalanceDTO>("Retrieve Gift Card Balance") {
        override suspend fun request(client: HttpClient): GiftCardBalanceDTO {
            val request = HttpRequestBuilder()

            // captchaType is set only when captchaData is non-empty, so without a captcha token
            // the type is sent as null too.
            val captchaType = if (captchaData.isNotEmpty()) {
                if (platform == OS.IOS) "INVISIBLE" else "ANDROID"
            } else null

            val body = GiftCardCheck(
                cardNumber,
                pin,
                CaptchaDTO(captchaData = captchaData, captchaType = captchaType)
            )

            // POST is set on the builder returned by the defaults chain, after the endpoint path
            // is configured.
            request.applyBralalinDefaults().configureDefault("BalanceLookupService/v1/gift-card/balance")
                .method = HttpMethod.Post
            
            // Add access key header based on environment
            when (getEnvironment()) {
                // The TEST environment gets its own header value, and every other environment
                // shares one.
                MenardEnvironment.TEST -> request.header("bls_mti", "YOUR_BLS_MTI_TEST_KEY")
                else -> request.header("bls_mti", "YOUR_BLS_MTI_KEY")
            }
            
            request.setBody(body)

            return HttpStatement(request, client).execute().body()
        }
    }
}
