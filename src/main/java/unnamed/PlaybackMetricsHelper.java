/*
 * Static one-line wrappers over the android.media.metrics builders, so callers can create
 * PlaybackMetrics, PlaybackStateEvent and PlaybackErrorEvent builders and fill metric fields
 * through plain method calls. Each create method returns a new builder. Each setter passes its
 * value straight through and drops the builder the platform method returns, so callers keep
 * working on their own reference.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;

// Static wrappers around the android.media.metrics builders.

public abstract class PlaybackMetricsHelper {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder receiver, long arg) {
        receiver.setMediaDurationMillis(arg);
    }

    public static void setStreamSource(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setStreamSource(arg);
    }

    public static void setStreamType(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setStreamType(arg);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setPlaybackType(arg);
    }

    public static PlaybackErrorEvent.Builder createErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder createMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Returns the builder for chaining, with the player name fixed to the constant string rather
     * than taken from the caller.
     */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder receiver) {
        return receiver.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackStateEvent.Builder createStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setAudioUnderrunCount(arg);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder receiver, long arg) {
        receiver.setNetworkTransferDurationMillis(arg);
    }

    /**
     * Like withPlayerName, sets a fixed player version string and returns the builder.
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder receiver) {
        return receiver.setPlayerVersion("1.6.1");
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setVideoFramesDropped(arg);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder receiver, long arg) {
        receiver.setNetworkBytesRead(arg);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder receiver, int arg) {
        receiver.setVideoFramesPlayed(arg);
    }
}
