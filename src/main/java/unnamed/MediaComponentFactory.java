/*
 * Guava Supplier that builds one media playback component from the stored Context, with the
 * selector choosing which one. Selector 0 returns AudioManagerCompat.a for the context, 1 a
 * renderers factory, 2 a media source factory using default extractors, 3 a track selector using
 * an adaptive selection factory, and any higher value a shared bandwidth meter. Cases 1 to 3
 * create a new object on every get() call.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

public final class MediaComponentFactory implements Supplier {
    public final int selector;
    public final Context context;

    public MediaComponentFactory(Context context, int i) {
        this.selector = i;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                return AudioManagerCompat.a(this.context);
            case 1:
                Context context = this.context;
                return new DefaultRenderersFactory(context);
            case 2:
                return new DefaultMediaSourceFactory(this.context, new DefaultExtractorsFactory());
            case 3:
                return new DefaultTrackSelector(this.context, new AdaptiveTrackSelection.Factory());
            default:
                Context context2 = this.context;
                ImmutableList immutableList = DefaultBandwidthMeter.p;
                DefaultBandwidthMeter singletonDefaultBandwidthMeter;
                // Locking on the class makes the null check and the creation one step. Concurrent
                // first calls therefore build only one meter, which is cached in the static field.
                // Later calls return that cached meter no matter which Context they hold.
                synchronized (DefaultBandwidthMeter.class) {
                    if (DefaultBandwidthMeter.v == null) {
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context2);
                        DefaultBandwidthMeter.v = new DefaultBandwidthMeter(builder.a, builder.b, builder.c, builder.d, builder.e);
                    }
                    singletonDefaultBandwidthMeter = DefaultBandwidthMeter.v;
                }
                return singletonDefaultBandwidthMeter;
        }
    }
}
