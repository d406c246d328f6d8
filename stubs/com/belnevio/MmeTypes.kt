// Stand-in for the device-risk SDK's public types (com.belnevio, not served): the configuration,
// callbacks, constants and exception that MMEWrapper names, with only the members it uses.
package com.belnevio

/** What the app hands to MMEWrapper.start: the SDK and account ids, the server keys and URLs. */
class MMEWrapperConfiguration(
    val applicationId: String,
    val serverKeyData: ServerKeyData,
    val serverUrl: String,
    val messageUrl: String,
    val accountGuid: String
) {
    /** The server's public key and the issuer's signature over it. */
    class ServerKeyData(
        val serverPublicKey: String,
        val keyAlgorithm: String,
        val signedHash: String,
        val signHashAlgorithm: String,
        val issuerPublicKey: String,
        val keyID: String
    )
}

/** The SDK's settings once set up. */
class InMobileConfig

/** Gets the outcome of a callback-style MMEWrapper call. */
interface MMEWrapperCallback

/** Gets the outcome of a callback-style burst call. */
interface InMobileCallback<T>

/** The receipt of a burst of logs. */
class BurstReceipt

/** Thrown by the SDK when a call fails. */
open class InMobileException(message: String? = null) : Exception(message)

/** The SDK's disclosure and log names. */
object MMEConstants {
    enum class DISCLOSURES
    enum class Logs
}
