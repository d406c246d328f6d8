package app.diagnostics

import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import javax.crypto.spec.SecretKeySpec

internal class ResponseDecryptor(
    private val dependencies: RequestSender,
    private val body: ByteArray,
) {
    /**
     * Order matters: config check, session wait, envelope shape check, then decrypt, unpack,
     * verify and decode.
     */
    suspend fun decrypt(): DecryptedResponse {
        // Get device config
        val config = dependencies.deviceState().config() ?: throw InMobileFailedException("The device is not initialized")
        dependencies.sessionManager().awaitReady(body)

        // Convert the body to string to validate the presence of the encrypted body key
        val returnEncryptedPayload = body.decodeToString()
        val validation = returnEncryptedPayload.contains("encryptedBody")

        // Thrown outside the try block, so it skips the session's onError and onFinished hooks and
        // is not rewrapped.
        if (!validation) throw InvalidResponseException("Invalid response from the server - $returnEncryptedPayload")

        return try {
            // Decode the opaque EncryptedResponseEnvelope object
            val responseEnvelope = dependencies.serializer().decode<EncryptedResponseEnvelope>(returnEncryptedPayload)
            dependencies.sessionManager().onEnvelope(responseEnvelope.metadata)

            // Base64 decode the opaque EncryptedBody object
            val encryptedBodyPayload = Base64Util.decodeBase64(responseEnvelope.metadata.encryptedBody)

            // Decode the opaque EncryptedBody object
            val encryptedBodyObject = dependencies.serializer().decodeBytes<EncryptedBody>(encryptedBodyPayload)

            // Check if the wrapped key is present
            if (encryptedBodyObject.keys.wrappedKey == null) throw InvalidResponseException("Failed to validate response payload due to missing keys")

            // Extract the symmetric key from the wrapped key
            val aesDecrypt = dependencies.crypto().decrypt(Base64Util.decodeBase64(encryptedBodyObject.keys.wrappedKey), KeyWrapSpec.create(encryptedBodyObject.keys.algorithm))

            // Create the AES secret key
            val singleUseSymmetricKey = SecretKeySpec(aesDecrypt, 0, aesDecrypt.size, "AES")

            val encryptionSecretKey = Base64Util.decodeBase64(encryptedBodyObject.keys.secretKey)

            // Decrypt the response payload, reporting and rethrowing any failure
            val uncompressedPayload = try {
                dependencies.crypto().decryptWithKey(singleUseSymmetricKey, encryptionSecretKey, Base64Util.decodeBase64(responseEnvelope.payload))
            } catch (exchange: Throwable) {
                ErrorReporter.report(exchange)
                throw exchange
            }

            // Check if the payload is compressed, note that this is OPTIONAL meta data
            val isCompressed = responseEnvelope.metadata.compressed ?: false

            // The payload is only unpacked when the compression flag is set
            val postHandlePayload = if (isCompressed) dependencies.unwrap(uncompressedPayload) else uncompressedPayload

            // Stored before verification, so the flag is kept even if verification then throws.
            dependencies.preferencesStore().setCompressed(isCompressed)

            // Verify the payload against the server signing key
            dependencies.verifyAndStore(Base64Util.decodeBase64(config.getServerKeys().getSigningPubKey()), postHandlePayload, encryptedBodyObject, responseEnvelope)

            // Reached only when verifyAndStore returns without throwing.
            dependencies.sessionManager().onPayload(postHandlePayload)

            decodeResponse(dependencies, postHandlePayload)
        } catch (e: Exception) {
            dependencies.sessionManager().onError(e)
            // Library exceptions pass through unchanged; anything else is logged and rewrapped,
            // using its message or, when null, its toString.
            if (e is InMobileException) throw e

            AppLog.d("An error occurred when trying to unpack an opaque object", e)
            throw InvalidResponseException("An unexpected error has occurred: ${e.message ?: e.toString()}")
        } finally {
            // Runs after success and after every failure inside the try, following onError when
            // one occurred.
            dependencies.sessionManager().onFinished()
        }
    }

    private fun decodeResponse(dependencies: RequestSender, bytes: ByteArray): DecryptedResponse = dependencies.serializer().decodeBytes<DecryptedResponse>(bytes)
}
