/*
 * Starts and saves a credit application against the remote credit-application service.
 * StartSession posts the application type, defaulting to "APPLY_AND_BUY", with an exit echo URL,
 * then keeps the returned private label client id in ApplyAndBuyManager.plcid. SaveSession posts
 * the PLCID and PLSID values read from settings. On success it clears both manager ids and returns
 * a refreshed guest account. Start is expected to run before save so the session ids exist.
 */
package core.bralalin.wallet

import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.GuestAccount
import core.bralalin.account.settings
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.wallet.model.ApplyAndBuySession
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object ApplyAndBuyService : BralalinService {

    class SaveSession : KtorRequest<GuestAccount>("Complete application") {
        override fun errorMessage(): String? = ManagedVerbiage.APPLY_BUY_FAILURE.text()

        override suspend fun execute(client: HttpClient): GuestAccount {
            try {
                client.request {
                    host(true)
                    path("/Gimli/services/cxf/rest/v4/credit-application/save")
                    method = HttpMethod.Post
                    addMobileAndroidAuth()
                    // A missing key gives null, and Ktor's parameter helper then leaves that query
                    // parameter out entirely.
                    parameter("PLCID", (settings as SharedPreferencesSettings).getStringOrNull("PLCID"))
                    parameter("PLSID", (settings as SharedPreferencesSettings).getStringOrNull("PLSID"))
                }
                // The ids are cleared only after the save call returns, so a failure other than
                // 400 leaves them in place.
                ApplyAndBuyManager.plsid = null
                ApplyAndBuyManager.plcid = null
                // A refresh failure is not reported as a save failure; the fallback still throws
                // if no guest account is cached.
                return try {
                    AccountService.UpdateManagedAccount().execute(client)
                } catch (e: Exception) {
                    // Refreshing the account failed; fall back to the cached one
                    AccountManager.guestAccount!!
                }
            } catch (e: StatusCodeException) {
                // Only a 400 clears the ids; every status error is rethrown either way.
                if (e.statusCode == 400) {
                    ApplyAndBuyManager.plsid = null
                    ApplyAndBuyManager.plcid = null
                }
                throw e
            }
        }
    }

    class StartSession(val applicationType: String?) : KtorRequest<ApplyAndBuySession>("Begin application") {
        override suspend fun execute(client: HttpClient): ApplyAndBuySession {
            val session = client.request {
                host(true)
                path("/Gimli/services/cxf/rest/v4/credit-application/start")
                method = HttpMethod.Post
                addMobileAndroidAuth()
                parameter("echoUrl", "/creditexit".resolveEnvironmentUrl())
                parameter("creditApplicationType", applicationType ?: "APPLY_AND_BUY")
            }.body<ApplyAndBuySession>()
            // Only plcid is set here; plsid is left as it was.
            ApplyAndBuyManager.plcid = session.privateLabelClientId
            return session
        }
    }
}
