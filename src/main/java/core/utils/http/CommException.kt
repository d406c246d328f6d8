/*
 * Maps a failure to an HTTP status code, and to one coarse CommExcepType category.
 */
package core.utils.http

import core.bralalin.networking.interceptor.UpdateGateException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import java.net.UnknownHostException

/**
 * Any throwable without a status, such as UnknownHostException, gives 0.
 */
fun Throwable.getStatusCode(): Int {
    return when (this) {
        is StatusCodeException -> this.statusCode

        is ClientRequestException -> this.response.status.value
        is ServerResponseException -> this.response.status.value

        else -> 0
    }
}

fun Throwable.toCommExcepType(): CommExcepType {
    // The checks run top to bottom and the first match wins: status 503 or a retryable
    // StatusCodeException gives RETRY_ERROR, while 404 gives GENERAL_ERROR.
    return when {
        this is UpdateGateException -> CommExcepType.UPDATE_REQUIRED
        this is UnknownHostException -> CommExcepType.NO_CONNECTION
        this.getStatusCode() in 500..599 || (this as? StatusCodeException)?.retryable == true -> CommExcepType.RETRY_ERROR
        else -> CommExcepType.GENERAL_ERROR
    }
}
