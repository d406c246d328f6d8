package com.bralalin.mobile.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.melverix.Navigator

/**
 * Hands url to the system's download manager, saved as fileName in Downloads with the given
 * request headers (null values are left out); the download's id, or null when it could not be
 * queued.
 */
fun Navigator.enqueueDownloadOrNull(url: String, fileName: String, headers: Map<String, String?>): Long? {
    val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return null
    return try {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        headers.forEach { (name, value) -> if (value != null) request.addRequestHeader(name, value) }
        manager.enqueue(request)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IllegalStateException) {
        null
    }
}

@JvmName("enqueueDownloadFor")
fun enqueueDownloadOrNull(navigator: Navigator, url: String, fileName: String, headers: Map<String, String?>): Long? =
    navigator.enqueueDownloadOrNull(url, fileName, headers)

/** Downloads [url] into Downloads as [fileName] with the given request headers (as [enqueueDownloadOrNull]). */
fun Navigator.downloadFile(url: String, fileName: String, headers: Map<String, String?>) {
    enqueueDownloadOrNull(url, fileName, headers)
}
