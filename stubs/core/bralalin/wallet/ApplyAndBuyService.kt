package core.bralalin.wallet

import core.bralalin.account.model.GuestAccount
import core.utils.http.Request
import io.ktor.client.HttpClient

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/wallet/ApplyAndBuyService.kt. Its
 * callers run it only with stored credit application ids, which the stand-in manager never holds.
 * The wallet part (issue 14) deletes this file when it brings the real one into the build.
 */
object ApplyAndBuyService {
    class SaveSession : Request<GuestAccount>("Save Application") {
        override suspend fun execute(): GuestAccount = throw UnsupportedOperationException("No credit application")

        suspend fun execute(client: HttpClient): GuestAccount = execute()
    }
}
