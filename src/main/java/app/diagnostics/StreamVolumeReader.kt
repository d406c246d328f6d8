/*
 * Reads the notification stream volume from AudioManager through the holder's context, giving null
 * when the service is unavailable.
 */
package app.diagnostics

import android.media.AudioManager

internal class StreamVolumeReader(
    private val owner: AppContextHolder
) {
    suspend fun read(): Int? {
        return AppContextHolder.context(owner)
            .getSystemService(AudioManager::class.java)
            ?.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
    }
}
