/*
 * Guava Function that returns its input unchanged, cast to Track. The cast throws
 * ClassCastException for a non-Track input, and the getClass() call on the extractor throws
 * NullPointerException if the extractor is null.
 */
package unnamed;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

public final class FragmentedTrackMapper implements Function {
    public final FragmentedMp4Extractor extractor;

    public FragmentedTrackMapper(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.extractor = fragmentedMp4Extractor;
    }

    @Override
    public final Object apply(Object input) {
        Track track = (Track) input;
        this.extractor.getClass();
        return track;
    }
}
