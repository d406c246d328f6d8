/*
 * Implements VideoFrameMetadataListener with an empty d, so each frame's timestamps, Format and
 * MediaFormat are accepted and dropped.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

/**
 * No-op VideoFrameMetadataListener.
 */
public final class NoOpVideoFrameMetadataListener implements VideoFrameMetadataListener {

  @Override
  public void d(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
  }
}
