/*
 * Starts the device-data SDK in the background. It builds an MMEWrapperConfiguration whose SDK id,
 * endpoints and account id depend on the current environment, then passes it with the Application
 * to MMEWrapper.start. The work runs on the IO dispatcher through the object's own scope, so
 * doWork returns at once and its caller never sees an error. Failures are reported through
 * recordException instead.
 */
package com.bralalin.mobile.utils.accertify

import android.app.Application
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.bralalin.utils.recordException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The object is itself a CoroutineScope whose context comes from scope, so the bare launch in
 * doWork runs there rather than in any caller's scope.
 */
internal object Initiate : CoroutineScope {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun doWork(application: Application) {
        // Atomic start: the SDK start-up is not skipped even if the scope is cancelled before it runs
        launch(Dispatchers.IO, start = CoroutineStart.ATOMIC) {
            try {
                // Arguments are positional: SDK id, server key data, two endpoint URLs, then
                // account id. Only PRODUCTION picks production values; every other environment
                // gets the staging ones.
                val conf = MMEWrapperConfiguration(
                    when (getEnvironment()) {
                        MenardEnvironment.PRODUCTION -> "YOUR_PRODUCTION_SDK_ID"
                        else -> "YOUR_STAGING_SDK_ID"
                    },
                    MMEWrapperConfiguration.ServerKeyData(
                        serverPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArB2IVh3PgqUW/O4/LDVvQhtChp3sQpp/dcNnvs+0LfV1RLnLMvI0RKLfxIwg+eRHRW0pSUxoPZBm/nEvWehzj0/VvO0ERPIkYc5ivQxgeamNuqo7nnfyr6O5BJC5DvNrRqEhEkK1UjbGbk+UbNKsgF8UfVRm4NRqED9I4viuEyjWb3mUKmhTZbUNy7fc+CC1GgeUVb6+MT/YQyhk/nUDG481nIQ9C2aA2VK9B2Y/hdFBHB1ahqq28B6g9HK/2ChDdar+wieYLYOo2aultS2GfgVEk/EPtNwScEAlDwpVNIjiBddbgmeaMD8EpnD6EjcKu2L3lKCeiGc4+hoKwThMkQIDAQAB",
                        keyAlgorithm = "RSA",
                        signedHash = "aBxXpc4zw6lb0g/Q7XpLL0UdswyxX4ygiMPN8TBGPMKb0/NikhLZNREbZZ9LnBNZ3JgjZhEBrTTR0jKcC7IMh7jZKWOvwRu4VBQBlnx9VFUCTo0A1qiNrzfS3Q+Y3PFTnad0Buv/ODqdvIFgEwZ7uTZgRmFJIaaQVXMGolE3HNyWsl0Sa9BTAX3oYQCikM8UapRlvvK0rr9u14NlKaJZk1/LK2wzanjWU+HsxJTUu4LxXUqN9mVU6bq8RuNDDkM66OuWfnkHKQDoFqPOAMRt5d/Sc71n1spowRK3uFu8amUaplgse3Ez29z4+NSPwXAniuMJLOPh2XiMNsUjiAQNcA==",
                        signHashAlgorithm = "RSA-PSS-SHA256",
                        issuerPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArB2IVh3PgqUW/O4/LDVvQhtChp3sQpp/dcNnvs+0LfV1RLnLMvI0RKLfxIwg+eRHRW0pSUxoPZBm/nEvWehzj0/VvO0ERPIkYc5ivQxgeamNuqo7nnfyr6O5BJC5DvNrRqEhEkK1UjbGbk+UbNKsgF8UfVRm4NRqED9I4viuEyjWb3mUKmhTZbUNy7fc+CC1GgeUVb6+MT/YQyhk/nUDG481nIQ9C2aA2VK9B2Y/hdFBHB1ahqq28B6g9HK/2ChDdar+wieYLYOo2aultS2GfgVEk/EPtNwScEAlDwpVNIjiBddbgmeaMD8EpnD6EjcKu2L3lKCeiGc4+hoKwThMkQIDAQAB",
                        keyID = "RSA"
                    ),
                    when (getEnvironment()) {
                        MenardEnvironment.PRODUCTION -> "https://risk-api.elvoza.com/v2/mobile/message"
                        else -> "https://risk-staging-api.elvoza.com/v2/mobile/message"
                    },
                    when (getEnvironment()) {
                        MenardEnvironment.PRODUCTION -> "https://risk-api.elvoza.com/v2/mobile/message"
                        else -> "https://risk-staging-api.elvoza.com/v2/mobile/message"
                    },
                    when (getEnvironment()) {
                        MenardEnvironment.PRODUCTION -> "YOUR_PRODUCTION_ACCOUNT_ID"
                        else -> "YOUR_STAGING_ACCOUNT_ID"
                    }
                )
                MMEWrapper.start(application, conf)
            } catch (e: Exception) {
                // Errors whose message contains the class name of UnknownHostException, as when
                // there is no network, are not recorded. An exception with a null message is not
                // recorded either.
                e.message?.let { if (!it.contains(UnknownHostException::class.java.name)) e.recordException() }
            }
        }
    }

    /**
     * Delegates to scope, which gets a Job of its own from CoroutineScope(), so coroutines
     * launched here are not children of whoever calls doWork.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
