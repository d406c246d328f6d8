package core.bralalin.wallet

import core.bralalin.account.AccountManager
import core.bralalin.account.GimliRequest
import core.bralalin.account.GimliService
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.TokenConversionResponseDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

/**
 * The signed-in guest's tax-exempt certificates, and the token that signs the guest in to the
 * certificate manager's web pages (CERTifyTax).
 */
object TaxExemptService : GimliService {

    /** The Gimli services of the current environment, carrying the signed-in guest's token. */
    fun HttpRequestBuilder.newHttpRequest(): HttpRequestBuilder = addAuthForEnvironment(true)

    /** The guest's token converted for the certificate manager's web pages. */
    class GetTaxExemptToken : GimliRequest<TokenConversionResponseDTO>("Get Tax Exempt Token") {
        override suspend fun execute(client: HttpClient): TokenConversionResponseDTO = client.request {
            newHttpRequest().appendPath("/Gimli/services/cxf/rest/v4/guestAccount/auth/convert")
            method = HttpMethod.Get
            addMobileAndroidAuth()
            header("integratedApplicationName", "CERTifyTax")
        }.body()
    }

    /** The certificates the signed-in guest holds or shares. */
    class GetTaxExemptCertificates : GimliRequest<TaxExemptCertificateResponseDTO>("Get Tax Exempt Certificates") {
        override suspend fun execute(client: HttpClient): TaxExemptCertificateResponseDTO = client.request {
            newHttpRequest().appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/taxExemptCertificates")
            method = HttpMethod.Get
            addEmailParam()
        }.body()
    }
}
