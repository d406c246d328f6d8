/*
 * Guava Function whose selector picks one of seven small media conversions: extractor names, cue
 * start times, analytics collectors, label text, track-group lists, tracks and track groups. Case
 * 4 builds a nested mapper with selector 6 and applies it to values taken from the media period.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

public final class MediaFunctionMapper implements Function {
    public final int selector;

    public MediaFunctionMapper(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        long j;
        switch (selector) {
            case 0:
                ((Extractor) obj).getClass();
                // Uses the runtime class, so the result is the concrete extractor's simple name
                // rather than the interface name.
                return obj.getClass().getSimpleName();
            case 1:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                Ordering ordering = CuesWithTimingSubtitle.c;
                j = cuesWithTiming.b;
                // A time equal to -9223372036854775807 maps to 0. Any other value passes through
                // unchanged, so 5000 stays 5000.
                return Long.valueOf(j == -9223372036854775807L ? 0L : j);
            case 2:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 3:
                Label label = (Label) obj;
                int i = Format.O;
                // Joins the label's two fields with a colon and a space. For example, "en" and
                // "English" give "en: English".
                return label.a + ": " + label.b;
            case 4:
                return ImmutableList.k(Lists.c(((MediaPeriod) obj).q().b, new MediaFunctionMapper(6)));
            case 5:
                Track track = (Track) obj;
                int i2 = Mp4Extractor.G;
                return track;
            // Selector 6 and every value above it return the group's c field.
            default:
                TrackGroup trackGroup = (TrackGroup) obj;
                TrackGroupArray trackGroupArray = TrackGroupArray.d;
                return trackGroup.c;
        }
    }
}
