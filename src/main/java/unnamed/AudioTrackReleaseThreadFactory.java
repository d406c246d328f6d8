/*
 * Thread factory that hands each task to a new, unstarted thread named for audio track release.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class AudioTrackReleaseThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        int ignored = Util.a_2;
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
