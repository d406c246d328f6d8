/*
 * Reads and manages Design-It data for the signed-in guest and builds the navigation into
 * Design-It apps. Each nested class is a request whose execute runs against a supplied HttpClient
 * and returns its typed result. The design calls go to the Design-It host with mobile auth and a
 * Source-Id header. The token call logs an open event, assembles query parameters from the store,
 * the app and the given URL, then optionally adds a guest token fetched from the Gimli service.
 * All requests read shared state from AccountManager and StoreManager at execute time rather than
 * at construction.
 */
package core.bralalin.designit

import core.bralalin.account.AccountManager
import core.bralalin.account.GimliRequest
import core.bralalin.contactus.BugReportService
import core.bralalin.designit.model.Design
import core.bralalin.designit.model.DesignResponse
import core.bralalin.designit.model.getSorted
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.networking.addMobileDsAuth
import core.bralalin.networking.getDesignitUrl
import core.bralalin.networking.getPlatformCode
import core.bralalin.store.StoreManager
import core.bralalin.utils.splunk.SplunkEventDetails
import core.bralalin.utils.splunk.SplunkLogger
import core.bralalin.wallet.TaxExemptService
import core.bralalin.wallet.model.DesignItNavigation
import core.bralalin.wallet.model.TokenConversionResponseDTO
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.util.toMap

object DesignItService : HttpService {

    class GetMyDesigns : KtorRequest<Array<Design>>("Get Designs") {
        override suspend fun execute(client: HttpClient): Array<Design> {
            // The body is decoded as a wrapper, and only its designs list is used.
            val response: DesignResponse = client.request {
                baseUrl(getDesignitUrl())
                appendPath("/design-service-v3/designs/find-by-guest-account-id")
                method = HttpMethod.Get
                addMobileDsAuth()
                header("Source-Id", getPlatformCode())
                parameter("guest-account-id", AccountManager.guestAccountId)
            }.body()
            // Deleted designs are removed before sorting, so the result may be an empty array.
            return response.designs.filter { !it.designDeleted }.getSorted().toTypedArray()
        }
    }

    class DeleteMyDesign(private val designId: String) : KtorRequest<Unit>("Delete Design") {
        override suspend fun execute(client: HttpClient) {
            client.request {
                baseUrl(getDesignitUrl())
                // The design id goes straight into the path, and the delete flag is also sent as a
                // query parameter. The response body is never read.
                appendPath("/design-service-v3/designs/$designId/delete")
                method = HttpMethod.Delete
                addMobileDsAuth()
                header("Source-Id", getPlatformCode())
                parameter("delete", true)
            }
        }
    }

    class GetDesignItToken(private val appName: String, private val urlString: String) : GimliRequest<DesignItNavigation>("Get Design It Token") {
        override suspend fun execute(client: HttpClient): DesignItNavigation {
            // The event is logged before the support check, so every call logs, including calls
            // for unsupported apps. The empty callback ignores the logging result.
            SplunkLogger.WriteToSplunk(
                SplunkEventDetails(
                    "Design-It App Opened",
                    BugReportService.currentView(),
                    BugReportService.previousViews().lastOrNull(),
                    mapOf("appName" to appName)
                )
            ).uponResponse { }
            val supportedInternal = arrayOf(
                "ceiling",
                "deck",
                "fence",
                "flooring",
                "foundation",
                "garage-v2",
                "homeplan",
                "landscaping",
                "landscapingcustomdesign",
                "rpf-v2",
                "yardbuilding-v2"
            )
            // The name is lowercased before the lookup, so "Deck" matches "deck", but "garage"
            // does not match "garage-v2". Unsupported apps get the given URL back unchanged, with
            // no parameters and no token.
            if (!supportedInternal.contains(appName.lowercase())) {
                return DesignItNavigation(urlString, emptyMap())
            }
            // The keys are stored exactly as written, including the leading "&" on all but the
            // first.
            val params = mutableMapOf(
                "isInternal" to "false",
                "&storeNumber" to StoreManager.getStoreNumber(),
                "&appName" to appName,
            )
            // Query parameters already present in the given URL, first value of each
            params.putAll(Url(urlString).parameters.toMap().map { it.key to it.value.first() }.toMap())

            // The token is added only for a signed-in guest. Otherwise the parameters carry no
            // token.
            if (AccountManager.isGuestSignedIn()) {
                val response: TokenConversionResponseDTO = client.request {
                    // The base request comes from TaxExemptService's builder, and the conversion
                    // path is appended to it.
                    with(TaxExemptService) { newHttpRequest() }
                        .appendPath("/Gimli/services/cxf/rest/v4/guestAccount/auth/convert")
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    addMobileAndroidAuth()
                    header("integratedApplicationName", appName)
                }.body()
                params["&guestAccountToken"] = response.token
            }

            // The target is always the login page on the Design-It host, whatever path urlString
            // had. Its query values travel only in params.
            return DesignItNavigation(getDesignitUrl() + "/dew-framework-v2/login", params)
        }
    }

}
