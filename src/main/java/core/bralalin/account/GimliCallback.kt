/*
 * Maps a failed request's error to a Boolean result. A 400 or 403 body is parsed as a
 * GimliBooleanResponseDTO and passed to handleGimliError when it carries a fault. A 401 goes to
 * reauthenticate. Any other status, or any exception that is not a StatusCodeException, gives
 * false.
 */
package core.bralalin.account

import core.bralalin.account.model.GimliBooleanResponseDTO
import core.utils.http.Callback
import core.utils.http.StatusCodeException
import core.utils.http.json
import kotlinx.serialization.builtins.nullable

interface GimliCallback<T : Any> : Callback<T> {

    fun handleGimliError(error: GimliBooleanResponseDTO): Boolean

    /**
     * This returns true only when a guest was signed in and has now been signed out.
     */
    fun reauthenticate(exception: Throwable): Boolean {
        return if (AccountManager.isGuestSignedIn()) {
            AccountManager.signOut()
            true
        } else {
            false
        }
    }

    override fun onFail(e: Throwable): Boolean {
        val gimliFailCallback: (Throwable) -> Boolean = this::reauthenticate
        val gimliErrorCallback: (GimliBooleanResponseDTO) -> Boolean = this::handleGimliError

        return when ((e as? StatusCodeException)?.statusCode) {
            400, 403 -> {
                (e as StatusCodeException).body?.let {
                    try {
                        // A body of null decodes to null. Malformed JSON throws
                        // SerializationException, which is an IllegalArgumentException, so it also
                        // becomes null and gives false.
                        json.decodeFromString(GimliBooleanResponseDTO.serializer().nullable, it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }?.let { gimliError ->
                    if (gimliError.gimliFaultDTO == null) false else gimliErrorCallback(gimliError)
                } ?: false
            }
            401 -> {
                gimliFailCallback(e)
            }
            else -> {
                false
            }
        }
    }
}
