/*
 * Stores the checkout session id and its store number in the checkout settings; a null id clears
 * both.
 */
package core.bralalin.checkout

import core.utils.SerializedPrefsManager

object CheckoutSessionManager: SerializedPrefsManager {
    fun setSessionAndStore(sessionId: String?, storeNumber: String) {
        setSessionId(sessionId)
        // The store number is saved only alongside a session.
        if(sessionId != null)
            settings.putString("STORE_NUMBER", storeNumber)
    }

    fun setSessionId(sessionId: String?) {
        if(sessionId == null) {
            settings.remove("SESSION_ID")
            settings.remove("STORE_NUMBER")
        }
        else settings.putString("SESSION_ID", sessionId)
    }
}
