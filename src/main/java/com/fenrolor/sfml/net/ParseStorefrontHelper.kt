/*
 * Loads a storefront either from a URL or from a raw stream, parses it with the shared SFMLHelper
 * and reports the outcome to a listener on the main thread. Each public entry point takes an
 * optional coroutine scope. With a scope, the work runs in suspend functions on Dispatchers.IO and
 * the callbacks switch to Dispatchers.Main. Without one, a new single-thread executor does the
 * work and a main-looper Handler posts the callbacks. Both the URL and stream paths end in the
 * same parse step, which closes the stream.
 */
package com.fenrolor.sfml.net

import android.os.Handler
import android.os.Looper
import com.fenrolor.sfml.StoreFront
import com.fenrolor.sfml.helpers.SFMLHelper
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParseStorefrontHelper {
    /**
     * Callbacks run on the main thread. A load ends in onStorefrontParseError, or in
     * onStorefrontParsed; if onStorefrontParsed itself throws, onStorefrontParseError is called
     * after it.
     */
    interface ParseStorefrontLoadListener {
        fun onStorefrontParsed(store: StoreFront)
        fun onStorefrontParseError(e: Exception)
    }

    /**
     * To load a storefront from a raw input stream, instead of a URL.
     *
     * @param scope coroutine scope on which to run the async call
     * @param stream the input stream containing raw SFML
     * @param listener the listener for when the SFML has been parsed
     */
    @JvmOverloads
    fun parseStorefront(
        scope: CoroutineScope? = null,
        stream: InputStream,
        listener: ParseStorefrontLoadListener
    ) {
        // A null scope, which is what the JvmOverloads overload without a scope passes, selects
        // the executor path, so the caller needs no coroutine context.
        if (scope == null) {
            parseInBackground(listener, stream)
        } else {
            scope.launch {
                parseStreamSuspend(stream, listener)
            }
        }
    }

    /**
     * Works like parseStorefront, but first opens the URL, and both branches share the same
     * connection and gzip handling.
     */
    @JvmOverloads
    fun fetchAndParseStorefront(
        scope: CoroutineScope? = null,
        url: String,
        listener: ParseStorefrontLoadListener
    ) {
        if (scope == null) {
            fetchInBackground(listener, url)
        } else {
            scope.launch {
                fetchStorefrontSuspend(url, listener)
            }
        }
    }

    /**
     * If opening the connection fails, the error is reported and inputStream stays null, so the
     * parse step below is skipped.
     */
    suspend fun fetchStorefrontSuspend(
        url: String,
        listener: ParseStorefrontLoadListener
    ) {
        withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            try {
                val connection = URL(url).openConnection()
                // Only an exact "gzip" Content-Encoding gets the decompressing wrapper; a null or
                // any other value, such as "identity", reads the body as is.
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val httpEncoding = connection.contentEncoding
                inputStream = if ("gzip" == httpEncoding) {
                    GZIPInputStream(connection.getInputStream())
                } else {
                    connection.getInputStream()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                notifyParseError(e, listener)
            }
            inputStream?.let { parseStreamSuspend(it, listener) }
        }
    }

    /**
     * use closes the stream whether parsing succeeds or throws.
     */
    suspend fun parseStreamSuspend(
        stream: InputStream,
        listener: ParseStorefrontLoadListener
    ) {
        withContext(Dispatchers.IO) {
            stream.use {
                try {
                    sfmlHelper.parseStorefront(it)
                } catch (e: Exception) {
                    notifyParseError(e, listener)
                    // A parse failure yields null, so the ?.let below skips the success callback.
                    null
                }?.let {
                    try {
                        notifyParsed(it, listener)
                    } catch (e: Exception) {
                        notifyParseError(e, listener)
                    }
                }
            }
        }
    }

    /**
     * Switches to the main dispatcher so the listener runs on the UI thread, whichever dispatcher
     * the caller used.
     */
    suspend fun notifyParsed(it: StoreFront, listener: ParseStorefrontLoadListener) {
        withContext(Dispatchers.Main) {
            listener.onStorefrontParsed(it)
        }
    }

    suspend fun notifyParseError(e: Exception, listener: ParseStorefrontLoadListener) {
        withContext(Dispatchers.Main) {
            listener.onStorefrontParseError(e)
        }
    }

    private fun fetchInBackground(
        listener: ParseStorefrontLoadListener,
        url: String
    ) {
        // Each call gets its own executor and a Handler bound to the main looper, which delivers
        // the results.
        val executorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executorService.execute {
            var inputStream: InputStream? = null
            try {
                val connection = URL(url).openConnection()
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val httpEncoding = connection.contentEncoding
                inputStream = if ("gzip" == httpEncoding) {
                    GZIPInputStream(connection.getInputStream())
                } else {
                    connection.getInputStream()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post {
                    listener.onStorefrontParseError(e)
                }
                // Leaving the task here keeps the parse from running without a stream; it also
                // lets inputStream be treated as non-null below.
                return@execute
            }
            // Assigned exactly once inside the use block; the catch returns early, so the value is
            // always set before it is posted.
            val storefront: StoreFront
            try {
                inputStream.use { stream ->
                    storefront = sfmlHelper.parseStorefront(stream)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post {
                    listener.onStorefrontParseError(e)
                }
                return@execute
            }
            handler.post {
                try {
                    listener.onStorefrontParsed(storefront)
                } catch (e: Exception) {
                    listener.onStorefrontParseError(e)
                }
            }
        }
        // shutdown lets the already submitted task finish and then lets the executor's thread end;
        // it does not cancel the task.
        executorService.shutdown()
    }

    /**
     * Same flow as fetchInBackground without the network step, except that parse errors are not
     * printed.
     */
    private fun parseInBackground(
        listener: ParseStorefrontLoadListener,
        stream: InputStream
    ) {
        val executorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executorService.execute {
            val storefront: StoreFront
            try {
                stream.use { stream ->
                    storefront = sfmlHelper.parseStorefront(stream)
                }
            } catch (e: Exception) {
                handler.post {
                    listener.onStorefrontParseError(e)
                }
                return@execute
            }
            handler.post {
                try {
                    listener.onStorefrontParsed(storefront)
                } catch (e: Exception) {
                    listener.onStorefrontParseError(e)
                }
            }
        }
        executorService.shutdown()
    }

    companion object {
        /**
         * One helper instance is shared by every ParseStorefrontHelper and by every background
         * thread or coroutine that parses.
         */
        val sfmlHelper = SFMLHelper()
    }
}
