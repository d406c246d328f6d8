/*
 * Bridges the platform MediaCodec frame-rendered callback to the adapter-level listener.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
    public final MediaCodecAdapter.OnFrameRenderedListener listener;
    public FrameRenderedForwarder(SynchronousMediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener p2) {
        this.listener = p2;
    }
    @Override
    public final void onFrameRendered(MediaCodec p1, long pts, long p3) {
        // The codec and the third long argument are dropped; only the pts value reaches the
        // listener's a method.
        this.listener.a(pts);
    }
}
