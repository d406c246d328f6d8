/*
 * Receives a request's outcome; onFail returns false unless an implementation overrides it.
 */
package core.utils.http

interface Callback<T : Any> {
    fun onFail(e: Throwable): Boolean {
        return false
    }

    fun handleResponse(response: T)

    fun onCancel(): Boolean
}
