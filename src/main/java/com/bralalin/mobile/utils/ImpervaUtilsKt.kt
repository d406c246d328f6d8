package com.bralalin.mobile.utils

import android.os.AsyncTask
import com.welrorel.protection.android.Protection
import core.bralalin.utils.recordException
import core.utils.appContext
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ImpervaReceiver

/**
 * The bot-protection tokens that ImpervaInterceptor sends as X-D-Token, one Protection per host.
 */
object ImpervaUtilsKt {
    /** One Protection per host, reused on later calls. */
    @JvmField
    val protectionCache = LinkedHashMap<String, Protection>()

    /** Tokens by host; ImpervaReceiver loads it with this class. */
    @JvmField
    val tokenCache = LinkedHashMap<String, String>()

    /**
     * Asks the host's Protection for a token. Null when it gives none, fails, or cannot be built;
     * a failure to build it is recorded.
     */
    suspend fun getImpervaToken(host: String): String? = suspendCancellableCoroutine { continuation ->
        val callback: (String?) -> Unit = { token -> if (continuation.isActive) continuation.resume(token) }
        val protection = protectionCache[host] ?: try {
            Protection.protection(appContext, URL("https://$host/YOUR_CHALLENGE_PATH/v1/challenge"))
                .also { protectionCache[host] = it }
        } catch (e: Exception) {
            e.recordException()
            callback(null)
            return@suspendCancellableCoroutine
        }
        // Both outcomes reach the same callback; the request runs on the shared AsyncTask pool.
        protection.getToken(ImpervaReceiver(0, callback), ImpervaReceiver(1, callback), AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
