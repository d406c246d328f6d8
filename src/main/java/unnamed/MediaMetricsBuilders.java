/*
 * Static single-call wrappers over Android platform builders: they create TrackChangeEvent and
 * NetworkEvent builders and set one field at a time on TrackChangeEvent, PlaybackMetrics and
 * ContentInfo builders. Each setter changes the builder passed in and returns nothing, so the
 * caller keeps its own reference and calls build itself. The android.media.metrics and ContentInfo
 * classes exist only from API level 31, so callers must check the SDK level first.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class MediaMetricsBuilders {
    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        // Track state 0 is TrackChangeEvent.TRACK_STATE_OFF, and setTrackStateOn passes 1, which
        // is TRACK_STATE_ON.
        builder.setTrackState(0);
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
        // The int is the track type the builder is constructed with, one of TrackChangeEvent's
        // TRACK_TYPE constants.
        return new TrackChangeEvent.Builder(i);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
