/*
 * Guava Supplier whose result depends on mode. Mode 0 creates a MediaSource.Factory by reflection
 * from a stored Class, and mode 1 returns a stored DefaultTrackSelector as is. Every other mode
 * reads the current value of a stored AtomicBoolean, boxed as a Boolean.
 */
package unnamed;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.base.Supplier;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SupplierDispatcher implements Supplier {
    public final Object value;
    public final int mode;

    public SupplierDispatcher(Object value, int i) {
        this.mode = i;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                Class mediaSourceClass = (Class) value;
                // Reading the static field initializes DefaultMediaSourceFactory
                int i = DefaultMediaSourceFactory.k;

                try {
                    // Requires a public no-argument constructor. A missing or throwing constructor
                    // is wrapped in IllegalStateException, and so is a class that is not a
                    // MediaSource.Factory, because that cast also fails inside the try.
                    Constructor constructor = mediaSourceClass.getConstructor(new Class[0]);
                    return (MediaSource.Factory) constructor.newInstance();
                } catch (Exception exception) {
                    throw new IllegalStateException(exception);
                }
            }
            case 1: {
                DefaultTrackSelector trackSelector = (DefaultTrackSelector) value;
                return trackSelector;
            }
            default:
            case 2: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) value;
                // Each get reads the flag again, so the result follows later changes to the
                // AtomicBoolean.
                return atomicBoolean.get();
            }
        }
    }
}
