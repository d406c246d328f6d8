package core.bralalin.checkout

import core.utils.SerializedPrefsManager

object CheckoutSessionManager: SerializedPrefsManager {
    fun setSessionAndStore(sessionId: String?, storeNumber: String) {
        setSessionId(sessionId)
        // The store number is saved only with a session; a null session clears both keys.
        if(sessionId != null)
            settings.n("STORE_NUMBER", storeNumber)
    }

    fun setSessionId(sessionId: String?) {
        if(sessionId == null) {
            settings.o("SESSION_ID")
            settings.o("STORE_NUMBER")
        }
        else settings.n("SESSION_ID", sessionId)
    }
}
