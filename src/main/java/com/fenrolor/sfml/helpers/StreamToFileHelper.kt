/*
 * Copies a response body's byte stream into a file in a new coroutine on the IO dispatcher and
 * returns its Job, so callers can wait for or cancel the copy. The file is opened, which creates
 * or truncates it, before the body is checked, so a null body leaves an empty file. An IOException
 * during the copy stops it and leaves the bytes already written.
 */
package com.fenrolor.sfml.helpers

import com.fenrolor.injectablehelper.InjectableHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class StreamToFileHelper : InjectableHelper() {

    val TAG = StreamToFileHelper::class.java.simpleName

    fun createFontFile(file: File, body: ResponseBody?) : Job {
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    val fileReader = ByteArray(4096)

                    inputStream = body?.byteStream()
                    outputStream = FileOutputStream(file)

                    if (inputStream != null) {
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        while (true) {
                            val read = inputStream.read(fileReader)

                            if (read == -1) {
                                break
                            }
                            outputStream.write(fileReader, 0, read)
                        }
                    }
                    outputStream.flush()
                }
                catch (e: IOException) {
                    TAG
                }
                finally {
                    // Both streams are closed whether or not the copy failed, and an IOException
                    // from closing is caught by the outer handler.
                    inputStream?.close()
                    outputStream?.close()
                }
            }
            catch (e: IOException) {
                TAG
            }
        }
    }
}
