package core.bralalin.account

import core.bralalin.networking.BralalinService
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.store.StoreManager
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

sealed interface GimliService : BralalinService {

    /**
     * Adds mobile auth, the email and the current store number, then returns the builder so calls
     * can be chained.
     */
    fun HttpRequestBuilder.addEmailAndStoreParams(email: String): HttpRequestBuilder {
        addMobileAndroidAuth()
        parameter("email", email)
        parameter("sourceStoreNumber", StoreManager.getStoreNumber())
        return this
    }

    fun HttpRequestBuilder.addEmailParam() {
        // Throws IllegalArgumentException when no email is stored.
        addEmailAndStoreParams(requireNotNull(AccountManager.email))
    }

}
