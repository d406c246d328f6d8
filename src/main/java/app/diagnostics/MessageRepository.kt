/*
 * Builds requests with a RequestFactory and sends each one as a one-element list through
 * RequestSender, returning the sender's untyped result. Device tokens are also saved to and
 * compared against PreferenceStore2 under a single key, and a null token falls back to the literal
 * default. storeDeviceToken writes the preference before sending, so the stored value stays in
 * place even if the send then throws.
 */
package app.diagnostics

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException

class MessageRepository(
    private val greyBox: PreferenceStore2,
    private val opaqueObjectService: RequestSender,
    serializationService: SerializationService
) {
    private val requestBuilder = RequestFactory()

    companion object {
        private const val DEFAULT_DEVICE_TOKEN = "deviceToken"
        private const val PREFS_KEY_DEVICE_TOKEN = "ia_device_token"
    }

    suspend fun sendAuthenticate(
        inAuthenticateMessage: InAuthenticateMessage?,
        sessionIDKey: String?,
        password: String?
    ): Any {
        // Only a null message is rejected here; sessionIDKey and password may be null and are
        // passed on unchanged.
        if (inAuthenticateMessage == null) {
            throw InvalidParameterException("InAuthenticateMessage is null or empty")
        }

        val request = requestBuilder.buildAuthenticate(
            userMessage = inAuthenticateMessage,
            orderLiftMessage = sessionIDKey,
            badlandsMessage = password
        )

        return opaqueObjectService.send(listOf(request))
    }

    /**
     * Unlike storeDeviceToken, this passes a null token to the builder as is and stores nothing.
     */
    suspend fun sendDeviceToken(deviceToken: String?): Any {
        val request = requestBuilder.buildDeviceToken(deviceToken)
        return opaqueObjectService.send(listOf(request))
    }

    suspend fun storeDeviceToken(deviceToken: String?): Any {
        val token = deviceToken ?: DEFAULT_DEVICE_TOKEN
        greyBox.put(PREFS_KEY_DEVICE_TOKEN, token)

        val request = requestBuilder.buildStoredDeviceToken(token)
        return opaqueObjectService.send(listOf(request))
    }

    fun buildDeviceTokenRequest(deviceToken: String?): Any {
        return requestBuilder.buildDeviceTokenPayload(deviceToken ?: DEFAULT_DEVICE_TOKEN)
    }

    /**
     * Exposes the messages inside the data element of a decoded CustomerMessages.
     */
    fun customerMessageList(customerMessages: CustomerMessages): List<Any?> {
        return customerMessages.data.messages
    }

    /**
     * True only when the stored value equals the argument; a null argument matches only when get
     * returns null for the key.
     */
    fun isStoredDeviceToken(deviceToken: String?): Boolean {
        return greyBox.get(PREFS_KEY_DEVICE_TOKEN) == deviceToken
    }
}
