/*
 * Adapts a lambda to Callback: responses go to receiver, while onFail and onCancel just return
 * false.
 */
package core.utils.http

class SimpleCallback<T : Any>(val receiver: (Any?) -> Unit) : Callback<T> {
    override fun onFail(e: Throwable): Boolean {
        return false
    }

    override fun handleResponse(response: T) {
        receiver(response)
    }

    override fun onCancel(): Boolean {
        return false
    }
}
