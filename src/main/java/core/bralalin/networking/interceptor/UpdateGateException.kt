package core.bralalin.networking.interceptor

import java.io.IOException

/**
 * The API URL has been revoked. The application needs to be updated to function properly.
 */
class UpdateGateException(message: String, cause: Throwable? = null): IOException(message, cause)
